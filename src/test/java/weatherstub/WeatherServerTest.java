/*
 * Runs WeatherServer on a temporary data folder and checks its two interfaces over real HTTP
 * connections. GET Weather/<db> queries pick rows from a per-method JSON file by code, time range
 * and top N. POST Restful/<action> calls log a phone account in by an RSA-encrypted password or by
 * an SMS code, and check tokens. start() writes one query file and one accounts file before the
 * server starts, and stop() shuts the server down after each test, so every test gets fresh data
 * and a fresh server.
 */
package weatherstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Plain JUnit test of the stand-in weather server on a data folder it writes itself. */
public class WeatherServerTest {
    /**
     * TemporaryFolder makes a new folder before each test and deletes it afterwards, so the
     * written files never leak between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private WeatherServer server;

    @Before
    public void start() throws IOException {
        File data = tmp.newFolder("data");
        // The file is named after the queried method. Going by the assertions, "match" ties
        // parameter 0 to the CODE column, which matches when the code is one of the
        // comma-separated entries, as in row b. "time" names the column filtered by the range and
        // "value" names the column sorted on, largest first.
        write(new File(data, "query/ZDZ.GetTopNRainByCollectionCodeAndTimeRange.json"), "{\"match\": {\"0\": \"CODE\"},"
                + " \"time\": \"TIME\", \"value\": \"RAIN\", \"rows\": ["
                + "{\"ID\": \"a\", \"CODE\": \"henan_all\", \"TIME\": \"2024-05-01 08:00:00\", \"RAIN\": 5},"
                + "{\"ID\": \"b\", \"CODE\": \"henan_all,henan_county\", \"TIME\": \"2024-05-01 09:00:00\", \"RAIN\": 30},"
                + "{\"ID\": \"c\", \"CODE\": \"henan_all\", \"TIME\": \"2024-05-01 10:00:00\", \"RAIN\": 12},"
                + "{\"ID\": \"d\", \"CODE\": \"henan_all\", \"TIME\": \"2024-05-02 10:00:00\", \"RAIN\": 99},"
                + "{\"ID\": \"e\", \"CODE\": \"other\", \"TIME\": \"2024-05-01 09:30:00\", \"RAIN\": 50}]}");
        // This holds one account whose tokens last 60 minutes. Its plain password "secret" is what
        // the login test encrypts.
        write(new File(data, "accounts.json"), "{\"tokenValidMinutes\": 60, \"accounts\": [{\"phone\": \"13800000001\","
                + " \"password\": \"secret\", \"userId\": \"u1\", \"roleType\": \"347\", \"userMenu\": []}]}");
        server = WeatherServer.start(data);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void querySelectsByCodeTimeRangeAndTopN() throws IOException {
        // '|' and the space stay raw here, as OkHttp sends them.
        JsonObject all = get("Weather/ZDZ?projectname=x&calltype=5&iquery=ZDZ.GetTopNRainByCollectionCodeAndTimeRange|6"
                + "|String;henan_all|DateTime;2024-05-01%2007:00:00|DateTime;2024-05-01 11:00:00|Int32;-1");
        assertEquals("ZDZ.GetTopNRainByCollectionCodeAndTimeRange", all.get("Name").getAsString());
        // Code henan_all in 07:00–11:00 keeps a (5), b (30) and c (12). Row d is on the next day
        // and row e has another code. Sorted by RAIN they give b, c, a, and the count -1 keeps
        // them all.
        assertEquals("[b, c, a]", ids(all.getAsJsonArray("Rows")));
        // %7C and %3B are the URL encodings of '|' and ';', so both raw and encoded queries must
        // parse. The empty DateTime values leave the range open.
        JsonObject top = get("Weather/ZDZ?calltype=4&iquery=" + "ZDZ.GetTopNRainByCollectionCodeAndTimeRange%7C6"
                + "%7CString%3Bhenan_all%7CDateTime%3B%7CDateTime%3B%7CInt32%3B2");
        // With no time bounds the candidates are d (99), b (30), c (12) and a (5), and the count 2
        // keeps d and b. Row e still fails the code match.
        assertEquals("[d, b]", ids(top.getAsJsonArray("Rows")));
        // An unknown method gives an empty Rows array, not an error status.
        assertEquals(0, get("Weather/SWP?iquery=No.SuchMethod|1|String;x").getAsJsonArray("Rows").size());
        // This uses open() rather than get(), because get() asserts 200.
        assertEquals(404, open("nowhere").getResponseCode());
    }

    @Test
    public void passwordLoginDecryptsWithTheServersRsaKey() throws Exception {
        String key = post("GetRsaPublicKey", "{\"userName\": \"13800000001\"}").get("publicKey").getAsString();
        // The padding must match the server's decryption, or even the right password would fail.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
        String right = Base64.getEncoder().encodeToString(rsa.doFinal("secret".getBytes(StandardCharsets.UTF_8)));
        JsonObject ok = post("PwdLogin", "{\"userName\": \"13800000001\", \"password\": \"" + right + "\"}");
        assertEquals("y1010001", ok.get("resultCode").getAsString());
        // "message" carries the user as a JSON string, so it is parsed a second time.
        JsonObject user = JsonParser.parseString(ok.get("message").getAsString()).getAsJsonObject();
        assertEquals("u1", user.get("userId").getAsString());
        assertTrue(user.get("tokenExpiration").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        JsonObject valid = post("CheckTokenValidity", "{\"userToken\": \"" + user.get("token").getAsString() + "\"}");
        assertEquals(1, valid.get("resultValue").getAsInt());

        // The same cipher encrypts a wrong password, so the refusal comes from the password check
        // and not from a decryption failure.
        String wrong = Base64.getEncoder().encodeToString(rsa.doFinal("guess".getBytes(StandardCharsets.UTF_8)));
        JsonObject refused = post("PwdLogin", "{\"userName\": \"13800000001\", \"password\": \"" + wrong + "\"}");
        assertEquals(0, refused.get("resultValue").getAsInt());
        assertEquals("密码错误", refused.get("resultTips").getAsString());
        // An unknown token gives the login-expired tip.
        assertEquals("登录已过期", post("CheckTokenValidity", "{\"userToken\": \"nope\"}").get("resultTips").getAsString());
    }

    @Test
    public void smsLoginNeedsTheCodeSentToThePhone() throws IOException {
        post("GetVerifyCode", "{\"phoneNumber\": \"13800000001\", \"dbNameCode\": 0}");
        // The test reads the code back from the server instead of receiving a message on the
        // phone.
        String code = server.smsCode("13800000001");
        assertTrue(code.matches("\\d{6}"));
        // This gives a six-digit code that differs from the real one: 000000 unless that is the
        // real code, then 111111.
        String wrongCode = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = post("VerifyLogin", "{\"phoneNumber\": \"13800000001\", \"verifyCode\": \"" + wrongCode + "\"}");
        assertEquals("验证码错误", refused.get("resultTips").getAsString());
        assertNotEquals("y1010001", refused.get("resultCode").getAsString());
        JsonObject ok = post("VerifyLogin", "{\"phoneNumber\": \"13800000001\", \"verifyCode\": \"" + code + "\", \"dbNameCode\": 0}");
        assertEquals("y1010001", ok.get("resultCode").getAsString());
        assertEquals(1, ok.get("resultValue").getAsInt());
    }

    private static void write(File f, String text) throws IOException {
        // This creates parent folders such as query/ so the write can't fail on a missing
        // directory.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String ids(JsonArray rows) {
        StringBuilder s = new StringBuilder();
        // The IDs are joined as in List.toString, so rows b, c, a become "[b, c, a]".
        rows.forEach(r -> s.append(s.length() == 0 ? "" : ", ").append(r.getAsJsonObject().get("ID").getAsString()));
        return "[" + s + "]";
    }

    private HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    }

    private JsonObject get(String path) throws IOException {
        HttpURLConnection c = open(path);
        // Any status other than 200 fails here. On an error status getInputStream() would throw
        // instead.
        assertEquals(200, c.getResponseCode());
        return read(c);
    }

    private JsonObject post(String action, String params) throws IOException {
        HttpURLConnection c = open("Restful/" + action);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The params are wrapped in the request envelope with version "3.0" and an empty user and
        // password.
        String bean = "{\"params\": " + params + ", \"version\": \"3.0\", \"user\": \"\", \"password\": \"\"}";
        c.getOutputStream().write(bean.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        return read(c);
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
