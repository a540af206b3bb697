/*
 * Sends HTTP requests through OkHttpUtils: string POSTs (XML or JSON), GETs with query parameters,
 * plain GETs and file downloads. The Handler-based methods report back as an Android Message whose
 * what is the caller's id, whose arg1 is a ResponseResult code and whose obj is the response text
 * or the error message. The other methods hand results straight to a caller-supplied callback. The
 * constructor builds one OkHttpClient with shared timeouts and a logging interceptor and installs
 * it in OkHttpUtils, so that client is only in effect once getInstance has run. Requests that take
 * a Context are tagged with it, so cancelRequests can cancel them by that tag.
 */
package com.nornezo.sdk.https;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nornezo.okhttp.OkHttpUtils;
import com.nornezo.okhttp.builder.GetBuilder;
import com.nornezo.okhttp.callback.FileCallBack;
import com.nornezo.okhttp.callback.StringCallback;
import com.nornezo.okhttp.log.LoggerInterceptor;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.util.Logger;
import com.nornezo.sdk.util.NetworkUtils;
import com.nornezo.sdk.req.ResponseResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp工具
 */
public class OkHttpHelper {

    /**
     * 开启强制异常
     */
    public static boolean forceError = false;
    /**
     * 设置连接时间(默认10秒)
     */
    private static int timeoutMillis = 10000;

    private static int readTimeoutMillis = 10000;

    private static int maxRetries = 10;

    /**
     * Created lazily by getInstance; building it replaces the static httpClient and the client
     * held by OkHttpUtils.
     */
    private static OkHttpHelper instance = null;

    /**
     * Static, so it is shared by every instance; each constructor call overwrites it and registers
     * the new client again.
     */
    private static OkHttpClient httpClient;

    protected OkHttpHelper() {

        // Connect, write and read timeouts all use timeoutMillis (10000 ms), and the interceptor
        // logs under the tag "TAG".
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();
        // The static request methods reach this client only through OkHttpUtils, never through the
        // field directly.
        OkHttpUtils.initClient(httpClient);
    }

    /**
     * The first call creates the helper, which also configures the client in OkHttpUtils; later
     * calls return the same object.
     */
    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                instance = new OkHttpHelper();
            }
        }
        return instance;
    }

    /**
     * 请求XML数据
     *
     * @param requestUrl  请求地址
     * @param requestBody 请求参数
     */
    public static RequestCall postXml(Context context, final Handler handler, String requestUrl, String requestBody, final int what) {
        // Fixes the content type to XML, and through postWithContentType the connect timeout to
        // timeoutMillis.
        return postWithContentType(context, handler, requestUrl, requestBody, HttpContentType.XML, what);
    }

    /**
     * 请求数据
     *
     * @param requestUrl  请求地址
     * @param requestBody 请求参数
     * @param contentType 接口数据类型
     */
    public static RequestCall postWithContentType(Context context, final Handler handler, String requestUrl, String requestBody, HttpContentType contentType, final int what) {
        // Uses the class default timeoutMillis (10000 ms) as the connect timeout for this call.
        return postWithTimeout(context, handler, requestUrl, requestBody, contentType, what, timeoutMillis);
    }

    /**
     * Always posts as XML and passes the outcome to the caller's callback; it does no network
     * check and sends no Handler messages, and a null context returns null without sending
     * anything.
     */
    public static RequestCall postStringAsync(Context context, String requestUrl, String requestBody, StringCallback stringCallback) {
        if (context != null) {
            RequestCall okhttpCall = OkHttpUtils
                    .postString()
                    .url(requestUrl)
                    .tag(context)
                    .mediaType(MediaType.parse("application/xml; charset=utf-8"))
                    .content(requestBody)
                    .build();
            okhttpCall.execute(stringCallback);
            return okhttpCall;
        }
        return null;
    }

    /**
     * 请求数据
     *
     * @param requestUrl     请求地址
     * @param requestBody    请求参数
     * @param contentType    接口数据类型
     * @param connectTimeoutMillis 设置超时(毫秒)
     */
    public static RequestCall postWithTimeout(Context context, final Handler handler, String requestUrl, final String requestBody, HttpContentType contentType, final int what, int connectTimeoutMillis) {
        // With a null context nothing is sent and no Message is posted, so the caller sees only
        // the null return.
        if (context != null) {
            // Without a network the Handler receives a Message with what and arg1 = NOTNEWWORK,
            // obj is left null, and no request is made.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Message message = new Message();
                message.arg1 = ResponseResult.NOTNEWWORK.getCode();//返回通讯状态状态
                message.what = what;
                handler.sendMessage(message);
                return null;
            }

            // Stays empty if contentType is neither XML nor JSON, and is then passed to
            // MediaType.parse unchanged.
            String mediaTypeString = "";
            switch (contentType) {
                case XML:
                    mediaTypeString = "application/xml; charset=utf-8";
                    break;
                case JSON:
                    mediaTypeString = "application/json; charset=utf-8";
                    break;
            }

            Logger.log("OkHttpHelper", "请求地址 = " + requestUrl);
            Logger.log("OkHttpHelper", "请求参数 = " + requestBody);
            RequestCall okhttpCall = OkHttpUtils
                    .postString()
                    .url(requestUrl)
                    .tag(context)
                    .mediaType(MediaType.parse(mediaTypeString))
                    .content(requestBody)
                    .build();
            // Applies the caller's connect timeout to this call; for example, postXml passes 10000
            // ms.
            okhttpCall.connTimeOut(connectTimeoutMillis);
            // The lifecycle hooks only log; the Handler hears about the result only from
            // onResponse (through handleResponse) or onError.
            okhttpCall.execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    Logger.log("OkHttpHelper", "请求开始" + requestBody);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    Logger.log("OkHttpHelper", "请求中" + requestBody);
                }

                @Override
                public void onAfter(int id) {
                    Logger.log("OkHttpHelper", "请求结束" + requestBody);
                }

                @Override
                public void onResponse(Object response, int id) {
                    // The response is cast to String, so the callback must deliver text.
                    handleResponse((String) response, id);
                }


                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the Message carries arg1 = FAILURE, the exception message in obj
                    // and the caller's what.
                    Logger.log("OkHttpHelper", "请求出错" + id);
                    Message message = new Message();
                    message.arg1 = ResponseResult.FAILURE.getCode();//返回状态
                    message.obj = e.getMessage();
                    message.what = what;
                    handler.sendMessage(message);
                }

                public void handleResponse(String response, int id) {
                    Logger.log("OkHttpHelper", "返回值 = " + response);
                    Message message = new Message();
                    // forceError turns a successful reply into a FAILURE code without discarding
                    // the body.
                    if (OkHttpHelper.forceError) {//默认关闭
                        message.arg1 = ResponseResult.FAILURE.getCode();//返回状态
                    } else {
                        message.arg1 = ResponseResult.SUCCESS.getCode();
                    }
                    // obj holds the raw response text in both branches, so a forced failure still
                    // carries the body.
                    message.obj = response;
                    message.what = what;
                    handler.sendMessage(message);
                }
            });
            return okhttpCall;
        }
        return null;
    }

    /**
     * GET counterpart of postWithTimeout, with the same null-context and network checks and the
     * same Message contract; parameters come from params, the connect timeout is not set per call,
     * and forceError is not consulted.
     */
    public static RequestCall getWithParams(Context context, final Handler handler, final String requestUrl, final Map<String, String> params, final int what) {
        if (context != null) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Message message = new Message();
                message.arg1 = ResponseResult.NOTNEWWORK.getCode();//返回通讯状态状态
                message.what = what;
                handler.sendMessage(message);
                return null;
            }
            GetBuilder getBuilder = OkHttpUtils
                    .get()
                    .url(requestUrl)
                    .tag(context);
            // Null or empty params leave the URL without added parameters; String.valueOf turns a
            // null key or value into the text "null".
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    getBuilder.addParams(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            RequestCall okhttpCall = getBuilder.build();
            okhttpCall.execute(new StringCallback() {
                @Override
                public void onResponse(Object response, int id) {
                    handleResponse((String) response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.log("OkHttpHelper", "请求出错" + id);
                    Message message = new Message();
                    message.arg1 = ResponseResult.FAILURE.getCode();//返回状态
                    message.obj = e.getMessage();
                    message.what = what;
                    handler.sendMessage(message);
                }

                public void handleResponse(String response, int id) {
                    Logger.log("OkHttpHelper", "返回值 = " + response);
                    Message message = new Message();
                    // Always SUCCESS here: unlike the POST path, this branch never checks
                    // forceError.
                    message.arg1 = ResponseResult.SUCCESS.getCode();
                    message.obj = response;
                    message.what = what;
                    handler.sendMessage(message);
                }
            });
            return okhttpCall;
        }
        return null;
    }

    /**
     * Sets no tag and does no network check, unlike the Handler-based methods; the outcome goes
     * only to the caller's callback.
     */
    public static RequestCall getAsync(final String requestUrl, StringCallback stringCallback) {
        RequestCall okhttpCall = OkHttpUtils.get().url(requestUrl).build();
        okhttpCall.execute(stringCallback);
        return okhttpCall;
    }

    /**
     * Same plain GET as getAsync, with the result handed to the FileCallBack instead of a string
     * callback.
     */
    public static RequestCall downloadFile(final String requestUrl, FileCallBack fileCallBack) {
        RequestCall okhttpCall = OkHttpUtils.get().url(requestUrl).build();
        okhttpCall.execute(fileCallBack);
        return okhttpCall;
    }

    /**
     * 根据tag取消请求
     */
    public static void cancelRequests(Object tag) {
        // Matches the tag set at build time; the Handler-based methods and postStringAsync use the
        // Context they were given.
        OkHttpUtils.getInstance().cancelTag(tag);
    }


}
