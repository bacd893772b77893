package com.telmelin.keepscreenon.ui;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pivgroupmod.keepscreenon.R;

import com.telmelin.keepscreenon.AppLogger;
import com.telmelin.keepscreenon.data.InstalledApp;

import java.util.List;

/**
 * Sectioned list with suggested apps, then downloaded apps, then system apps. A null systemApps
 * drops the third section.
 */
public class AppListAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
{
    /**
     * Fragment that created this adapter.
     */
    final AppListFragment fragment;

    /**
     * List of suggested applications.
     */
    private List<InstalledApp> suggestedApps;

    /**
     * List of downloaded applications.
     */
    private List<InstalledApp> downloadedApps;

    /**
     * List of system applications.
     */
    private List<InstalledApp> systemApps;

    /**
     * New view holder object provided by the adapter.
     *
     * @param parent   parent ViewGroup
     * @param viewType current view type (header or item)
     * @return view holder for the view type
     */
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;

        // Only the header view type gets the header layout. Any other value gets an app row.
        if (viewType == VIEW_TYPE_HEADER)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);

        return new AppViewHolder(this, view);
    }

    /**
     * Binds a section header.
     * @param holder Object the data will be bound to
     * @param section Section index
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section)
    {
        bindSectionHeader((AppViewHolder) holder, section);
    }

    /**
     * Binds an item.
     * @param holder Object the data will be bound to
     * @param section Section index
     * @param relativePosition Item index within the section
     * @param absolutePosition Absolute index of the item in the list
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition)
    {
        bindAppView((AppViewHolder) holder, section, relativePosition, absolutePosition);
    }

    /**
     * Default constructor.
     * @param appListFragment Fragment for which to create the adapter
     * @param suggestedApps Suggested apps, in the first section
     * @param downloadedApps Downloaded apps, in the second section
     * @param systemApps System apps, in the third section
     */
    public AppListAdapter(AppListFragment appListFragment, List suggestedApps, List downloadedApps, List systemApps)
    {
        super();
        fragment = appListFragment;

        // The lists are stored as given. Suggested and downloaded must be non-null, because the
        // section counts call size() on them.
        this.downloadedApps = downloadedApps;
        this.suggestedApps = suggestedApps;
        this.systemApps = systemApps;
    }

    @Override
    public int getSectionCount()
    {
        // Two or three sections: system apps form a section only when that list was passed
        // non-null.
        return (systemApps != null ? 3 : 2);
    }

    @Override
    public int getItemCount(int section)
    {
        switch (section)
        {
            case 0:
                return suggestedApps.size();
            case 1:
                return downloadedApps.size();
            case 2:
                return systemApps.size();
            // Any section beyond the three reports no items.
            default:
                return 0;
        }
    }

    /**
     * Binds the section header view.
     * @param holder Object the data will be bound to
     * @param section Section index
     */
    public void bindSectionHeader(AppViewHolder holder, int section)
    {
        switch (section)
        {
            case 0:
                holder.header.setText(fragment.getString(R.string.section_header_suggested));
                break;
            case 1:
                holder.header.setText(fragment.getString(R.string.section_header_downloaded));
                break;
            case 2:
                holder.header.setText(fragment.getString(R.string.section_header_system));
                break;
            default:
                break;
        }
    }

    /**
     * Binds the app views.
     * @param holder Object the data will be bound to
     * @param section Section index
     * @param relativePosition Item index within the section
     * @param absolutePosition Absolute index of the item in the list
     */
    public void bindAppView(final AppViewHolder holder, int section, final int relativePosition, final int absolutePosition)
    {
        final InstalledApp app;
        switch (section)
        {
            case 0:
                app = suggestedApps.get(relativePosition);
                break;
            case 1:
                app = downloadedApps.get(relativePosition);
                break;
            case 2:
                app = systemApps.get(relativePosition);
                break;
            default:
                // Only sections 0 to 2 exist. Any other index means the section count and the data
                // disagree.
                throw new RuntimeException("Unknown section");
        }

        app.populateIcon(fragment.packageManager);

        // Display name label
        holder.name.setText(app.getAppname());

        // App icon
        try
        {
            // Apps without an icon get the default launcher image. Any error while setting it
            // leaves the icon empty instead of breaking the bind.
            if (app.getIcon() == null)
                holder.icon.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_launcher_default));
            else
                holder.icon.setImageDrawable(app.getIcon());
        }
        catch (Throwable t)
        {
            holder.icon.setImageDrawable(null);
            AppLogger.logThrowableDebug(t);
        }

        // Text color
        if (fragment.defaultTextColors == null)
            fragment.defaultTextColors = holder.name.getTextColors();

        app.addView(holder.itemView);

        // A new listener on each bind carries the current app and positions, so a recycled row
        // never keeps a previous app's listener.
        holder.itemView.setOnClickListener(new AppToggleListener(this, app, relativePosition, absolutePosition));

        // Both branches set color, check mark and typeface, because a recycled row otherwise keeps
        // whatever the previous app set.
        if (app.isKeepscreenon())
        {
            // Make more bold and show check when on
            holder.name.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
            holder.enabledIcon.setVisibility(View.VISIBLE);
            holder.name.setTypeface(null, Typeface.BOLD);
        }
        else
        {
            // Use default style when off
            holder.name.setTextColor(fragment.defaultTextColors);
            // INVISIBLE keeps the check mark's space, so names stay aligned whether the app is on
            // or off.
            holder.enabledIcon.setVisibility(View.INVISIBLE);
            holder.name.setTypeface(null, Typeface.NORMAL);
        }
    }
}
