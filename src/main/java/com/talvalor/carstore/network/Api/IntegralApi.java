/*
 * Retrofit endpoint that loads a user's integral detail by uid into an IntegralBean, with no
 * BaseBean wrapper.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.IntegralBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IntegralApi {
    @GET("api/myself/integral_detail")
    Observable<IntegralBean> getData(@Query("uid") String uid);
}
