/*
 * Maps the layout's generated resource ids to named constants, so the activities, callbacks and
 * tests all look up views from one shared list. Each field copies the matching R.id value.
 */
package app.core;

import com.belrira.R;

// The ids of the views that the activities look up.
public final class ViewIds {
    public static final int webView = R.id.webView;
    public static final int navLinearLayout = R.id.navLinearLayout;
    public static final int linearLayoutLogged = R.id.linearLayoutLogged;
    public static final int imageViewGoBack = R.id.imageViewGoBack;
    public static final int imageViewSearch = R.id.imageViewSearch;
    public static final int imageViewHome = R.id.imageViewHome;
    public static final int imageViewMyAccount = R.id.imageViewMyAccount;
    public static final int imageViewShoppingBasket = R.id.imageViewShoppingBasket;
    /**
     * The basket's click target: the tests click this layout, not the basket icon, to run the
     * basket script.
     */
    public static final int constraintLayoutShoppingBasket = R.id.constraintLayoutShoppingBasket;
    public static final int linearLayoutShoppingBasketItems = R.id.linearLayoutShoppingBasketItems;
    public static final int textViewShoppingBasketItems = R.id.textViewShoppingBasketItems;
}
