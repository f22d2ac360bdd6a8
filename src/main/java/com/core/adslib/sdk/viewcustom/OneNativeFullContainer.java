/*
 * A FrameLayout that builds its two children in code: an empty frame for the ad and, above it, a
 * shimmer over a grey block.
 */
package com.core.adslib.sdk.viewcustom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * An ad slot: a shimmer placeholder, shimmering while the ad loads (its owner starts and stops it),
 * and the frame the ad is put in.
 */
public class OneNativeFullContainer extends FrameLayout {
    private final ShimmerFrameLayout shimer;
    private final FrameLayout frameContainer;

    public OneNativeFullContainer(Context context) {
        this(context, null);
    }

    public OneNativeFullContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameContainer = new FrameLayout(context);
        // The ad frame is added first and the shimmer second, so the shimmer is drawn over the
        // frame while it is visible.
        addView(frameContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shimer = new ShimmerFrameLayout(context);
        // Auto-start is off, so the shimmer animates only after startShimmer is called.
        shimer.setShimmer(new Shimmer.AlphaHighlightBuilder().setAutoStart(false).build());
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.LTGRAY);
        // 120 dp in pixels: at density 2.0 this is 240 px, the placeholder's fixed height.
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        shimer.addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(shimer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ShimmerFrameLayout getShimer() {
        return shimer;
    }

    public FrameLayout getFrameContainer() {
        return frameContainer;
    }
}
