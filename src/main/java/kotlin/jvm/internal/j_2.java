package kotlin.jvm.internal;

/** The substring helper the app's text formatting calls: s[start, end), or fallback when s is too short. */
public final class j_2 {
    private j_2() {
    }

    public static String H(String s, int start, int end, String fallback) {
        return s != null && s.length() >= end ? s.substring(start, end) : fallback;
    }
}
