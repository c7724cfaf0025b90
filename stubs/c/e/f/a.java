// Shrunk name of androidx.core.content.ContextCompat: hands on to the real one.
package c.e.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
