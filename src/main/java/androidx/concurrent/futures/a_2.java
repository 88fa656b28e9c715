package androidx.concurrent.futures;

/** String concatenation helpers (outlined StringBuilder chains): the URL builders call them. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder x(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String o(String a, String b, String c, String d, String e) {
        return x(a, b, c, d, e).toString();
    }

    public static String t(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String r(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void B(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
