/*
 * Retrofit endpoint that lists a user's orders, passing uid and an integer ordertype as query
 * parameters and parsing the reply into a MyOrderBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.MyOrderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyOrderApi {
    @GET("api/myself/myOrder")
    Observable<MyOrderBean> getData(@Query("uid") String uid, @Query("ordertype") int ordertype);
}
