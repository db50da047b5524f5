/*
 * Retrofit endpoints for payment. getData and getBalance post form-encoded payment data, and
 * getPaySuccess sends query parameters to api/back/payCallback. Each returns a BaseBean with a
 * String payload. All amounts travel as Strings, so the caller decides how prices are formatted.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApi {
    /**
     * Posts the order number, title, body and total price. The Java parameter type is posted under
     * the key pay_type.
     */
    @FormUrlEncoded
    @POST("api/pay/pay")
    Observable<BaseBean<String>> getData(@Field("uid") String uid,
                                         @Field("pay_type") String type,
                                         @Field("order_num") String order_num,
                                         @Field("order_title") String order_title,
                                         @Field("order_body") String order_body,
                                         @Field("total_price") String total_price);

    /**
     * Posts to api/pay/yuePay with the trade number, several price parts and integral, each as a
     * String field that the caller has already formatted.
     */
    @FormUrlEncoded
    @POST("api/pay/yuePay")
    Observable<BaseBean<String>> getBalance(@Field("uid") String uid,
                                         @Field("out_trade_no") String out_trade_no,
                                         @Field("d_price") String d_price,
                                         @Field("z_price") String z_price,
                                         @Field("y_price") String y_price,
                                         @Field("price") String price,
                                         @Field("integral") String integral);

    /**
     * Unlike the two POSTs, this is a GET, so every argument lands in the query string and a null
     * argument is dropped.
     */
    @GET("api/back/payCallback")
    Observable<BaseBean<String>> getPaySuccess(@Query("uid") String uid,
                                               @Query("pay_type") String payType,
                                               @Query("pay_item") String payItem,
                                               @Query("out_trade_no") String orderNumber,
                                               @Query(" price") String total_price);

}
