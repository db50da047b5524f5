/*
 * Retrofit endpoint that calls api/myself/def with a user id and an integer address id as query
 * parameters, emitting the untyped BaseBean reply.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CDAddressApi {
    @GET("api/myself/def")
    Observable<BaseBean> getData(@Query("uid")String uid,
                                            @Query("addressid")int addressid);
}
