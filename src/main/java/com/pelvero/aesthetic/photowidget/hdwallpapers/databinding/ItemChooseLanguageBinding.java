/*
 * Binds one row of the language list: a card with the country name, flag and a selection radio
 * button, plus an inner card named llItemChangeLanguage. inflate creates the row for the given
 * parent and bind looks up the four children by id, so an adapter can set text, image and checked
 * state per position.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/item_choose_language.xml. */
public final class ItemChooseLanguageBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView tvCountryName;
    public final ImageView imgFlag;
    /**
     * A MaterialCardView inside the root card and distinct from rootView; changes made on it do
     * not touch the outer card.
     */
    public final MaterialCardView llItemChangeLanguage;
    /**
     * Outside a RadioGroup, checking this button does not uncheck the one in another row; the
     * caller sets every row's state.
     */
    public final RadioButton rbSelect;

    private ItemChooseLanguageBinding(MaterialCardView rootView, TextView tvCountryName, ImageView imgFlag, MaterialCardView llItemChangeLanguage, RadioButton rbSelect) {
        this.rootView = rootView;
        this.tvCountryName = tvCountryName;
        this.imgFlag = imgFlag;
        this.llItemChangeLanguage = llItemChangeLanguage;
        this.rbSelect = rbSelect;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemChooseLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_language, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemChooseLanguageBinding bind(View rootView) {
        return new ItemChooseLanguageBinding((MaterialCardView) rootView, rootView.findViewById(R.id.tvCountryName), rootView.findViewById(R.id.imgFlag), rootView.findViewById(R.id.llItemChangeLanguage), rootView.findViewById(R.id.rbSelect));
    }
}
