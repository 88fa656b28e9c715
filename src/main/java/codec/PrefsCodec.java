package codec;

/**
 * Reads login_info back: LoginVM stores the UserInfo JSON with every character written as "\\u"
 * plus its hex code (not padded), e.g. "{" as "\\u7b".
 */
public final class PrefsCodec {

    private PrefsCodec() {
    }

    /** The JSON text; null stays null, and text not in that form is returned as it is. */
    public static String decode(String stored) {
        if (stored == null || !stored.startsWith("\\u")) return stored;
        StringBuilder sb = new StringBuilder(stored.length() / 4);
        for (String hex : stored.substring(2).split("\\\\u", -1)) {
            if (hex.isEmpty()) continue;
            try {
                sb.append((char) Integer.parseInt(hex, 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return sb.toString();
    }
}
