/*
 * Retrofit endpoint that fetches one article by its integer id for user uid. The payload type is
 * the nested CommentBean.DataBean, not CommentBean itself.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.CommentBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommentApi {
	//发现文章详情
	@GET("api/find/getArticleById")
	Observable<BaseBean<CommentBean.DataBean>> getData(@Query("uid") String uid,
	                                                   @Query("id") int id);
}
