// Stand-in for Fabric's start-up (not served): keeps the kits it is given and reports nothing.
package e.a.a.a;

import android.content.Context;

public class f_2 {
    public static l[] kits;

    public static void a(Context context, l... kits) {
        f_2.kits = kits;
    }
}
