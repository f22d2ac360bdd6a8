/*
 * Holds the settings screen's back button and two row views as typed fields. inflate inflates
 * parentless, and bind casts the root to LinearLayout. bind then finds each child by id once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_setting.xml. */
public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    /**
     * Each row is a single TextView, so its label and any click listener attach to the same view.
     */
    public final TextView rowLanguage;
    public final TextView rowPrivacy;

    private ActivitySettingBinding(LinearLayout rootView, TextView btnBack, TextView rowLanguage, TextView rowPrivacy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rowLanguage = rowLanguage;
        this.rowPrivacy = rowPrivacy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false));
    }

    public static ActivitySettingBinding bind(View rootView) {
        // An id with no matching view under the root leaves its field null.
        return new ActivitySettingBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.rowLanguage), rootView.findViewById(R.id.rowPrivacy));
    }
}
