/*
 * Retrofit declaration of one GET that sends the user id as a query parameter and gets back a
 * wrapped list of entries.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.PayDetailBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayListApi {
    //收支明细
    @GET("api/myself/payList")
    Observable<BaseBean<List<PayDetailBean>>> getData(@Query("uid") String uid);
}
