// Shrunk name of Kotlin's Intrinsics: a null check by name and a null-safe equality.
package f.n.b;

public class g_2 {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " must not be null");
        }
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
