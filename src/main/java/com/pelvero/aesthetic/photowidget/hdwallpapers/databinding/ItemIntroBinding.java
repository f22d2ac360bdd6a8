/*
 * Holds the views of one intro page, an image, a hand-swipe area, a guideline and native-ad
 * containers, under a FrameLayout root; having no inflate or bind of its own, it receives every
 * view already found through its constructor.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;

/** View binding of layout/item_intro.xml; IntroAdapter looks its views up and builds it. */
public final class ItemIntroBinding implements ViewBinding {
    /**
     * Public and final, so it can be read directly as well as through getRoot.
     */
    public final FrameLayout rootView;
    public final LinearLayout animHandSwiper;
    public final Guideline gui1;
    public final AppCompatImageView thumb;
    public final FrameLayout layoutNativeAdsFull;
    public final ConstraintLayout llItemChangeLanguage;
    public final OneNativeFullContainer natiFull;

    /**
     * Nothing is checked; a null passed for any view is stored as is.
     */
    public ItemIntroBinding(FrameLayout rootView, LinearLayout animHandSwiper, Guideline gui1, AppCompatImageView thumb,
                            FrameLayout layoutNativeAdsFull, ConstraintLayout llItemChangeLanguage, OneNativeFullContainer natiFull) {
        this.rootView = rootView;
        this.animHandSwiper = animHandSwiper;
        this.gui1 = gui1;
        this.thumb = thumb;
        this.layoutNativeAdsFull = layoutNativeAdsFull;
        this.llItemChangeLanguage = llItemChangeLanguage;
        this.natiFull = natiFull;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
