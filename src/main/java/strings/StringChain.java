/*
 * Outlined StringBuilder chains whose output keeps the argument order. start opens a builder on
 * five pieces, add appends four more in place, and end appends two or four and returns the text.
 * join is start followed by toString.
 */
package strings;

/** String concatenation helpers (outlined StringBuilder chains): the URL builders call them. */
public final class StringChain {
    private StringChain() {
    }

    public static StringBuilder start(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String join(String a, String b, String c, String d, String e) {
        return start(a, b, c, d, e).toString();
    }

    /**
     * For example, start("a","b","c","d","e") followed by end(sb, "f", "g") gives "abcdefg". A
     * null first argument to start throws, while a null anywhere else is appended as the text
     * null.
     */
    public static String end(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String end(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void add(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
