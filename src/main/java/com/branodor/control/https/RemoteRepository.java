/*
 * Lazily created singleton wrapping one Retrofit client with Urls.API_REMOTE_URL as its base.
 * Every call passes a full url through @Url, which overrides the base, and sends the map as form
 * fields in a POST. requestOFF has Gson parse the JSON into OFF; every other method returns the
 * raw ResponseBody for the caller to parse. The returned Observables are cold, so nothing is sent
 * until someone subscribes.
 */
package com.branodor.control.https;

import com.branodor.control.entity.OFF;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 把参数以表单POST到给定的完整地址；OFF后台的返回由Gson解析，其余返回原始数据
 */
public class RemoteRepository {

    private static RemoteRepository instance;
    private final Api api;

    interface Api {
        @FormUrlEncoded
        @POST
        Observable<OFF> requestOFF(@Url String url, @FieldMap Map<String, Object> map);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> request(@Url String url, @FieldMap Map<String, Object> map);
    }

    private RemoteRepository() {
        // The trailing slash is appended because Retrofit's baseUrl rejects a URL whose path does
        // not end in "/".
        api = new Retrofit.Builder()
                .baseUrl(Urls.API_REMOTE_URL + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * synchronized, so concurrent first calls build only one client.
     */
    public static synchronized RemoteRepository getInstance() {
        if (instance == null) {
            instance = new RemoteRepository();
        }
        return instance;
    }

    public Observable<OFF> requestOFF(HashMap<String, Object> hashMap, String url) {
        return api.requestOFF(url, hashMap);
    }

    /**
     * Pinpai, Xinghao and Data all share one endpoint method; only the url and the fields differ.
     */
    public Observable<ResponseBody> requestPinpai(HashMap<String, Object> hashMap, String url) {
        return api.request(url, hashMap);
    }

    public Observable<ResponseBody> requestXinghao(HashMap<String, Object> hashMap, String url) {
        return api.request(url, hashMap);
    }

    public Observable<ResponseBody> requestData(HashMap<String, Object> hashMap, String url) {
        return api.request(url, hashMap);
    }

    public Observable<ResponseBody> requestOtherDevice(HashMap<String, String> hashMap, String url) {
        // Copied into a Map<String, Object> because Api.request is declared with Object values;
        // the caller's map is left unchanged.
        return api.request(url, new HashMap<String, Object>(hashMap));
    }

    public Observable<ResponseBody> requestMAC(HashMap<String, String> hashMap, String url) {
        return api.request(url, new HashMap<String, Object>(hashMap));
    }

    public Observable<ResponseBody> requestApk(HashMap<String, String> hashMap, String url) {
        return api.request(url, new HashMap<String, Object>(hashMap));
    }
}
