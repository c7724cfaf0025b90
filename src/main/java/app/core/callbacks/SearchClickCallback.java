/*
 * Callback for the search button's script. Once the page has answered, it logs the answer and
 * brings up the soft keyboard, reaching the input-method service through the held view's context.
 */
package app.core.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;

// After abrir_buscador_app() has opened the page's search box, shows the soft keyboard for it.
public final class SearchClickCallback<T> implements ValueCallback<T> {
    public final View view;

    public SearchClickCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onReceiveValue(T value) {
        Log.i("SEARCH_CLICK", String.valueOf(value));
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so a second answer while the keyboard is already up hides it again.
        // The tests check isSoftInputVisible after a single answer.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
