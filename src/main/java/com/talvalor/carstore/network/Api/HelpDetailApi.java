/*
 * Retrofit endpoint that fetches help content for one integer type, parsed into the same
 * HelpBaseBean that HelpApi uses.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.HelpBaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HelpDetailApi {
    @GET("api/myself/helpDetail")
    Observable<HelpBaseBean> getData(@Query("type") int helpType);
}
