/*
 * Retrofit endpoint that fetches a user's bank list, parsed as a BaseBean whose payload is a
 * List<BankBean>.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BankBean;
import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BankListApi {
    @GET("api/myself/bank")
    Observable<BaseBean<List<BankBean>>> getData(@Query("uid") String uid);
}
