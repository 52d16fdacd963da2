/*
 * Builds form parameters, sends them through RemoteRepository, and turns each reply into a
 * callback on a listener. The requests cover an ad-switch check, a brand list, a model list,
 * air-conditioner state data, learned infrared data, a device mac lookup and an app update check.
 * Every request runs on the RxJava io scheduler and delivers to the Android main thread, so
 * listeners and the update dialog run on the UI thread. Most replies are strings passed through
 * Tool.decode, stripped of a leading byte-order mark and parsed with org.json. Constants.mac is
 * shared state: requestMAC writes it from the server reply, and the brand, model, data and
 * learned-infrared requests send it, so requestMAC has to finish before them for those requests to
 * carry the server's value.
 */
package com.branodor.control.https;

import android.app.Activity;
import android.content.Context;

import com.branodor.control.R;
import com.branodor.control.ad.util.Constants;
import com.branodor.control.ad.util.Logger;
import com.branodor.control.ad.util.Tool;
import com.branodor.control.entity.Md5;
import com.branodor.control.entity.OFF;
import com.branodor.control.entity.OtherDevice;
import com.branodor.control.entity.RemoteData;
import com.branodor.control.entity.RemotePinpai;
import com.branodor.control.entity.RemoteXinghao;
import com.branodor.control.listener.OnOFFListener;
import com.branodor.control.listener.OnOtherDeviceListener;
import com.branodor.control.listener.OnRemoteDataListener;
import com.branodor.control.listener.OnRemotePinpaiListener;
import com.branodor.control.listener.OnRemoteXinghaoListener;
import com.branodor.control.ui.dialog.UpdataDialog;
import com.branodor.control.ui.util.AppDownloadManager;
import com.branodor.control.ui.util.Token;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used through getInstance; apart from the static jsonArray it keeps no state between requests,
 * and failure callbacks use code 0 for bad or unparsable replies and 1 for transport errors.
 */
public class RequestManager {

    private static final String TAG = RequestManager.class.getCanonicalName();
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static RequestManager instance;
    /**
     * Holds the last parsed brand or model array; requestPinpai and requestXinghao both overwrite
     * it, and because their onNext runs on the main thread the two never write it at the same
     * moment.
     */
    private static JSONArray jsonArray;


    /**
     * Double-checked creation: the outer null test skips locking after the first call, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized ("") {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 业务OFF后台的接口 ，用于获取是否可以去掉广告
     *
     * @param onOFFListener
     */
    public void requestOFF(OnOFFListener onOFFListener) {
        // A fresh UUID per call is sent both as the uuid field and inside the token, so no two
        // requests carry the same token.
        String uuid = UUID.randomUUID().toString();
        // The hashed text is OS_TYPE, the uuid twice, the app id and Tool.getCurrentDate joined by
        // underscores; with OS_TYPE 0 it begins "0_<uuid>_<uuid>_", and the token changes whenever
        // the value from Tool.getCurrentDate changes.
        String token = Md5.md5Decode32(Urls.OS_TYPE + "_" + uuid + "_" + uuid + "_" + "YOUR_APP_ID" + "_" + Tool.getCurrentDate());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("rtype", Urls.OS_TYPE);
        hashMap.put("token", token);
        hashMap.put("uuid", uuid);
        hashMap.put("appid", "YOUR_APP_ID");
        // RemoteRepository yields a parsed OFF object here; the Subject subclass is handed to
        // subscribe as an Observer, so the stream drives only its onSubscribe, onNext, onError and
        // onComplete, while the other overrides return fixed values.
        RemoteRepository.getInstance().requestOFF(hashMap, Urls.API_BASE_OFF_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<OFF>() {
            @Override
            public boolean hasObservers() {
                return false;
            }

            @Override
            public boolean hasThrowable() {
                return false;
            }

            @Override
            public boolean hasComplete() {
                return false;
            }

            @Override
            public Throwable getThrowable() {
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super OFF> observer) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(OFF value) {
                if (value != null) {
                    Logger.outPut("debug", "off!=null");
                    // Code 1 is the only success value and passes getData to onOffSuccess; any
                    // other code reports the server's message with fail code 0.
                    if (value.getCode() == 1) {
                        Logger.outPut("debug", "off==1");
                        onOFFListener.onOffSuccess(value.getData());
                    } else {
                        Logger.outPut("debug", "off!=1 " + value.getCode() + "message:" + value.getMessage());
                        onOFFListener.onOffFail(0, value.getMessage());
                    }
                } else {
                    // A null reply also counts as a server-side failure, code 0.
                    onOFFListener.onOffFail(0, "数据请为空");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport or conversion errors from the stream report code 1 with a
                // network-check message.
                onOFFListener.onOffFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 向服务器请求品牌接口
     *
     * @param deviceId            设备id
     * @param onRemotePinpaiListener 返回的品牌类
     */
    public void requestPinpai(int deviceId, OnRemotePinpaiListener onRemotePinpaiListener) {
        // The brand lookup is keyed by the device type id plus Constants.mac, which holds whatever
        // requestMAC last saved.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mac", Constants.mac);
        hashMap.put("device_id", deviceId);
        // The reply arrives as a raw ResponseBody and is decoded and parsed here, not by
        // RemoteRepository.
        RemoteRepository.getInstance().requestPinpai(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    List<RemotePinpai> remotePinpaiList = new ArrayList<>();
                    // string() consumes the body, so it is read only once; an IOException here is
                    // reported like a JSON error, as a parse failure with code 0.
                    String result = value.string();
                    // 解码
                    String s = Tool.decode(result);
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        // The org.json parsers require the text to start with '[' or '{', so a
                        // leading U+FEFF left after decoding would make the parse throw.
                        s = s.substring(1);
                    }

                    // Each element must be an object with bn and id fields; a missing field throws
                    // JSONException, which reports a parse failure instead of any success.
                    jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        RemotePinpai remotePinpai = new RemotePinpai();
                        // Each bn is decoded again on its own, separately from the whole-body
                        // decode above.
                        remotePinpai.setBn(Tool.decode(object.getString("bn")));
                        remotePinpai.setId(object.getString("id"));
                        remotePinpaiList.add(remotePinpai);
                        // The list is delivered once, when the loop reaches the last index: with
                        // three elements the callback fires at i == 2 carrying all three. An empty
                        // array never enters the loop, so it reports neither success nor failure.
                        if (i == jsonArray.length() - 1) {
                            onRemotePinpaiListener.onPinpaiSuccess(remotePinpaiList);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onRemotePinpaiListener.onPinpaiFail(0, "数据解析失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRemotePinpaiListener.onPinpaiFail(0, "数据解析失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network errors report fail code 1.
                onRemotePinpaiListener.onPinpaiFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });


    }

    /**
     * 向服务器请求型号接口
     *
     * @param deviceId            设备id
     * @param brandId             品牌id
     * @param onRemoteXinghaoListener 返回的型号类
     */
    public void requestXinghao(int deviceId, String brandId, OnRemoteXinghaoListener onRemoteXinghaoListener) {
        // Sends the same fields as requestPinpai plus brand_id.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("device_id", deviceId);
        hashMap.put("brand_id", brandId);
        hashMap.put("mac", Constants.mac);
        // Parsing mirrors requestPinpai and produces RemoteXinghao items instead.
        RemoteRepository.getInstance().requestXinghao(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>() {
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd", "hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd", "hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd", "hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd", "getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    List<RemoteXinghao> remoteXinghaoList = new ArrayList<>();
                    String result = value.string();
                    // 解码
                    String s = Tool.decode(result);
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }

                    jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Logger.outPut("kd", "i=" + i);
                        JSONObject object = jsonArray.getJSONObject(i);
                        RemoteXinghao remoteXinghao = new RemoteXinghao();
                        remoteXinghao.setBn(Tool.decode(object.getString("bn")));
                        remoteXinghao.setId(object.getString("id"));
                        remoteXinghaoList.add(remoteXinghao);
                        // Delivery is the same as for the brand list: once at the last index, and
                        // nothing at all for an empty array.
                        if (i == jsonArray.length() - 1) {
                            onRemoteXinghaoListener.onXinghaoSuccess(remoteXinghaoList);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onRemoteXinghaoListener.onXinghaoFail(0, "数据解析失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRemoteXinghaoListener.onXinghaoFail(0, "数据解析失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd", "onError+" + e.getMessage());
                // Transport errors are logged and then reported with code 1.
                onRemoteXinghaoListener.onXinghaoFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });


    }

    /**
     * 请求状态码
     *
     * @param par
     * @param kfid
     * @param onRemoteDataListener
     */
    public void requestData(String par, String kfid, OnRemoteDataListener onRemoteDataListener) {
        // par and kfid are passed through unchanged, together with the stored mac.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mac", Constants.mac);
        hashMap.put("par", par);
        hashMap.put("kfid", kfid);
        Logger.outPut("kd", "requestDATA----");
        RemoteRepository.getInstance().requestData(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>() {
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd", "hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd", "hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd", "hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd", "getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    // 解码
                    String s = Tool.decode(result);
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }

                    // Unlike the list requests, this reply is a single JSON object; every field
                    // read below must be present, or JSONException reports code 0.
                    JSONObject jsonObject = new JSONObject(s);

                    RemoteData remoteData = new RemoteData();
                    remoteData.setCmode(jsonObject.getString("cmode"));
                    remoteData.setConoff(jsonObject.getString("conoff"));
                    // Only the first character of ctemp is kept, so a ctemp of "26" is stored as
                    // "2".
                    remoteData.setCtemp(jsonObject.getString("ctemp").substring(0, 1));
                    remoteData.setCwind(jsonObject.getString("cwind"));
                    remoteData.setCwinddir(jsonObject.getString("cwinddir"));
                    // irdata is stored as the raw string from the reply.
                    remoteData.setIrdata(jsonObject.getString("irdata"));

                    // Called only after all six fields are set, so a partly filled RemoteData is
                    // never delivered.
                    onRemoteDataListener.onDataSuccess(remoteData);

                } catch (IOException e) {
                    e.printStackTrace();
                    onRemoteDataListener.onDataFail(0, "数据解析失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onRemoteDataListener.onDataFail(0, "数据解析失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd", e.getMessage());
                onRemoteDataListener.onDataFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });

    }

    /**
     * 获取学习红外
     *
     * @param keyId
     * @param onOtherDeviceListener
     */
    public void requestOtherDevice(String keyId, String kfId, OnOtherDeviceListener onOtherDeviceListener) {
        // For learned infrared data, keyId and kfId go out with the stored mac, and only the
        // irdata field of the reply is used.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mac", Constants.mac);
        hashMap.put("keyid", keyId);
        hashMap.put("kfid", kfId);
        Logger.outPut("kd", "keyid=" + keyId + "---kfid=" + kfId);
        Logger.outPut("kd", "requestOther----");
        RemoteRepository.getInstance().requestOtherDevice(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>() {
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd", "hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd", "hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd", "hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd", "getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    String s = Tool.decode(result);
                    // The decoded reply is logged before the BOM check, so the log can still show
                    // the mark.
                    Logger.outPut("kd", "result = " + s);// 解码
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }

                    // The reply is parsed as a single object; a missing irdata throws
                    // JSONException and reports code 0.
                    JSONObject jsonObject = new JSONObject(s);

                    OtherDevice otherDevice = new OtherDevice();
                    otherDevice.setIrdata(jsonObject.getString("irdata"));
                    onOtherDeviceListener.onOtherSuccess(otherDevice);

                } catch (IOException e) {
                    e.printStackTrace();
                    onOtherDeviceListener.onOtherFail(0, "数据解析失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onOtherDeviceListener.onOtherFail(0, "数据解析失败");
                }


            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd", e.getMessage());
                // Transport errors are logged and reported with code 1.
                onOtherDeviceListener.onOtherFail(1, "数据请求失败，请检查当前网络");
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });

    }

    /**
     * 向服务器请求设备mac
     */
    public void requestMAC(Context context) {
        // Sends the device's own mac with the colons removed, so AA:BB:CC:DD:EE:FF goes out as
        // AABBCCDDEEFF, along with a token from Token.getTokens and a fixed username.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mac", Tool.getMacAddress(context).replaceAll(":", ""));
        hashMap.put("tokens", Token.getTokens());
        hashMap.put("username", "ExampleCompany");
        Logger.outPut("kd", "mac=" + Tool.getMacAddress(context).replaceAll(":", ""));
        // There is no listener: the reply's only effect is on Constants.mac.
        RemoteRepository.getInstance().requestMAC(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>() {
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd", "hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd", "hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd", "hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd", "getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    String s = Tool.decode(result);
                    Logger.outPut("kd", "result = " + s);// 解码
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }

                    JSONObject jsonObject = new JSONObject(s);
                    // Overwrites the shared Constants.mac that the brand, model, data and
                    // learned-infrared requests send; until this line runs, those requests send
                    // whatever Constants.mac held before.
                    Constants.mac = jsonObject.getString("mac");

                } catch (IOException e) {
                    // Read and parse failures, like the stream errors below, are only printed:
                    // Constants.mac stays unchanged and no caller is told.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                Logger.outPut("kd", e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });

    }

    /**
     * 请求是否需要更新Apk
     */
    public void requestApk(Context context, Activity activity) {
        // Sends only the installed version code; the reply's is_update field decides whether an
        // update dialog appears.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("version_num", Tool.getVersionCode(context));
        Logger.outPut("kd", "version_num=" + Tool.getVersionCode(context));
        RemoteRepository.getInstance().requestApk(hashMap, Urls.API_REMOTE_URL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subject<ResponseBody>() {
            @Override
            public boolean hasObservers() {
                Logger.outPut("kd", "hasObservers");
                return false;
            }

            @Override
            public boolean hasThrowable() {
                Logger.outPut("kd", "hasThrowable");
                return false;
            }

            @Override
            public boolean hasComplete() {
                Logger.outPut("kd", "hasComplete");
                return false;
            }

            @Override
            public Throwable getThrowable() {
                Logger.outPut("kd", "getThrowable");
                return null;
            }

            @Override
            protected void subscribeActual(Observer<? super ResponseBody> observer) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.outPut("kd", "onSubscribe");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String result = value.string();
                    String s = Tool.decode(result);
                    Logger.outPut("kd", "result=" + s);// 解码
                    //去掉Bom头
                    if (s != null && s.startsWith("\ufeff")) {
                        s = s.substring(1);
                    }

                    JSONObject jsonObject = new JSONObject(s);
                    // Only an is_update equal to "1" shows the dialog; any other value does
                    // nothing visible, and a reply without the field throws JSONException, which
                    // is only printed.
                    if (jsonObject.getString("is_update") == "1" || jsonObject.getString("is_update").equals("1")) {
                        // The lambda passed to UpdataDialog is its callback; it reads update_link
                        // only when invoked, not when the dialog is built.
                        UpdataDialog updataDialog = new UpdataDialog(context, () -> {
                            String update_link = null;
                            //下载apk
                            try {
                                // If update_link is absent, the exception is printed and
                                // downloadApk still receives null.
                                update_link = jsonObject.getString("update_link");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The download is tied to the Activity while the dialog uses the
                            // Context; the download title is the app_name string resource.
                            AppDownloadManager appDownloadManager = new AppDownloadManager(activity);
                            appDownloadManager.downloadApk(update_link, context.getString(R.string.app_name), "正在下载");
                        });
                        updataDialog.show();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; no dialog or retry follows.
                Logger.outPut("kd", e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.outPut("kd", "onComplete");
            }
        });

    }
}
