/*
 * Retrofit endpoint that adds a bank card for a user through GET query parameters.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddBankApi {
    /**
     * The Java parameter bank_moblie is sent under the query key bank_mobile, because the
     * annotation value sets the key and the parameter name does not.
     */
    @GET("/api/myself/add_bank")
    Observable<BaseBean> getData(@Query("uid") String uid,
                                 @Query("bank_mobile") String bank_moblie,
                                 @Query("bank_code") String bank_code,
                                 @Query("bank_name") String bank_name,
                                 @Query("bank_type") String bank_type,
                                 @Query("bank_number") String bank_number);
}
