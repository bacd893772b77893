package com.telmelin.keepscreenon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pivgroupmod.keepscreenon.R;

/**
 * Holder for both row kinds: a section header row has only header, an app row has only name, icon
 * and enabledIcon (the others stay null).
 */
class AppViewHolder extends RecyclerView.ViewHolder
{
    final TextView header;
    final TextView name;
    final ImageView icon;
    final ImageView enabledIcon;

    AppViewHolder(AppListAdapter adapter, View itemView)
    {
        super(itemView);
        header = (TextView) itemView.findViewById(R.id.header);
        name = (TextView) itemView.findViewById(R.id.app_name);
        icon = (ImageView) itemView.findViewById(R.id.app_icon);
        enabledIcon = (ImageView) itemView.findViewById(R.id.app_enabled_icon);
    }
}
