package cn.com.cynovo.common_base;

import image.ApiService;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.GlideBuilder;

import cache.DiskCacheFactory;
import cache.LruMemoryCache;

import loader.UrlLoaderOptions;

import request.ImageRequestOptions;

public final class CustomGlideModule extends ApiService{

    @Override
    public final void applyOptions(Context context, GlideBuilder builder){
        // The timeout value is 30 * 1000 = 30000.
        ImageRequestOptions requestOptions = new ImageRequestOptions().set(UrlLoaderOptions.TIMEOUT, 30 * 1000);
        d_2 requestManagerFactory = new d_2(requestOptions);
        builder.l = requestManagerFactory;
        // Sizes in bytes: memory 50 * 1024 * 1024 = 52,428,800; disk 300 * 1024 * 1024 =
        // 314,572,800.
        builder.e = new LruMemoryCache(50*1024*1024);
        builder.h = new DiskCacheFactory(context, 300* 1024*1024);
    }
}
