package com.github.raltaria.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

class ThemeUtils
{
	static int getPrimaryColor(Context context)
	{
		final TypedValue value = new TypedValue ();
		// Passing true follows references through to the final value. value.data holds a color
		// only when colorPrimary resolves to one.
		context.getTheme().resolveAttribute (AttrRes.colorPrimary, value, true);
		return value.data;
	}


	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 2.625, 3
	 * dp gives 7.875 + 0.5, which becomes 8 px.
	 */
	static int dpToPx(Context context, int dp)
	{
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return (int) ((displayMetrics.density * dp) + 0.5f);
	}

	static int getColorCompat(Context context, @ColorRes int resId) {
		return ContextCompat.getColor(context, resId);
	}
}
