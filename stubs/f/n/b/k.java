// Shrunk name of Kotlin's Reflection: a(Class) gives a class's owner, the factory a.a(..) a property.
package f.n.b;

import f.p.f_2;

public class k {
    public static final k a = new k();

    /**
     * Returns the Class itself here, whereas Kotlin's Reflection wraps it in a reference object.
     */
    public static Object a(Class<?> type) {
        return type;
    }

    public f_2 a(i property) {
        return property;
    }
}
