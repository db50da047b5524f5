/*
 * Retrofit endpoint that loads a user's collection list, parsed as a BaseBean carrying a
 * List<CollectionBean>.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.CollectionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CollectionApi {
    @GET("api/myself/collection")
    Observable<BaseBean<List<CollectionBean>>> getData(@Query("uid") String uid);
}
