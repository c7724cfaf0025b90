// Shrunk name of Kotlin's Function0.
package f.n.a;

public interface a {
    Object invoke();
}
