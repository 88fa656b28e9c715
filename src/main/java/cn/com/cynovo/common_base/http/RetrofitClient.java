/*
 * Builds the app's shared HTTP stack. The constructor puts together TLS settings based on the
 * platform's default trust store, then an OkHttp client with a host-redirect interceptor, a
 * Request-From header and fixed timeouts, and then a Retrofit instance using Gson and RxJava 3.
 * The client and the Retrofit instance live in static fields: the constructor fills them, and
 * createService reads them, constructing the class on first use. Gson gets a factory that wraps
 * the type adapters it builds. When a wrapped adapter fails, the result is null and the reader is
 * moved past the remaining tokens, so the failure does not propagate.
 */
package cn.com.cynovo.common_base.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import density.DensityUtils;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    public static RetrofitCustomizer retrofitCustomizer;
    /**
     * Read only in the constructor when Retrofit is built, so assign it before the first
     * createService call; later changes don't reach the existing retrofit.
     */
    public static String baseUrl = "";
    /**
     * Shared across constructions and built only while null, so a second RetrofitClient reuses the
     * first client and its interceptors.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Replaced by each construction; createService always builds services from whichever instance
     * is current.
     */
    public static Retrofit retrofit;
    public static RetrofitClient instance;
    public File cacheDir;
    public Cache httpCache = null;
    /**
     * Holds the socket factory and trust manager that the OkHttp builder receives; it must be
     * filled before the client is built.
     */
    public SslParams sslConfig;

    /** The system property that sends the app's requests to a stand-in server, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "henanmeteor.server";

    /**
     * Order matters: the TLS settings are filled before the builder reads them, and okHttpClient
     * exists before Retrofit is built, which requireNonNull checks.
     */
    public RetrofitClient() {
        if (cacheDir == null) {
            cacheDir = new File(DensityUtils.getContext().getCacheDir(), "main_http_cache");
        }

        // A failure to build the cache is only logged, leaving httpCache null.
        try {
            if (httpCache == null) {
                // 60 MB
                httpCache = new Cache(cacheDir, 62914560L);
            }
        } catch (Exception e) {
            Log.w("RetrofitClient", "Could not create http cache", e);
        }

        if (sslConfig == null) {
            // No certificates are supplied, so the platform's default trust store is used, loaded
            // through a null KeyStore.
            SslParams sslParams = new SslParams();
            try {
                X509TrustManager trustManager = null;
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // 取第一个 X509TrustManager
                for (TrustManager candidate : trustManagers) {
                    if (candidate instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) candidate;
                        break;
                    }
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Only the trust manager picked above is passed, so the socket factory and the
                // manager handed to OkHttp agree.
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslParams.a = sslContext.getSocketFactory();
                sslParams.b = trustManager;
            } catch (NoSuchAlgorithmException e) {
                // Each checked failure becomes an AssertionError, so construction fails rather
                // than continuing without TLS settings.
                throw new AssertionError(e);
            } catch (KeyManagementException e) {
                throw new AssertionError(e);
            } catch (KeyStoreException e) {
                throw new AssertionError(e);
            }
            sslConfig = sslParams;
        }

        PackageManager packageManager = DensityUtils.getContext().getPackageManager();
        String packageName = DensityUtils.getContext().getPackageName();
        // Stays empty if the package can't be found; a null versionName would appear as the text
        // null in the header.
        String version = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // While the server property is set, every request for a host that the code names goes
            // to that server instead, path and query unchanged.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                String server = System.getProperty(SERVER_PROPERTY);
                if (server != null && !server.isEmpty()
                        && (url.host().startsWith("203.0.113.") || url.host().equals("weather-site.example"))) {
                    // HttpUrl.get throws IllegalArgumentException for a value that isn't an http
                    // or https URL, and that surfaces from the call.
                    HttpUrl target = HttpUrl.get(server);
                    // Only scheme, host and port are copied, so any path in the property value is
                    // ignored.
                    url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });

            SslParams sslConfig = RetrofitClient.this.sslConfig;
            builder.sslSocketFactory(sslConfig.a, sslConfig.b);

            // Example: package "a.b" at version "1.2.0" gives "Android-a.b-1.2.0". Nothing is
            // logged.
            String requestFrom = "Android-" + packageName + "-" + version;
            // Added after the redirect interceptor, so it runs on the rewritten request and every
            // request carries the header.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().addHeader("Request-From", requestFrom).build()));

            // 超时均为 60 秒
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            // Keeps at most 10 idle connections, each closed after 15 idle seconds.
            builder.connectionPool(new ConnectionPool(10, 15L, TimeUnit.SECONDS));

            okHttpClient = builder.build();
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Adapters Gson creates through this factory come back wrapped in SkippingTypeAdapter.
        gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
        Gson gson = gsonBuilder.create();

        OkHttpClient client = okHttpClient;
        Objects.requireNonNull(client, "client == null");
        // The call adapter is consulted before Retrofit's defaults; the baseUrl must end in "/".
        retrofit = new Retrofit.Builder().client(client).baseUrl(RetrofitClient.baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    /**
     * Returns an implementation of the given interface from the shared retrofit; later calls skip
     * construction and reuse the same client.
     */
    public static <T> T createService(Class<T> service) {
        // retrofit is set only by constructing RetrofitClient, so the first service builds one.
        if (RetrofitClient.retrofit == null) {
            instance = new RetrofitClient();
        }
        return RetrofitClient.retrofit.create(service);
    }

    public interface RetrofitCustomizer {
        void customize(OkHttpClient.Builder value);
    }

    /** The TLS settings handed to the client: a is the socket factory, b its trust manager. */
    public static final class SslParams {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    /**
     * Wraps the adapter of every type. gson.getDelegateAdapter(this, type) returns the next adapter after this
     * factory, so the wrapper never wraps itself.
     */
    public class GsonTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            // The wrapper holds the delegate chosen without this factory, so reads fall through to
            // Gson's normal handling.
            TypeAdapter<T> skippingTypeAdapter = new SkippingTypeAdapter<T>(delegate);
            return skippingTypeAdapter;

        }

        /**
         * Writes go straight to the delegate; only reads change, turning a thrown failure into
         * null.
         */
        public final class SkippingTypeAdapter<T> extends TypeAdapter<T> {
            public final TypeAdapter<T> delegate;

            public SkippingTypeAdapter(TypeAdapter<T> delegate) {
                this.delegate = delegate;
            }

            /**
             * 读取失败后递归跳过剩余的 JSON 内容
             */
            public void skipValue(com.google.gson.stream.JsonReader reader) throws IOException {

                // Returns at once when the current array or object has no more entries. Strings
                // and numbers are consumed with nextString, and booleans and nulls with their own
                // reads. An opening bracket is entered, each entry is skipped recursively and the
                // bracket is then closed, while a name is read together with its value. Example:
                // at {"a":[1,2]} it begins the object, reads name a, skips 1 and 2, then ends the
                // array and the object.
                if (!reader.hasNext()) {
                    return;
                }
                JsonToken token = reader.peek();
                if (token == JsonToken.STRING) {
                    reader.nextString();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    //do recursion
                    while (reader.hasNext()) {
                        skipValue(reader);
                    }
                    reader.endArray();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    //do recursion
                    while (reader.hasNext()) {
                        skipValue(reader);
                    }
                    reader.endObject();
                } else if (token == JsonToken.END_ARRAY) {
                    reader.endArray();
                } else if (token == JsonToken.END_OBJECT) {
                    reader.endObject();
                } else if (token == JsonToken.NUMBER) {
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
                // Any Throwable from the delegate is caught, including errors; skipValue then
                // advances from wherever the delegate stopped, and this value reads as null.
                try {
                    return delegate.read(reader);
                } catch (Throwable e) {
                    skipValue(reader);
                    return null;
                }
            }

            @Override
            public final void write(com.google.gson.stream.JsonWriter writer, T value) throws IOException {
                // Writing is unchanged, so a failure here still propagates.
                delegate.write(writer, value);
            }
        }

    }
}
