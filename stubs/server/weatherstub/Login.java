/*
 * Part of the stand-in weather server (see WeatherServer): the POST /Restful/<action> calls.
 * Body {"params": {...}, "version", "user", "password"}; answer LoginResponse
 * {"message", "name", "resultCode", "resultTips", "resultValue"} (GetRsaPublicKey: {"publicKey"}).
 * Accounts come from data/accounts.json; codes, tokens and the RSA key pair live in memory. OneKeyLogin
 * asks the carrier's stand-in (numberauth.NumberAuth) which number its token was given for.
 */
package weatherstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import numberauth.NumberAuth;

final class Login {
    static final String OK = "y1010001", REFUSED = "n1010001";

    private record Session(JsonObject account, LocalDateTime expires) {}

    private final List<JsonObject> accounts = new ArrayList<>();
    private final long validMinutes;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> recorded = new ConcurrentHashMap<>();

    Login(File accountsFile) throws IOException {
        JsonObject root = accountsFile.isFile()
                ? JsonParser.parseString(Files.readString(accountsFile.toPath(), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        if (root.has("accounts")) root.getAsJsonArray("accounts").forEach(a -> accounts.add(a.getAsJsonObject()));
        validMinutes = root.has("tokenValidMinutes") ? root.get("tokenValidMinutes").getAsLong() : 1440;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keys = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    List<String> recorded(String action) {
        return recorded.getOrDefault(action, Collections.emptyList());
    }

    /** The answer for /Restful/<action>, or null for an action this server does not know. */
    JsonElement handle(String action, String body) {
        JsonObject bean = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject p = bean.has("params") && bean.get("params").isJsonObject() ? bean.getAsJsonObject("params") : bean;
        switch (action) {
            case "GetVerifyCode": {
                String phone = param(p, "phoneNumber");
                if (phone.isEmpty()) return refuse(action, "手机号为空");
                codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                return answer(action, OK, 1, "", "验证码已发送");
            }
            case "VerifyLogin": {
                String phone = param(p, "phoneNumber"), code = codes.get(phone);
                if (code == null || !code.equals(param(p, "verifyCode"))) return refuse(action, "验证码错误");
                JsonObject account = find(phone);
                return account == null ? refuse(action, "用户不存在") : loggedIn(action, account);
            }
            case "OneKeyLogin": {
                String phone = NumberAuth.numberOf(param(p, "token"), param(p, "verifyId"));
                if (phone == null) return refuse(action, "本机号码校验失败");
                JsonObject account = find(phone);
                return account == null ? refuse(action, "用户不存在") : loggedIn(action, account);
            }
            case "GetRsaPublicKey": {
                JsonObject key = new JsonObject();
                key.addProperty("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
                return key;
            }
            case "PwdLogin": {
                JsonObject account = find(param(p, "userName"));
                if (account == null) return refuse(action, "用户不存在");
                String password;
                try {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                    password = new String(rsa.doFinal(Base64.getMimeDecoder().decode(param(p, "password"))), StandardCharsets.UTF_8);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    return refuse(action, "密码错误");
                }
                return password.equals(param(account, "password")) ? loggedIn(action, account) : refuse(action, "密码错误");
            }
            case "CheckTokenValidity": {
                String token = param(p, "userToken");
                Session s = sessions.get(token);
                if (s == null || !s.expires().isAfter(LocalDateTime.now())) {
                    sessions.remove(token);
                    return refuse(action, "登录已过期");
                }
                return loggedInWith(action, s.account(), token);
            }
            case "StatsAction":
            case "UploadChoseModuleTags":
                recorded.computeIfAbsent(action, k -> Collections.synchronizedList(new ArrayList<>())).add(p.toString());
                return answer(action, OK, 1, "", "成功");
            default:
                return null;
        }
    }

    private JsonObject find(String name) {
        if (name.isEmpty()) return null;
        for (JsonObject a : accounts) if (name.equals(param(a, "phone")) || name.equals(param(a, "userId"))) return a;
        return null;
    }

    private JsonObject loggedIn(String action, JsonObject account) {
        byte[] t = new byte[24];
        random.nextBytes(t);
        return loggedInWith(action, account, Base64.getUrlEncoder().withoutPadding().encodeToString(t));
    }

    /** Success whose message is the account's UserInfo with this token and a fresh expiration. */
    private JsonObject loggedInWith(String action, JsonObject account, String token) {
        // weatherstub.tokenSeconds (a run's setting) shortens the tokens' life, to see one expire
        String seconds = System.getProperty("weatherstub.tokenSeconds");
        LocalDateTime expires = seconds == null ? LocalDateTime.now().withNano(0).plusMinutes(validMinutes)
                : LocalDateTime.now().withNano(0).plusSeconds(Long.parseLong(seconds));
        sessions.put(token, new Session(account, expires));
        JsonObject user = account.deepCopy();
        user.remove("password");
        user.addProperty("token", token);
        user.addProperty("tokenExpiration", expires.format(Query.TIME));
        if (!user.has("userMenu")) user.add("userMenu", new JsonArray());
        return answer(action, OK, 1, Query.GSON.toJson(user), "登录成功");
    }

    private static JsonObject refuse(String action, String reason) {
        return answer(action, REFUSED, 0, "", reason);
    }

    private static JsonObject answer(String action, String code, int value, String message, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("name", action);
        o.addProperty("resultCode", code);
        o.addProperty("resultTips", tips);
        o.addProperty("resultValue", value);
        return o;
    }

    private static String param(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }
}
