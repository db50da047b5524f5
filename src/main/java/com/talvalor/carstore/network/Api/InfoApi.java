/*
 * Retrofit endpoint that fetches an InfoBean with a parameterless GET.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.InfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface InfoApi
{
	@GET("api/myself/info")
	Observable<InfoBean> getData();
}
