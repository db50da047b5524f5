/*
 * Retrofit endpoint that sends uid, trade number and price as GET query strings to
 * api/pay/payCallback. That path differs from PayApi.getPaySuccess, which uses
 * api/back/payCallback.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayCallBack {
    @GET("api/pay/payCallback")
    Observable<BaseBean> getData(@Query("uid")String uid,
                                            @Query("out_trade_no")String out_trade_no,
                                            @Query("price")String price);
}
