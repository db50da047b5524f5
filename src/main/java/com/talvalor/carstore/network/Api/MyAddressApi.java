/*
 * Retrofit endpoint that lists a user's addresses into an AddressBean, without the BaseBean
 * wrapper.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.AddressBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyAddressApi {
    @GET("api/myself/myAddress")
    Observable<AddressBean> getData(@Query("uid") String uid);
}
