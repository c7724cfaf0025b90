/*
 * Shared, stateless callback that logs whatever the basket button's page script returns under
 * BASKET_CLICK. A null result is logged as the text "null".
 */
package app.core.callbacks;

import android.util.Log;
import android.webkit.ValueCallback;

// Logs the result of the basket button's script.
public final class BasketClickCallback implements ValueCallback<String> {
    public static final BasketClickCallback INSTANCE = new BasketClickCallback();

    @Override
    public final void onReceiveValue(String value) {
        Log.i("BASKET_CLICK", String.valueOf(value));
    }
}
