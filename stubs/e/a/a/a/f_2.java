// Stand-in for Fabric's start-up (not served): takes the kits and reports nothing.
package e.a.a.a;

import android.content.Context;

public class f_2 {
    /**
     * Does nothing here, whereas the real start-up initialises and starts each kit it is given.
     */
    public static void a(Context context, l... kits) {
    }
}
