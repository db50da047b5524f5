/*
 * Retrofit endpoint that logs in with a mobile number and code sent as form fields. It returns a
 * LoginBean wrapped in BaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<LoginBean>> login(@Field("mobile") String mobile,
                                          @Field("code") String code);
}
