/*
 * Retrofit endpoint with no parameters that loads home page data as a HomePageBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.HomePageBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomePageApi {
    @GET("api/index/index")
    Observable<HomePageBean> getData();
}
