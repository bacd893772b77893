package com.github.raltaria.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Material dialog with a coloured header that shows an icon, then a description and an optional
 * custom view. The dialog itself (buttons, window) is material-dialogs' own.
 */
public class StyledDialogBuilder
{
    private final Context context;
    private int description;
    private Integer icon;
    private Integer headerColor;
    private View customView;
    private int customViewPaddingLeft, customViewPaddingTop, customViewPaddingRight, customViewPaddingBottom;
    private boolean cancelable = true;
    private CharSequence positiveText;
    private MaterialDialog.SingleButtonCallback positiveCallback;
    private boolean iconAnimation;

    public StyledDialogBuilder(Context context)
    {
        this.context = context;
    }

    public StyledDialogBuilder setDescription(@StringRes int description)
    {
        this.description = description;
        return this;
    }

    public StyledDialogBuilder setIcon(@DrawableRes Integer icon)
    {
        this.icon = icon;
        return this;
    }

    /**
     * Header background; without one the header takes the theme's colorPrimary.
     */
    public StyledDialogBuilder setHeaderColor(@ColorRes Integer headerColor)
    {
        this.headerColor = headerColor;
        return this;
    }

    /**
     * View shown under the description, with the given padding in dp.
     */
    public StyledDialogBuilder setCustomView(View customView, int left, int top, int right, int bottom)
    {
        this.customView = customView;
        customViewPaddingLeft = left;
        customViewPaddingTop = top;
        customViewPaddingRight = right;
        customViewPaddingBottom = bottom;
        return this;
    }

    public StyledDialogBuilder setCancelable(Boolean cancelable)
    {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Positive button. A null callback leaves the button just closing the dialog.
     */
    public StyledDialogBuilder setPositive(CharSequence text, MaterialDialog.SingleButtonCallback callback)
    {
        positiveText = text;
        positiveCallback = callback;
        return this;
    }

    /**
     * Whether the header icon zooms in and out when the dialog shows.
     */
    public StyledDialogBuilder withIconAnimation(Boolean iconAnimation)
    {
        this.iconAnimation = iconAnimation;
        return this;
    }

    public MaterialDialog show()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.md_styled_dialog, null);

        View headerColorView = view.findViewById(ViewIds.md_styled_header_color);
        headerColorView.setBackgroundColor(headerColor != null
                ? ThemeUtils.getColorCompat(context, headerColor)
                : ThemeUtils.getPrimaryColor(context));

        ImageView headerPic = (ImageView) view.findViewById(ViewIds.md_styled_header_pic);
        headerPic.setImageResource(icon);

        TextView descriptionView = (TextView) view.findViewById(ViewIds.md_styled_dialog_description);
        descriptionView.setText(description);

        ViewGroup customViewFrame = (ViewGroup) view.findViewById(ViewIds.md_styled_dialog_custom_view);
        if (customView != null)
        {
            customViewFrame.addView(customView);
            customViewFrame.setPadding(ThemeUtils.dpToPx(context, customViewPaddingLeft),
                    ThemeUtils.dpToPx(context, customViewPaddingTop),
                    ThemeUtils.dpToPx(context, customViewPaddingRight),
                    ThemeUtils.dpToPx(context, customViewPaddingBottom));
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(view, false)
                .cancelable(cancelable)
                .positiveText(positiveText);
        if (positiveCallback != null)
            builder.onPositive(positiveCallback);

        MaterialDialog dialog = builder.show();
        if (iconAnimation)
            ZoomAnimator.startZoom(context, headerPic);
        return dialog;
    }
}
