// Shrunk name of Kotlin's Lambda: a function object of the given arity.
package f.n.b;

public abstract class h {
    public final int arity;

    public h(int arity) {
        this.arity = arity;
    }
}
