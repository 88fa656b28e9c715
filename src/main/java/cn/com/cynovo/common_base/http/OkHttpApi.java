package cn.com.cynovo.common_base.http;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain file downloads (the PDF reader's materials) over the app's one OkHttp client, so they
 * take the same server redirect as the Retrofit calls.
 */
public final class OkHttpApi {
    private static volatile OkHttpApi instance;

    private OkHttpApi() {
    }

    public static OkHttpApi getInstance() {
        if (instance == null) {
            synchronized (OkHttpApi.class) {
                if (instance == null) instance = new OkHttpApi();
            }
        }
        return instance;
    }

    /** GETs url in the background; callback gets the response, whose body it must read and close. */
    public void download(String url, Callback callback) {
        if (RetrofitClient.okHttpClient == null) RetrofitClient.instance = new RetrofitClient();
        OkHttpClient client = RetrofitClient.okHttpClient;
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
