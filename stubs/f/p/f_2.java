// Shrunk name of Kotlin's KProperty.
package f.p;

/**
 * Declares no members here, unlike Kotlin's KProperty, which exposes a name and a getter.
 */
public interface f_2 {
}
