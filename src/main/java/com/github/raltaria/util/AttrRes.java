package com.github.raltaria.util;

/**
 * Theme attribute ids read by ThemeUtils.
 */
final class AttrRes
{
    static final int colorPrimary = R.attr.colorPrimary;
}
