/*
 * Retrofit declarations for the payment steps of one order, each keyed by its order number:
 * reporting a finished payment, reading each part's payment status, and paying in full with
 * points. Both POSTs are form-encoded. The status read is a GET whose reply is a PaySuccessBean
 * itself, not one wrapped in BaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.entity.PaySuccessBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaySuccessApi {
    //支付完成后通知服务器
    @FormUrlEncoded
    @POST("api/pay/paySuccess")
    Observable<BaseBean> getData(@Field("uid") String uid,
                                 @Field("pay_type") String payType,
                                 @Field("out_trade_no") String orderNum,
                                 @Field("d_price") String d_price,
                                 @Field("z_price") String z_price,
                                 @Field("y_price") String y_price,
                                 @Field("price") String price,
                                 @Field("integral") String integral);

    //订单各部分的支付状态
    @GET("api/pay/detailShow")
    Observable<PaySuccessBean> getDetialShow(@Query("order_num") String orderNum);

    //积分全额支付
    @FormUrlEncoded
    @POST("api/pay/integralPay")
    Observable<BaseBean> getIntegralPay(@Field("uid") String uid,
                                        @Field("order_num") String orderNum,
                                        @Field("d_price") String d_price,
                                        @Field("z_price") String z_price,
                                        @Field("y_price") String y_price,
                                        @Field("integral") String integral,
                                        @Field("car_id") String carId,
                                        @Field("start_time") String startTime,
                                        @Field("end_time") String endTime,
                                        @Field("address_id") int addressId);
}
