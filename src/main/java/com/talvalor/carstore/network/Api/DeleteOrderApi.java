/*
 * Retrofit endpoint that deletes an order by its long id, sent as a GET query parameter.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeleteOrderApi {
    @GET("api/rental/deleteOrder")
    Observable<BaseBean> getData(@Query("id") long id);
}
