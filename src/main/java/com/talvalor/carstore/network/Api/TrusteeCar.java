/*
 * Retrofit declaration of a multipart POST. The caller builds every form field and photo as
 * MultipartBody parts in a single list.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface TrusteeCar {
    //托管车辆（表单与照片）
    @Multipart
    @POST("api/myself/trusteeCar")
    Observable<BaseBean> getData(@Part List<MultipartBody.Part> fileList);
}
