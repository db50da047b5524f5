/*
 * Retrofit declaration of a form-encoded POST that sends the user, car, rental period, order
 * number and address, answered by a bare BaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayOrder {
    //下单
    @FormUrlEncoded
    @POST("api/rental/payOrder")
    Observable<BaseBean> getData(@Field("uid") String uid,
                                 @Field("car_id") String carId,
                                 @Field("start_time") String startTime,
                                 @Field("end_time") String endTime,
                                 @Field("order_num") String orderNum,
                                 @Field("address_id") int addressId);
}
