/*
 * Retrofit declaration of a GET that sends the user and car ids as query parameters and gets back
 * a wrapped PreOrderBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.PreOrderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PreOrder {
    //预下单：车辆、价格、默认地址、积分
    @GET("api/rental/preOrder")
    Observable<BaseBean<PreOrderBean>> getData(@Query("uid") String uid, @Query("car_id") String carId);
}
