/*
 * Clickable span over the privacy-policy text in the intro dialog. A tap reads the URL from a
 * string resource, opens it with an ACTION_VIEW intent so the handler for that URL shows it, and
 * logs a "Privacy Policy Viewed" analytics event. It calls getActivity() directly, so the fragment
 * must be attached.
 */
package com.telmelin.keepscreenon.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import app.pivgroupmod.keepscreenon.R;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

class PrivacySpan extends ClickableSpan
{
    final AppListFragment fragment;

    PrivacySpan(AppListFragment appListFragment)
    {
        super();
        fragment = appListFragment;
    }

    @Override
    public void onClick(View widget)
    {
        String privacyPolicyUrl = fragment.getActivity().getText(R.string.privacy_url).toString();
        Intent nextWindowIntent = new Intent(Intent.ACTION_VIEW);
        nextWindowIntent.setData(Uri.parse(privacyPolicyUrl));
        fragment.getActivity().startActivity(nextWindowIntent);

        Answers.getInstance().logCustom(new CustomEvent("Privacy Policy Viewed"));
    }
}
