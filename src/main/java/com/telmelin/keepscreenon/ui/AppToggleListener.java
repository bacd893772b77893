package com.telmelin.keepscreenon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmelin.keepscreenon.AppLogger;
import com.telmelin.keepscreenon.MonitorService;
import com.telmelin.keepscreenon.data.InstalledApp;

/**
 * Row tap: flips the app's keep-screen-on setting, stores it and redraws its rows.
 */
class AppToggleListener implements View.OnClickListener
{
    final AppListAdapter adapter;
    final InstalledApp app;
    final int relativePosition;
    final int absolutePosition;

    AppToggleListener(AppListAdapter appListAdapter, InstalledApp installedApp, int relativePosition, int absolutePosition)
    {
        adapter = appListAdapter;
        app = installedApp;
        this.relativePosition = relativePosition;
        this.absolutePosition = absolutePosition;
    }

    @Override
    public void onClick(View v)
    {
        app.setKeepscreenon(!app.isKeepscreenon());
        app.save();
        AppLogger.logInfo("toggled " + app + " at " + relativePosition + "/" + absolutePosition);

        // absolutePosition counts app rows only, not the section headers, so the rows to redraw are
        // found from the views this app was bound to: the tapped row and, for an app that is on,
        // its row in the other section (the same InstalledApp is behind both). A view since
        // recycled for another app only gets an extra redraw.
        for (View view : app.getViews())
        {
            int position = adapter.fragment.recyclerView.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION)
                adapter.notifyItemChanged(position);
        }

        // The service keeps a cache of the stored rows; starting it again reloads that cache.
        MonitorService.startService(v.getContext());
    }
}
