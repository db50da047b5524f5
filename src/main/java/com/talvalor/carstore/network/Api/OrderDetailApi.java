/*
 * Retrofit endpoint that loads one order by its long id, parsed as a BaseBean wrapping an
 * OrderDetail.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.OrderDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderDetailApi {
    @GET("api/rental/orderDetail")
    Observable<BaseBean<OrderDetail>> getData(@Query("id")long id);
}
