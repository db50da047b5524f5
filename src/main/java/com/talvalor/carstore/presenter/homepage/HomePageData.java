package com.talvalor.carstore.presenter.homepage;

import com.talvalor.carstore.entity.ActivityBean;
import com.talvalor.carstore.entity.BannerBean;
import com.talvalor.carstore.entity.CarBean;
import com.talvalor.carstore.entity.HotNewBean;

import java.util.List;

/**
 * The home page's view: HomePagePresenter hands each section of the loaded data to it.
 */
public interface HomePageData {
    void loadTel(String telNum);

    void loadBanner(List<BannerBean> bannerBeans);

    void loadHotCar(List<CarBean> carBeans);

    void loadNewCar(List<HotNewBean> newBean);

    void loadPlay(List<ActivityBean> activityBeans);
}
