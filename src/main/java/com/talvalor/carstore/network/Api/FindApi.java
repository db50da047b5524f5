/*
 * Retrofit endpoint that pages through the find list using form-encoded POSTs.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.FindBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FindApi {
	@FormUrlEncoded
	@POST("api/find/find_list")
	Observable<FindBean> getData(@Field("uid") String uid, @Field("page") int page);
	/**
	 * Overload that also sends an all field. The two-argument form omits that key entirely, so the
	 * server then receives no all value.
	 */
	@FormUrlEncoded
	@POST("api/find/find_list")
	Observable<FindBean> getData(@Field("uid") String uid, @Field("page") int page, @Field("all") int all);
}
