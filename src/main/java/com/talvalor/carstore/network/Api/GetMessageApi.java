/*
 * Retrofit endpoint that posts one mobile number as a form-encoded field and emits the untyped
 * BaseBean reply.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetMessageApi {
    @FormUrlEncoded
    @POST("api/user/getMessage")
    Observable<BaseBean> getCode(@Field("mobile") String mobile);
}
