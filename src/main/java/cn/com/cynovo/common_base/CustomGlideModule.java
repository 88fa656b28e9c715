/*
 * Configures Glide for the whole app. It sets a default 30-second HTTP timeout, a 50 MiB in-memory
 * cache and a 300 MiB disk cache in the app's internal cache directory, and routes every GlideUrl
 * load through the shared OkHttp client kept on RetrofitClient.
 */
package cn.com.cynovo.common_base;

import cn.com.cynovo.common_base.http.RetrofitClient;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

public final class CustomGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder){
        // The timeout option is in milliseconds, so 30 * 1000 is 30,000 ms.
        RequestOptions requestOptions = new RequestOptions().set(HttpGlideUrlLoader.TIMEOUT, 30 * 1000);
        builder.setDefaultRequestOptions(requestOptions);
        // 50 * 1024 * 1024 = 52,428,800 bytes of decoded resources are kept in memory.
        builder.setMemoryCache(new LruResourceCache(50*1024*1024));
        // 300 * 1024 * 1024 = 314,572,800 bytes of disk cache are allowed.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 300* 1024*1024));
    }

    /** Images load through the app's HTTP client, so they follow its settings (the server setting among them). */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Creates the shared RetrofitClient only when its static okHttpClient is still null,
        // before that client is handed to the loader factory below.
        if (RetrofitClient.okHttpClient == null) {
            RetrofitClient.instance = new RetrofitClient();
        }
        // replace, unlike append, removes Glide's default loaders for GlideUrl to InputStream, so
        // URL image loads use only this OkHttp-backed loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(RetrofitClient.okHttpClient));
    }
}
