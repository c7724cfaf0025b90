// Stand-in for the Crashlytics kit (not served): takes its three parts and reports nothing.
package d.b.a;

import d.b.a.c.b_2;
import d.b.a.e.b0;

public class a extends e.a.a.a.l {
    /**
     * The three parts are ignored here, whereas the real kit keeps them as its sub-kits.
     */
    public a(b_2 answers, d.b.a.d.a beta, b0 core) {
    }
}
