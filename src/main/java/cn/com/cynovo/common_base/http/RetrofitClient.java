package cn.com.cynovo.common_base.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.constraintlayout.core.state.b;

import d7.z_2;

import e0.d;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.stream.JsonToken;

import k0.g_2;
import k0.i_2;
import k0.j_2;

import nc.a0_2;
import nc.b0_2;
import nc.e_2;
import nc.s_2;
import nc.w_2;

import okhttp3.internal.Util;

import wb.c_2;
import wb.k_2;
import wb.y_2;

/**
 * Holds one shared OkHttp client and one Retrofit instance in static fields. Every construction
 * rebuilds retrofit from the current baseUrl, but okHttpClient is built only the first time.
 */
public final class RetrofitClient {

    public static RetrofitCustomizer retrofitCustomizer;
    /**
     * Must hold an absolute URL whose path ends in "/" before the constructor runs, or the checks
     * at the end of the constructor throw.
     */
    public static String baseUrl = "";
    public static y_2 okHttpClient;
    public static b0_2 retrofit;
    public static RetrofitClient instance;
    public File cacheDir;
    public c_2 httpCache = null;
    public i_2.b sslConfig;

    public RetrofitClient() {
        // These are instance fields with no value yet, so on a new object each of these null
        // checks passes.
        if (cacheDir == null) {
            cacheDir = new File(g_2.d().getCacheDir(), "main_http_cache");
        }

        // A failure to create the cache is only logged, and httpCache stays null.
        try {
            if (httpCache == null) {
                // 60 MB
                httpCache = new c_2(cacheDir, 62914560L);
            }
        } catch (Exception e) {
            j_2.c(
                    5, "Could not create http cache", e);
        }

        if (sslConfig == null) {
            // With no certificates supplied, a null result from i_2.a falls back to the platform's
            // default trust store, loaded through a null KeyStore.
            InputStream[] certificates = new InputStream[0];
            i_2.b sslParams = new i_2.b();
            try {
                TrustManager[] trustManagers = i_2.a(certificates);
                X509TrustManager trustManager = null;
                if (trustManagers == null) {
                    TrustManagerFactory trustManagerFactory =
                            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    trustManagers = trustManagerFactory.getTrustManagers();
                }
                // 取第一个 X509TrustManager
                for (TrustManager candidate : trustManagers) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslParams.a = sslContext.getSocketFactory();
                sslParams.b = trustManager;
            } catch (NoSuchAlgorithmException e) {
                throw new AssertionError(e);
            } catch (KeyManagementException e) {
                throw new AssertionError(e);
            } catch (KeyStoreException e) {
                throw new AssertionError(e);
            }
            sslConfig = sslParams;
        }

        // The versionName feeds the Request-From header. If the package lookup fails, version
        // stays empty and the header ends in "-".
        PackageManager packageManager = g_2.d().getPackageManager();
        String packageName = g_2.d().getPackageName();
        String version = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the first construction builds the client, so a later instance's sslConfig is never
        // applied to it.
        if (okHttpClient == null) {
            y_2.b builder = new y_2.b();

            f0.a_2 channelInterceptor =
                    new f0.a_2();
            builder.e.add(channelInterceptor);

            i_2.b sslConfig = RetrofitClient.this.sslConfig;
            builder.a(sslConfig.a, sslConfig.b);

            g0.a_2.a_3 loggingBuilder = new g0.a_2.a_3();
            loggingBuilder.a = false;
            loggingBuilder.e = 2;
            loggingBuilder.b = 4;

            loggingBuilder.c = "Request";
            loggingBuilder.d = "Response";

            // Example: package "a.b" at version "1.2.0" gives "Android-a.b-1.2.0".
            loggingBuilder.f.f("Request-From", "Android-" + packageName + "-" + version);

            loggingBuilder.g = new b(4);
            g0.a_2 loggingInterceptor =
                    new g0.a_2(loggingBuilder);
            builder.e.add(loggingInterceptor);

            // 超时均为 60 秒
            builder.z = Util.checkDuration("timeout", 60L, TimeUnit.SECONDS);
            builder.y = Util.checkDuration("timeout", 60L, TimeUnit.SECONDS);
            builder.A = Util.checkDuration("timeout", 60L, TimeUnit.SECONDS);
            builder.s = new k_2(10, 15L, TimeUnit.SECONDS);

            okHttpClient = new y_2(builder);
        }

        d7.k_2 gsonBuilder = new d7.k_2();
        gsonBuilder.e.add(new GsonTypeAdapterFactory());
        gsonBuilder.a();

        w_2 platform = w_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        y_2 client = okHttpClient;
        // A client must exist before Retrofit is assembled; the block above guarantees this after
        // the first construction.
        Objects.requireNonNull(client, "client == null");
        d callAdapterFactory = d.b;
        Objects.requireNonNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        d7.j_2 gson = new d7.j_2();
        converterFactories.add(new pc.a_2(gson));
        String url = RetrofitClient.baseUrl;
        Objects.requireNonNull(url, "baseUrl == null");
        wb.u_2.a_2 urlBuilder = new wb.u_2.a_2();
        urlBuilder.b(null, url);
        wb.u_2 httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Executor callbackExecutor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        nc.g_2 defaultCallAdapterFactory = new nc.g_2(callbackExecutor);
        // Factories are tried in list order, so d.b is consulted before the platform defaults.
        allCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new nc.c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // Converter order is the built-in converter, then the Gson one, then the platform extra
        // when platform.a is set. The capacity above counts exactly these.
        allConverterFactories.add(new nc.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(s_2.a) : Collections.emptyList());

        retrofit = new b0_2(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor);
    }

    /**
     * Builds a proxy for an API interface. The interface and every interface it extends, walked
     * breadth-first, must declare no type parameters.
     */
    public static <T> T createService(Class<T> service) {
        // This is set only by constructing RetrofitClient, so a RetrofitClient must exist before
        // any service is created.
        b0_2 retrofit = RetrofitClient.retrofit;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ");
                    message.append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        if (retrofit.g) {
            w_2 platform = w_2.c;
            for (Method method : service.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new a0_2(retrofit, service));
    }

    public interface RetrofitCustomizer {
        void customize(wb.b0_2 value);
    }

    /**
     * Wraps the adapter of every type. gson.g(this, type) returns the next adapter after this
     * factory, so the wrapper never wraps itself.
     */
    public class GsonTypeAdapterFactory implements z_2 {

        @Override
        public final <T> d7.y_2<T> create(d7.j_2 gson, i7.a_2<T> type) {
            final d7.y_2<T> delegate = gson.g(this, type);
            d7.y_2<T> skippingTypeAdapter = new SkippingTypeAdapter<T>(delegate);
            return skippingTypeAdapter;

        }

        public final class SkippingTypeAdapter<T> extends d7.y_2<T> {
            public final d7.y_2<T> delegate;

            public SkippingTypeAdapter(d7.y_2<T> delegate) {
                this.delegate = delegate;
            }

            /**
             * 读取失败后递归跳过剩余的 JSON 内容
             */
            public void skipValue(com.google.gson.stream.JsonReader reader) throws IOException {

                // Returns without consuming anything when the current array or object has no more
                // elements.
                if (!reader.hasNext()) {
                    return;
                }
                JsonToken token = reader.peek();
                if (token == JsonToken.STRING) {
                    reader.nextString();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    //do recursion
                    skipValue(reader);
                    reader.endArray();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    //do recursion
                    skipValue(reader);
                    reader.endObject();
                } else if (token == JsonToken.END_ARRAY) {
                    reader.endArray();
                } else if (token == JsonToken.END_OBJECT) {
                    reader.endObject();
                } else if (token == JsonToken.NUMBER) {
                    // Numbers are read as strings so that any numeric form is consumed without
                    // conversion.
                    reader.nextString();
                } else if (token == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                } else if (token == JsonToken.NAME) {
                    reader.nextName();
                    //do recursion
                    skipValue(reader);
                } else if (token == JsonToken.NULL) {
                    reader.nextNull();
                }
            }

            @Override
            public final T read(com.google.gson.stream.JsonReader reader) throws IOException {
                // Any failure in the delegate, including errors, yields null for this value
                // instead of an exception. The remaining JSON is then skipped so that parsing can
                // continue past it.
                try {
                    return delegate.read(reader);
                } catch (Throwable e) {
                    skipValue(reader);
                    return null;
                }
            }

            @Override
            public final void write(com.google.gson.stream.JsonWriter writer, T value) throws IOException {
                // Writing is not wrapped; failures pass straight to the caller.
                delegate.write(writer, value);
            }
        }

    }
}
