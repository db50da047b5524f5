/*
 * Retrofit endpoint that adds an address for a user, sending every field as a GET query parameter.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddAddressApi {
    /**
     * A null String argument is left out of the query string, while def is an int and is therefore
     * always sent.
     */
    @GET("api/myself/addAddress")
    Observable<BaseBean> getData(@Query("uid")String uid,
                                            @Query("province")String province,
                                            @Query("city")String city,
                                            @Query("area")String area,
                                            @Query("address")String address,
                                            @Query("def")int def);
}
