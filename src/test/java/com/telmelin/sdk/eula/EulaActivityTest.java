/*
 * Checks, under Robolectric, that launching EulaActivity shows the text of the eula.txt asset as
 * the first child of the content view and records an analytics hit for the view.
 */
package com.telmelin.sdk.eula;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmelin.sdk.service.AnalyticsService;
import com.telmelin.sdk.service.Hits;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {

    @Test
    public void showsEulaAndSendsEulaViewed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Hits are reset first so that the await below matches a hit from this activity rather
        // than one left by an earlier test.
        Hits.reset();
        AnalyticsService.initialize(app);

        EulaActivity activity = Robolectric.buildActivity(EulaActivity.class).setup().get();

        String eula;
        try (InputStream in = app.getAssets().open("eula.txt")) {
            eula = IOUtils.toString(in, "UTF-8");
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(eula, ((TextView) content.getChildAt(0)).getText().toString());
        // The trailing comma ends the action field, so an action name that only starts with
        // EulaViewed would not count.
        Hits.await("ec=OaiSdk", "ea=EulaViewed,");
    }
}
