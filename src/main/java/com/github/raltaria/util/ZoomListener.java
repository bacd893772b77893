package com.github.raltaria.util;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Chains the zoom-out animation after the zoom-in that ZoomAnimator started on the header icon.
 */
class ZoomListener implements Animation.AnimationListener
{
    private final ImageView view;
    private final Animation zoomOut;

    ZoomListener(ImageView view, Animation zoomOut)
    {
        this.view = view;
        this.zoomOut = zoomOut;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Nothing to do until the zoom-in ends.
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        view.startAnimation(zoomOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // The zoom-in does not repeat.
    }
}
