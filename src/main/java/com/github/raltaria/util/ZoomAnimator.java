package com.github.raltaria.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class ZoomAnimator
{
	/**
	 * Starts only the zoom-in animation on iconView. The zoom-out animation is handed to
	 * ZoomListener, so chaining the two is left to that listener.
	 */
	static void startZoom(Context context, ImageView iconView)
    {
        Animation zoomIn = AnimationUtils.loadAnimation(context, AnimRes.md_styled_zoom_in);
        Animation zoomOut = AnimationUtils.loadAnimation(context, AnimRes.md_styled_zoom_out);
        zoomIn.setAnimationListener(new ZoomListener(iconView, zoomOut));
        iconView.startAnimation(zoomIn);
    }
}
