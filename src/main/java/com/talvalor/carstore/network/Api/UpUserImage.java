/*
 * Retrofit declaration of a multipart POST that uploads the caller's prepared list of parts and
 * gets back a bare BaseBean.
 */
package com.talvalor.carstore.network.Api;

import com.talvalor.carstore.entity.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpUserImage {
    //身份认证照片
    @Multipart
    @POST("api/user/upUserImage")
    Observable<BaseBean> getData(@Part List<MultipartBody.Part> fileList);
}
