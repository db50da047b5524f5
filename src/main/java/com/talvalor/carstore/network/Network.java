/*
 * Builds one Retrofit client and hands out typed proxies for the endpoint interfaces, plus helpers
 * for reply codes and multipart uploads. The constructor wires a shared OkHttpClient, a fast-JSON
 * converter and an RxJava 2 call adapter onto a base URL. getInstance keeps one lazily made
 * Network, and each accessor asks its Retrofit for a proxy. Callers subscribe to the returned
 * Observables to send requests, check reply codes with isSuccess, and pass the output of
 * filesToMultipartBody to the multipart endpoints.
 */
package com.talvalor.carstore.network;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.network.Api.AddAddressApi;
import com.talvalor.carstore.network.Api.AddBankApi;
import com.talvalor.carstore.network.Api.AttentionApi;
import com.talvalor.carstore.network.Api.BankListApi;
import com.talvalor.carstore.network.Api.CDAddressApi;
import com.talvalor.carstore.network.Api.CollectionApi;
import com.talvalor.carstore.network.Api.CommentApi;
import com.talvalor.carstore.network.Api.CommonApi;
import com.talvalor.carstore.network.Api.DeleteAddressApi;
import com.talvalor.carstore.network.Api.DeleteOrderApi;
import com.talvalor.carstore.network.Api.EditAddressApi;
import com.talvalor.carstore.network.Api.FindApi;
import com.talvalor.carstore.network.Api.FindDeleteApi;
import com.talvalor.carstore.network.Api.FindSendApi;
import com.talvalor.carstore.network.Api.GetAreaApi;
import com.talvalor.carstore.network.Api.GetInfoApi;
import com.talvalor.carstore.network.Api.GetMessageApi;
import com.talvalor.carstore.network.Api.HelpApi;
import com.talvalor.carstore.network.Api.HelpDetailApi;
import com.talvalor.carstore.network.Api.HomePageApi;
import com.talvalor.carstore.network.Api.InfoApi;
import com.talvalor.carstore.network.Api.IntegralApi;
import com.talvalor.carstore.network.Api.LikeApi;
import com.talvalor.carstore.network.Api.LoginApi;
import com.talvalor.carstore.network.Api.MyAddressApi;
import com.talvalor.carstore.network.Api.MyFriendApi;
import com.talvalor.carstore.network.Api.MyOrderApi;
import com.talvalor.carstore.network.Api.OptionApi;
import com.talvalor.carstore.network.Api.OrderDetailApi;
import com.talvalor.carstore.network.Api.PayApi;
import com.talvalor.carstore.network.Api.PayCallBack;
import com.talvalor.carstore.network.Api.PayListApi;
import com.talvalor.carstore.network.Api.PayOrder;
import com.talvalor.carstore.network.Api.PaySuccessApi;
import com.talvalor.carstore.network.Api.PreOrder;
import com.talvalor.carstore.network.Api.ReliveBankApi;
import com.talvalor.carstore.network.Api.TransmitApi;
import com.talvalor.carstore.network.Api.TrusteeCar;
import com.talvalor.carstore.network.Api.UpUserImage;
import com.talvalor.carstore.network.Api.UserInfoApi;
import com.talvalor.carstore.network.fastjson.FastJsonConverterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Network {
    /**
     * Created lazily in getInstance. The constructor is public, so other Network objects can exist
     * alongside this one.
     */
    private static Network network;
    /**
     * Static, so every Network instance shares this one OkHttpClient, including its connection
     * pool and dispatcher.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Shared converter for request and response bodies of every service, created once when the
     * class loads.
     */
    private static Converter.Factory fastJsonConverterFactory = FastJsonConverterFactory.create();
    /**
     * create() gives the synchronous adapter, so an Observable runs its call on the subscribing
     * thread and callers choose threads with subscribeOn.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    /**
     * Built once in the constructor and read by every accessor.
     */
    private Retrofit retrofit;


    public Network() {
        // The base URL comes from the carstore.baseUrl system property if set, else the default.
        // Retrofit requires it to end with a slash, and a relative path such as api/user/login is
        // appended after index.php/.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("carstore.baseUrl", "https://www.carshop.example/index.php/"))
                .addConverterFactory(fastJsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Returns the shared Network, creating it on the first call. Later calls reuse the same
     * Retrofit.
     */
    public static Network getInstance(){
        if (network==null)network = new Network();
        return network;
    }


    /**
     * Each accessor calls retrofit.create again, so every call returns a new proxy. Nothing is
     * cached here, but all proxies share the client, converter and adapter.
     */
    public  HomePageApi homePageApi(){
        return retrofit.create(HomePageApi.class);
    }

    public FindApi findApi() { return retrofit.create(FindApi.class); }

    public LikeApi likeApi() { return retrofit.create(LikeApi.class); }

    public CommonApi commonApi() { return retrofit.create(CommonApi.class); }

    public TransmitApi transmitApi() { return retrofit.create(TransmitApi.class); }

    public FindDeleteApi findDeleteApi() { return retrofit.create(FindDeleteApi.class); }

    public IntegralApi integralApi() { return retrofit.create(IntegralApi.class); }

    public MyOrderApi myOrderApi() { return retrofit.create(MyOrderApi.class); }

    public DeleteOrderApi deleteOrderApi() { return retrofit.create(DeleteOrderApi.class); }

    public MyAddressApi myAddressApi() { return retrofit.create(MyAddressApi.class); }

    public DeleteAddressApi  deleteAddressApi() { return retrofit.create(DeleteAddressApi.class); }

    public CDAddressApi  cdAddressApi() { return retrofit.create(CDAddressApi.class); }

    public AddAddressApi  addAddressApi() { return retrofit.create(AddAddressApi.class); }

    public EditAddressApi  editAddresssApi() { return retrofit.create(EditAddressApi.class); }

    public TrusteeCar  trusteeCar() { return retrofit.create(TrusteeCar.class); }

    public HelpApi  helpApi() { return retrofit.create(HelpApi.class); }

    public HelpDetailApi  helpDetailApi() { return retrofit.create(HelpDetailApi.class); }

    public OptionApi  optionApi() { return retrofit.create(OptionApi.class); }

    public InfoApi  infoApi() { return retrofit.create(InfoApi.class); }

    public FindSendApi findSendApi() { return retrofit.create(FindSendApi.class); }

    public GetMessageApi getMessageApi() {return retrofit.create(GetMessageApi.class);}

    public LoginApi loginApi() {return retrofit.create(LoginApi.class);}

    public GetInfoApi getInfoApi() {return retrofit.create(GetInfoApi.class);}

    public OrderDetailApi orderDetail() {return retrofit.create(OrderDetailApi.class);}

    public PreOrder preOrder() {return retrofit.create(PreOrder.class);}

    public PayOrder payOrder() {return retrofit.create(PayOrder.class);}

    public GetAreaApi getAreaApi() {return retrofit.create(GetAreaApi.class);}

    public UpUserImage upUserImage() {return retrofit.create(UpUserImage.class);}

    public PayListApi payListApi() {return retrofit.create(PayListApi.class);}

    public BankListApi bankListApi() {return retrofit.create(BankListApi.class);}

    public ReliveBankApi reliveBankApi() {return retrofit.create(ReliveBankApi.class);}

    public AddBankApi addBankApi() {return retrofit.create(AddBankApi.class);}

    public CollectionApi collectionApi() {return retrofit.create(CollectionApi.class);}

    public PayApi payApi() {return retrofit.create(PayApi.class);}

    public PayCallBack payCallBack() {return retrofit.create(PayCallBack.class);}

    public MyFriendApi mMyFriendApi(){return retrofit.create(MyFriendApi.class);}

    public AttentionApi mAttentionApi(){return retrofit.create(AttentionApi.class);}

    public PaySuccessApi mPaySuccessApi(){return retrofit.create(PaySuccessApi.class);}

    public UserInfoApi mUserInfoApi(){return retrofit.create(UserInfoApi.class);}

    public CommentApi mCommentApi(){return retrofit.create(CommentApi.class);}

    /**
     * True only when code is exactly the string 200. TextUtils.equals gives false for null, so a
     * missing code, 0200 or 200 with spaces all count as failure.
     */
    public static boolean isSuccess(String code) {
        return TextUtils.equals(code,"200");
    }

    public static List<MultipartBody.Part> filesToMultipartBody(List<LocalMedia> files,HashMap param)
    {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        Iterator<Map.Entry<String,String>> iter = param.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String,String> entry = iter.next();
            // The raw map is read as String entries, so a non-String key or value fails here with
            // ClassCastException.
            builder.addFormDataPart(entry.getKey(),entry.getValue());
        }
        // Numbering starts at 1, so three files become parts image1, image2 and image3, each
        // keeping its own file name.
        int i = 1;
        for (LocalMedia file : files) {
            File f = new File(file.getPath());
            // Every file is typed multipart/form-data whatever its real kind. A missing file is
            // not checked here and only fails when OkHttp reads the body at send time.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            builder.addFormDataPart("image"+i, f.getName(), requestBody);
            i++;
        }
        // The FORM type affects only the intermediate body built below. Each part already carries
        // its form-data disposition from addFormDataPart.
        builder.setType(MultipartBody.FORM);
        // build() throws IllegalStateException when no part was added, so an empty map with an
        // empty list fails here. Only the parts are kept, and Retrofit's @Multipart wraps them in
        // a new body.
        return builder.build().parts();
    }
}
