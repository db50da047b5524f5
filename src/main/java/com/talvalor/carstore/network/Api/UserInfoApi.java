/*
 * Retrofit declaration of a GET that sends uid and suid as query parameters and gets back a
 * wrapped UserBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.UserBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserInfoApi {
    //某用户的主页信息（背景图、是否已关注）
    @GET("api/user/userInfo")
    Observable<BaseBean<UserBean>> getData(@Query("uid") String uid, @Query("suid") String suid);
}
