/*
 * Retrofit declaration of a GET that unbinds a bank card, chosen by a numeric id query parameter.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReliveBankApi {
    //解除绑定银行卡
    @GET("api/myself/relieveBank")
    Observable<BaseBean> getData(@Query("id") int id);
}
