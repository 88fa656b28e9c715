package strings;

/** The substring helper the app's text formatting calls: s[start, end), or fallback when s is too short. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String subString(String s, int start, int end, String fallback) {
        return s != null && s.length() >= end ? s.substring(start, end) : fallback;
    }
}
