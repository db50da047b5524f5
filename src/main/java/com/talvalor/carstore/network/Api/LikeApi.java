/*
 * Retrofit endpoint that posts a like value for find entry id on behalf of uid, with all three
 * sent as form fields.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LikeApi {
    @FormUrlEncoded
    @POST("api/find/find_like")
    Observable<BaseBean> getData(@Field("uid") String uid, @Field("id") int id,@Field("like") int like);
}
