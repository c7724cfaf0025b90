// Shrunk name of Kotlin's property reference: owner, name and JVM signature of a property.
package f.n.b;

import f.p.f_2;

public class i implements f_2 {
    public final Object owner;
    public final String name;
    public final String signature;

    public i(Object owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
