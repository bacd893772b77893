/*
 * Reads eula.txt from the app's assets as UTF-8 and shows it in a TextView used as the whole
 * content view, then sends a "EulaViewed" analytics action.
 */
package com.telmelin.sdk.eula;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.telmelin.sdk.service.AnalyticsService;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

/**
 * Displays the EULA bundled in the app's assets.
 */
public class EulaActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AssetManager assets = getAssets();
		InputStream inputStream = null;
		String text;
		try {
			inputStream = assets.open("eula.txt");
			StringWriter writer = new StringWriter();
			IOUtils.copy(inputStream, writer, Charset.forName("UTF-8"));
			text = writer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			// onCreate ends here on a read failure, so no content view is set and no analytics
			// action is sent.
			return;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		TextView eulaTextView = new TextView(this);
		eulaTextView.setText(text);
		// The movement method lets long text scroll inside the bare TextView without a ScrollView.
		eulaTextView.setMovementMethod(new ScrollingMovementMethod());
		setContentView(eulaTextView);

		AnalyticsService.sendAction("EulaViewed");
	}
}
