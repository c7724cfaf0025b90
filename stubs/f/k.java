// Shrunk name of Kotlin's Unit.
package f;

public final class k {
    public static final k a = new k();
}
