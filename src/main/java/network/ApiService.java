package network;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import cn.com.cynovo.common_base.http.RetrofitClient;

/**
 * The weather server's service for calls sent as one binary frame (WebService Services.aspx, e.g.
 * WeChat.SavePatWeatherInfo from WeatherUploadActivity): each string is written as its length
 * (writeInt) and then its UTF-8 bytes (writeString). Integers are little-endian, as the .NET
 * service reads them.
 */
public final class ApiService {

    private static volatile ApiService instance;

    public final cn.com.cynovo.henanmeteor.data.ApiService api;

    private ApiService() {
        api = RetrofitClient.createService(cn.com.cynovo.henanmeteor.data.ApiService.class);
    }

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    public static void writeInt(DataOutputStream stream, int value) {
        try {
            stream.writeInt(Integer.reverseBytes(value));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeString(DataOutputStream stream, String value) {
        try {
            stream.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
