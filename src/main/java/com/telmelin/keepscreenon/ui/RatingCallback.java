/*
 * Receives the rating dialog's three button callbacks and reports each one as an analytics event,
 * branching each time on AppListFragment.isSupportedLanguage().
 */
package com.telmelin.keepscreenon.ui;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.kobakei.ratethisapp.RateThisApp;

/**
 * Each callback logs a different event name depending on isSupportedLanguage(). Only in a
 * supported language does onNoClicked() also open the feedback dialog.
 */
class RatingCallback implements RateThisApp.Callback
{
    final AppListFragment fragment;

    RatingCallback(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void onYesClicked()
    {
        if(AppListFragment.isSupportedLanguage())
        {
            Answers.getInstance().logCustom(new CustomEvent("It Works and Rate Click"));
        }
        else
        {
            Answers.getInstance().logCustom(new CustomEvent("Rate App Yes Click"));
        }
    }

    @Override
    public void onNoClicked()
    {
        // showFeedbackDialog builds its dialog from getActivity(), so this branch needs the
        // fragment to still be attached when the callback fires.
        if(AppListFragment.isSupportedLanguage())
        {
            Answers.getInstance().logCustom(new CustomEvent("Does Not Work Click"));

            // Ask the user for feedback
            fragment.showFeedbackDialog();
        }
        else
        {
            Answers.getInstance().logCustom(new CustomEvent("Rate App No Click"));
        }
    }

    @Override
    public void onCancelClicked()
    {
        if(AppListFragment.isSupportedLanguage())
        {
            Answers.getInstance().logCustom(new CustomEvent("It Works Click"));

            // stopRateDialog tells the library not to show the dialog again. So in a supported
            // language, Cancel ends future prompts, while in other languages Cancel leaves the
            // dialog able to return once the thresholds are met.
            RateThisApp.stopRateDialog(fragment.getActivity());
        }
        else
        {
            Answers.getInstance().logCustom(new CustomEvent("Rate App Later Click"));
        }
    }
}
