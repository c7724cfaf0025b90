/*
 * Applies one answer from the page's style query to the activity's bar. Kind 0 tints the five bar
 * icons, kind 1 paints the bar's background, and any other kind picks the basket icon. The answer
 * arrives JSON-quoted, so the quotes are stripped first.
 */
package com.belrira.activities;

import android.graphics.Color;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.ViewIds;

import com.belrira.R;

// Applies one of the page's style settings: 0 the icons' colour, 1 the bar's colour, 2 the basket type.
public final class PageStyleCallback<T> implements ValueCallback<T> {

    public static final int[] ICON_IDS = {ViewIds.imageViewGoBack, ViewIds.imageViewSearch, ViewIds.imageViewHome,
            ViewIds.imageViewMyAccount, ViewIds.imageViewShoppingBasket};

    public final int kind;
    public final MainActivity target;

    @Override
    public final void onReceiveValue(T value) {
        // Removes one leading and one trailing quote, so a quoted #ff0000 becomes #ff0000. An
        // unquoted null stays as the text null.
        String style = f.r.g_2.b(f.r.g_2.a(String.valueOf(value), "\""), "\"");
        // An empty answer and the literal null both become a null style. The WebView gives the
        // literal null when an element or its content is missing.
        if (style.length() == 0 || f.n.b.g_2.a(style, (Object) "null")) {
            style = null;
        }
        // Kinds other than 0 and 1 all select the basket icon. Only the exact value cart gives
        // ic_cart; null or any other value gives ic_basket.
        if (kind == 0) {
            // A null style is passed to tintIcon as well; the tests expect the icons to fall back
            // to a white tint in that case.
            for (int id : ICON_IDS) {
                target.tintIcon((ImageView) target.findCachedView(id), style);
            }
        } else if (kind == 1) {
            // A null style is skipped because Color.parseColor cannot take it, so the bar keeps
            // its current colour.
            if (style != null) {
                ((LinearLayout) target.findCachedView(ViewIds.navLinearLayout)).setBackgroundColor(Color.parseColor(style));
            }
        } else {
            ((ImageView) target.findCachedView(ViewIds.imageViewShoppingBasket))
                    .setImageResource(f.n.b.g_2.a(style, (Object) "cart") ? R.drawable.ic_cart : R.drawable.ic_basket);
        }
    }

    public PageStyleCallback(int kind, MainActivity target) {
        this.kind = kind;
        this.target = target;
    }
}
