// Shrunk name of Kotlin's string helpers: a = removePrefix, b = removeSuffix.
package f.r;

public class g_2 {
    public static String a(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String b(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }
}
