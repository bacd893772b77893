package com.telmelin.keepscreenon.ui;

import android.view.View;

import com.a.a.a.s;

class FeedbackClickListener implements View.OnClickListener
{
    final AppListFragment fragment;

    FeedbackClickListener(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.fabMenu.close(false);
        // Logged before the dialog opens, so the event counts clicks even when the dialog is then
        // cancelled.
        com.a.a.a.a_2.c().a(new s("Feedback Click"));
        fragment.showFeedbackDialog();
    }
}
