/*
 * Gives the language screen typed handles to its views. inflate inflates without a parent and
 * passes the root to bind. bind casts it to LinearLayout and looks up the back button, title, five
 * done views, language list and two ad containers by id once. Callers reach every one of them
 * through the fields afterward.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_language.xml. */
public final class ActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    public final TextView tvChooseLang;
    /**
     * btnDone1 to btnDone5 are each bound from their own id, so code that reacts to a tap must
     * attach a listener to every one it uses.
     */
    public final View btnDone1;
    public final View btnDone2;
    public final View btnDone3;
    public final View btnDone4;
    public final View btnDone5;
    public final RecyclerView rvLanguage;
    /**
     * nativeAdsFirst and nativeAdsSecond are distinct views of the same type, each from its own
     * id.
     */
    public final OneNativeFullContainer nativeAdsFirst;
    public final OneNativeFullContainer nativeAdsSecond;

    private ActivityLanguageBinding(LinearLayout rootView, TextView btnBack, TextView tvChooseLang, View btnDone1, View btnDone2, View btnDone3, View btnDone4, View btnDone5, RecyclerView rvLanguage, OneNativeFullContainer nativeAdsFirst, OneNativeFullContainer nativeAdsSecond) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvChooseLang = tvChooseLang;
        this.btnDone1 = btnDone1;
        this.btnDone2 = btnDone2;
        this.btnDone3 = btnDone3;
        this.btnDone4 = btnDone4;
        this.btnDone5 = btnDone5;
        this.rvLanguage = rvLanguage;
        this.nativeAdsFirst = nativeAdsFirst;
        this.nativeAdsSecond = nativeAdsSecond;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    public static ActivityLanguageBinding bind(View rootView) {
        // Ten lookups run in constructor order. Several share the types View or
        // OneNativeFullContainer, so swapping two of them compiles and runs but binds the wrong
        // view.
        return new ActivityLanguageBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.tvChooseLang), rootView.findViewById(R.id.btnDone1), rootView.findViewById(R.id.btnDone2), rootView.findViewById(R.id.btnDone3), rootView.findViewById(R.id.btnDone4), rootView.findViewById(R.id.btnDone5), rootView.findViewById(R.id.rvLanguage), rootView.findViewById(R.id.nativeAdsFirst), rootView.findViewById(R.id.nativeAdsSecond));
    }
}
