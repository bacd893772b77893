/*
 * OK-button handler for the feedback dialog. It reads the user's text at click time, appends the
 * fragment's debug report, and offers the result as an email through an app chooser.
 */
package com.telmelin.keepscreenon.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import app.pivgroupmod.keepscreenon.R;

class FeedbackSendListener implements DialogInterface.OnClickListener
{
    final AppListFragment fragment;
    final EditText feedbackText;

    FeedbackSendListener(AppListFragment appListFragment, EditText editText)
    {
        fragment = appListFragment;
        feedbackText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Three newlines separate the user's text from the report. For example, typing "Crashes"
        // gives "Crashes", two blank lines, then the "App package:" line.
        String feedbackMessage = feedbackText.getText().toString() + "\n\n\n";
        feedbackMessage += fragment.buildDebugInfo();

        // Send feedback
        Intent feedbackEmailIntent = new Intent(Intent.ACTION_SEND);
        feedbackEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.contact_email)});
        feedbackEmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Keep Screen On feedback");
        feedbackEmailIntent.putExtra(Intent.EXTRA_TEXT, feedbackMessage);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        feedbackEmailIntent.setType("message/rfc822");

        try
        {
            // The chooser always asks which app to use. If no activity can be started, the catch
            // shows a short toast saying no email client is available.
            fragment.startActivity(Intent.createChooser(feedbackEmailIntent, fragment.getString(R.string.feedback_email_prompt)));
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.feedback_no_email_client), Toast.LENGTH_SHORT).show();
        }
    }
}
