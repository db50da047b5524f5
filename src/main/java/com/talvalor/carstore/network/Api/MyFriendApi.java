/*
 * Retrofit endpoint that fetches a user's friend list into a FriendBean, using a GET keyed by uid.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.FriendBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyFriendApi {
	//获取好友列表
	@GET("api/user/myFriend")
	Observable<FriendBean> getData(@Query("uid") String uid);
}
