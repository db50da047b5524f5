/*
 * Retrofit endpoint that looks up area data by integer id and returns it as an AddressItem inside
 * BaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.AddressItem;
import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetAreaApi {
    @GET("api/myself/getArea")
    Observable<BaseBean<AddressItem>> getDetail(@Query("id") int id);
}
