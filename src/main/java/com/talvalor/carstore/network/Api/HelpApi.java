/*
 * Retrofit endpoint with no parameters that fetches help content as a HelpBaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.HelpBaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HelpApi {
    @GET("api/myself/help")
    Observable<HelpBaseBean> getData();
}
