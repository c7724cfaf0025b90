/*
 * Shared, stateless callback that logs whatever the account button's page script returns under
 * ACCOUNT_CLICK. String.valueOf turns a null result into the text "null", so the log call never
 * fails.
 */
package app.core.callbacks;

import android.util.Log;
import android.webkit.ValueCallback;

// Logs the result of the account button's script.
public final class AccountClickCallback implements ValueCallback<String> {
    public static final AccountClickCallback INSTANCE = new AccountClickCallback();

    @Override
    public final void onReceiveValue(String value) {
        Log.i("ACCOUNT_CLICK", String.valueOf(value));
    }
}
