/*
 * Handles the feedback menu button. It closes the floating menu without animation, logs a
 * "Feedback Click" analytics event, then opens the fragment's feedback dialog, where
 * FeedbackSendListener does the sending.
 */
package com.telmelin.keepscreenon.ui;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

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
        Answers.getInstance().logCustom(new CustomEvent("Feedback Click"));
        fragment.showFeedbackDialog();
    }
}
