/*
 * Clickable span over the terms text in the intro dialog. A tap starts the EULA activity, built
 * from the fragment's context, and logs a "Eula Viewed" analytics event. It dereferences
 * getActivity(), so it needs the fragment to be attached.
 */
package com.telmelin.keepscreenon.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.telmelin.sdk.eula.EulaActivity;

class EulaSpan extends ClickableSpan
{
    final AppListFragment fragment;

    EulaSpan(AppListFragment appListFragment)
    {
        super();
        fragment = appListFragment;
    }

    @Override
    public void onClick(View widget)
    {
        fragment.getActivity().startActivity(new Intent(fragment.getContext(), EulaActivity.class));
        Answers.getInstance().logCustom(new CustomEvent("Eula Viewed"));
    }
}
