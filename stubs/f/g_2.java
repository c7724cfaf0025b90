// Shrunk name of Kotlin's synchronized lazy: a() computes the value once, on first use.
package f;

import f.n.a.a;

public final class g_2 implements d_2 {
    private a initializer;
    private Object value;

    public g_2(a initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
