/*
 * Builds the home screen: an image banner, three horizontal car lists, shortcut tiles and a dial
 * button. onCreateView binds the views, creates one horizontal layout manager for each list, asks
 * HomePagePresenter to load data and then attaches the managers and click listeners. The presenter
 * calls back through the HomePageData methods, which fill the banner, set a fresh adapter on each
 * list and arm the dial button. Several tiles check the saved user id and open the login screen
 * when it is blank. The new-car more link is handed to the host activity through
 * OnFragmentInteractionListener.
 */
package com.talvalor.carstore.fragment.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.rxbus2.RxBus;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.WebActivity;
import com.talvalor.carstore.activity.car.CarListActivity;
import com.talvalor.carstore.activity.car.CarSearchActivity;
import com.talvalor.carstore.activity.car.HotCarMoreActivity;
import com.talvalor.carstore.activity.car.PlayCarMoreActivity;
import com.talvalor.carstore.activity.car.WeddingCarActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.MyCarActivity;
import com.talvalor.carstore.adapter.HotCarAdapter;
import com.talvalor.carstore.adapter.NewCarAdapter;
import com.talvalor.carstore.adapter.PlayCarAdapter;
import com.talvalor.carstore.base.BaseFragment;
import com.talvalor.carstore.entity.ActivityBean;
import com.talvalor.carstore.entity.BannerBean;
import com.talvalor.carstore.entity.CarBean;
import com.talvalor.carstore.entity.HotNewBean;
import com.talvalor.carstore.presenter.homepage.HomePageData;
import com.talvalor.carstore.presenter.homepage.HomePagePresenter;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;

import java.util.List;

/**
 * Implements HomePageData so the presenter created in onCreateView can push each section's data
 * back into this fragment.
 */
public class HomepageFragment extends BaseFragment implements HomePageData {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.search_go)
    FrameLayout searchGo;
    @BindView(R.id.phone_icon)
    ImageView phoneIcon;
    @BindView(R.id.goYuYue)
    ImageView goYuYue;
    @BindView(R.id.car_mine_go)
    LinearLayout carMineGo;
    @BindView(R.id.car_marry)
    LinearLayout carMarry;
    @BindView(R.id.car_member)
    LinearLayout carMember;
    @BindView(R.id.car_manage)
    LinearLayout carManage;
    @BindView(R.id.hotCarMore)
    TextView hotCarMore;
    @BindView(R.id.hotCar)
    RecyclerView hotCar;
    @BindView(R.id.newCarMore)
    TextView newCarMore;
    @BindView(R.id.car_new)
    RecyclerView carNew;
    @BindView(R.id.playCarMore)
    TextView playCarMore;
    @BindView(R.id.car_paying)
    RecyclerView carPaying;
    Unbinder unbinder;
    HomePagePresenter pagePresenter;
    LinearLayoutManager linearLayoutManager1;
    LinearLayoutManager linearLayoutManager2;
    LinearLayoutManager linearLayoutManager3;
    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach; otherwise it stays null.
     */
    private OnFragmentInteractionListener mListener;


    public HomepageFragment() {
        // Required empty public constructor
    }


    @NonNull
    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The layout managers are created for each new view: a RecyclerView rejects a manager
        // that is still attached to the RecyclerView of an earlier view.
        linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new presenter for each view, holding this fragment as its HomePageData callback;
        // loadData is called before initView attaches the layout managers and listeners.
        pagePresenter = new HomePagePresenter(this);
        //加载页面数据
        pagePresenter.loadData();
        //填充ui组件
        initView();
        return view;
    }

    private void initView() {
        initHotCar();
        initNewCar();
        initPlaying();
        initClick();
    }

    /**
     * The member, manage and search tiles share one rule: a blank saved user id opens
     * LoginActivity and anything else opens the target screen; the car-list, wedding-car,
     * appointment and more links open their screens with no check.
     */
    private void initClick() {

        hotCarMore.setOnClickListener(view -> goHotCarMore());
        // Hands the click to the host activity through mListener instead of starting an activity
        // here.
        newCarMore.setOnClickListener(view -> mListener.onFragmentInteraction());
        playCarMore.setOnClickListener(view -> goPlayCar());
        carMineGo.setOnClickListener(view -> {
            Intent intent = new Intent(context, CarListActivity.class);
            startActivity(intent);
        });
        carMarry.setOnClickListener(view -> {
            Intent intent = new Intent(context, WeddingCarActivity.class);
            startActivity(intent);
        });
        carMember.setOnClickListener(view -> {
            // The id is read at click time rather than cached, so logging in elsewhere takes
            // effect without recreating the view.
            if (StringUtils.isBlank(SPUtils.getUid())) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, MemberActivity.class));
            }
        });
        carManage.setOnClickListener(view -> {
            if (StringUtils.isBlank(SPUtils.getUid())) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, MyCarActivity.class));
            }
        });
        goYuYue.setOnClickListener(view -> {
            Intent intent = new Intent(context, CarListActivity.class);
            startActivity(intent);
        });
        searchGo.setOnClickListener(view -> {
            if (StringUtils.isBlank(SPUtils.getUid())) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                startActivity(new Intent(context, CarSearchActivity.class));
            }
        });
    }

    private void goPlayCar() {
        Intent intent = new Intent(context, PlayCarMoreActivity.class);
        startActivity(intent);
    }

    private void goHotCarMore() {
        Intent intent = new Intent(context, HotCarMoreActivity.class);
        startActivity(intent);
    }


    /**
     * Each list gets its own manager, since one LayoutManager instance cannot serve two
     * RecyclerViews.
     */
    private void initHotCar() {
        hotCar.setLayoutManager(linearLayoutManager1);
    }

    private void initNewCar() {
        carNew.setLayoutManager(linearLayoutManager2);
    }

    private void initPlaying() {
        carPaying.setLayoutManager(linearLayoutManager3);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer points at the activity.
        mListener = null;
    }

    @Override
    public void loadTel(final String telNum) {
        // The dial button does nothing until the presenter supplies a number. The number is saved
        // for the web pages' call bridge as soon as it arrives.
        SPUtils.setTel(telNum);
        phoneIcon.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call;
            // the URI is "tel:" followed by telNum.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + telNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void loadBanner(final List<BannerBean> bannerBeans) {
        // The banner's images are the BannerBean objects themselves; displayImage below receives
        // each one as path.
        banner.setImages(bannerBeans);
        //指示器样式
        banner.setBannerStyle(0);
        // Slides change every 3000 ms, that is every 3 seconds.
        banner.setDelayTime(3000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //强制图片充满ImageView
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The URL is the fixed host prefix plus path.toString(), so the image shown
                // depends on what BannerBean.toString returns.
                Glide.with(context).load("http://www.images.example/" + path.toString()).into(imageView);
            }
        });
        // position indexes bannerBeans; an item whose link is null or empty ignores taps, and any
        // other opens WebActivity with the link in the url extra.
        banner.setOnBannerListener(position -> {
            if (!TextUtils.isEmpty(bannerBeans.get(position).getLink())) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", bannerBeans.get(position).getLink());
                startActivity(intent);
            }
        });
        // start comes last, after images, style, delay, loader and listener are set, so the banner
        // begins with all of them in place.
        banner.start();
    }


    @Override
    public void loadHotCar(List<CarBean> carBeans) {
        // Each delivery replaces the adapter with a new one over the given list instead of
        // updating the old adapter.
        hotCar.setAdapter(new HotCarAdapter(context, carBeans));
    }

    @Override
    public void loadNewCar(List<HotNewBean> newBean) {
        carNew.setAdapter(new NewCarAdapter(context, newBean));
    }

    @Override
    public void loadPlay(List<ActivityBean> activityBeans) {
        carPaying.setAdapter(new PlayCarAdapter(context, activityBeans));
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
