/**
 * Stand-in for the carrier's number-verification service behind one-tap login (本机号码一键登录), which
 * can't be had here: the device side gives a one-time token and verifyId for the SIM's number, and the
 * app's server asks the carrier which number a token was given for. There is no SIM: the device's number
 * is the static deviceNumber, which a test or the start run sets; with none, getting a token fails.
 */
package numberauth;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class NumberAuth {
    public static String deviceNumber;
    private static final Map<String, String[]> issued = new ConcurrentHashMap<>();

    public interface Callback {
        void onToken(String token, String verifyId);

        void onFailed(String reason);
    }

    /** On the device: a token and verifyId for the device's number, or a failure when it has none. */
    public static void getToken(Callback callback) {
        String number = deviceNumber;
        if (number == null) {
            callback.onFailed("未能取得本机号码");
            return;
        }
        String token = UUID.randomUUID().toString(), verifyId = UUID.randomUUID().toString();
        issued.put(token, new String[]{verifyId, number});
        callback.onToken(token, verifyId);
    }

    /** At the carrier, for the app's server: the number a token was given for (once), or null. */
    public static String numberOf(String token, String verifyId) {
        String[] t = issued.remove(token);
        return t != null && t[0].equals(verifyId) ? t[1] : null;
    }

    private NumberAuth() {
    }
}
