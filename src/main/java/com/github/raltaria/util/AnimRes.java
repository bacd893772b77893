package com.github.raltaria.util;

/**
 * Animation resource ids of the styled dialog's header icon zoom.
 */
final class AnimRes
{
    static final int md_styled_zoom_in = R.anim.md_styled_zoom_in;
    static final int md_styled_zoom_out = R.anim.md_styled_zoom_out;
}
