/*
 * Retrofit endpoint that deletes address id of user uid, with both values passed as GET query
 * parameters.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeleteAddressApi {
    @GET("api/myself/deleteAddress")
    Observable<BaseBean> getData(@Query("uid")String uid,@Query("id")int id);
}
