package com.telmelin.keepscreenon.ui;

import com.a.a.a.s;

/**
 * Each callback logs a different event name depending on isSupportedLanguage(). Only in a
 * supported language does b() also open the feedback dialog.
 */
class RatingCallback implements com.b.a.i
{
    final AppListFragment fragment;

    RatingCallback(AppListFragment appListFragment)
    {
        fragment = appListFragment;
    }

    @Override
    public void a()
    {
        if(AppListFragment.isSupportedLanguage())
        {
            com.a.a.a.a_2.c().a(new s("It Works and Rate Click"));
        }
        else
        {
            com.a.a.a.a_2.c().a(new s("Rate App Yes Click"));
        }
    }

    @Override
    public void b()
    {
        if(AppListFragment.isSupportedLanguage())
        {
            com.a.a.a.a_2.c().a(new s("Does Not Work Click"));

            // Ask the user for feedback
            fragment.showFeedbackDialog();
        }
        else
        {
            com.a.a.a.a_2.c().a(new s("Rate App No Click"));
        }
    }

    @Override
    public void c()
    {
        if(AppListFragment.isSupportedLanguage())
        {
            com.a.a.a.a_2.c().a(new s("It Works Click"));

            com.b.a.c.d(fragment.getActivity());
        }
        else
        {
            com.a.a.a.a_2.c().a(new s("Rate App Later Click"));
        }
    }
}
