/*
 * Retrofit endpoint for the follow action between uid and g_uid, with is_gz sent as a plain
 * integer query value.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AttentionApi {
	//关注
	@GET("api/user/gzUser")
	Observable<BaseBean> getData(@Query("uid") String uid,
	                             @Query("g_uid") String g_uid,
	                             @Query("is_gz") int is_gz);
}
