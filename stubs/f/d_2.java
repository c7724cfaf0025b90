// Shrunk name of Kotlin's Lazy.
package f;

/**
 * Declares no methods here; Kotlin's Lazy has getValue and isInitialized.
 */
public interface d_2 {
}
