/*
 * Retrofit endpoint that loads a user's profile by uid, parsed as a BaseBean wrapping a UserBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.UserBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetInfoApi {
    @GET("api/user/getUserInfo")
    Observable<BaseBean<UserBean>> getInfo(@Query("uid") String uid);
}
