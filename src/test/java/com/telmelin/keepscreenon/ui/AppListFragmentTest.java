/*
 * Exercises the app list screen end to end: AppListActivity hosts AppListFragment, which loads
 * installed packages in an AsyncTask, merges them with stored InstalledApp rows and shows
 * sectioned rows in a RecyclerView. Tests cover sorting and sections, toggling, the floating menu
 * actions (system apps, disable all, feedback), the first-run intro with its EULA and privacy
 * links, the usage access prompt and the rating prompt. Each test seeds preferences, package
 * manager entries and database rows before start(), because the fragment reads them while loading.
 * settle() then lets the load's posted result and any dialogs appear. Started activities and
 * services are read from the application shadow's queues.
 */
package com.telmelin.keepscreenon.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.pivgroupmod.keepscreenon.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telmelin.keepscreenon.MonitorService;
import com.telmelin.keepscreenon.data.InstalledApp;
import com.telmelin.sdk.eula.EulaActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
// The rating prompt reads System.currentTimeMillis(); instrumented, it follows Robolectric's clock.
@Config(instrumentedPackages = "com.kobakei.ratethisapp")
public class AppListFragmentTest
{
    private Application app;
    private SharedPreferences prefs;
    private AppListActivity activity;
    private AppListFragment fragment;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // AppLoadTask's background half runs at once on the calling thread; its onPostExecute
        // waits on the main looper like on a device.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test gets three installed packages: two ordinary ones whose labels differ in case,
        // and one flagged as a system app.
        install("com.example.beta", "Beta", 0);
        install("com.example.alpha", "alpha", 0);
        install("com.example.system", "Phone", ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String packageName, String label, int flags)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void start()
    {
        activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // The fragment is looked up from the layout, so tests can read its recyclerView and
        // adapter fields directly.
        fragment = (AppListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.app_list_fragment);
        settle();
    }

    private static void settle()
    {
        // Idles in three 100 ms steps rather than once, so work posted during one step also runs,
        // such as the load result that then shows a dialog or redraws rows; this also moves the
        // clock by 300 ms.
        for (int i = 0; i < 3; i++)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void skipIntro()
    {
        // With the intro marked as shown, the first-run dialog is skipped and tests start at the
        // list, or at the usage access prompt when access is not granted.
        prefs.edit().putBoolean("intro_shown", true).apply();
    }

    private static void storeRow(String packageName, boolean on)
    {
        InstalledApp row = new InstalledApp();
        row.setPackagename(packageName);
        row.setKeepscreenon(on);
        row.save();
    }

    /** The rows shown: "#header", or the app name, then "*" when checked and bold. */
    private List<String> rows()
    {
        RecyclerView list = fragment.recyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            // Each visible child is checked through its view holder; a holder with a header view
            // is a section title, and any other holder is an app row.
            AppViewHolder holder = (AppViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.header != null)
                rows.add("#" + holder.header.getText());
            else
            {
                // Every app row must have its icon loaded.
                assertNotNull(holder.icon.getDrawable());
                // A row counts as checked when the enabled icon shows. Its name must then be bold
                // and in the accent colour, and otherwise normal weight and not the accent colour.
                // The returned string encodes only the name and the checked mark.
                boolean checked = holder.enabledIcon.getVisibility() == View.VISIBLE;
                assertEquals(checked ? Typeface.BOLD : Typeface.NORMAL, holder.name.getTypefaceStyle());
                assertEquals(checked, holder.name.getCurrentTextColor() == app.getResources().getColor(R.color.colorAccent));
                rows.add(holder.name.getText() + (checked ? "*" : ""));
            }
        }
        return rows;
    }

    private Intent nextStarted()
    {
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean monitorServiceStarted()
    {
        Intent intent;
        boolean started = false;
        // Drains the whole queue of started services, so one call both answers whether
        // MonitorService was started and clears older starts before the next check.
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            started |= intent.getComponent() != null && intent.getComponent().getClassName().equals(MonitorService.class.getName());
        return started;
    }

    private static void clickSpan(TextView text, Class<? extends ClickableSpan> kind)
    {
        ((Spanned) text.getText()).getSpans(0, text.length(), kind)[0].onClick(text);
    }

    /** Usage access not granted, and the settings screen for it present. */
    private Intent usageAccessNotGranted()
    {
        Intent settings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);
        // Setting the usage stats op to ignored for this app's uid makes usage access read as not
        // granted, while the added resolve info lets the settings intent resolve.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        return settings;
    }

    private static String description(MaterialDialog dialog)
    {
        return ((TextView) dialog.getCustomView().findViewById(R.id.md_styled_dialog_description)).getText().toString();
    }

    @Test
    public void listShowsSectionsSortedWithStoredSettings()
    {
        skipIntro();
        storeRow("com.example.beta", true);
        start();

        // The Keep screen on section lists only checked apps. Downloaded apps follow, sorted
        // without regard to case, so alpha precedes Beta. A checked app appears in both sections,
        // and the system app is hidden by default.
        assertEquals(Arrays.asList("#Keep screen on", "Beta*", "#Downloaded apps", "alpha", "Beta*"), rows());
        // New packages got their rows; the app itself is not listed.
        assertEquals(3, InstalledApp.count(InstalledApp.class));
    }

    @Test
    public void entryMadeFromApplicationInfoLoadsItsLabelAndIcon() throws Exception
    {
        install("com.example.gamma", "Gamma", 0);
        // The entry is built from ApplicationInfo, and the two populate calls then fill its label
        // and icon from the package manager.
        InstalledApp entry = new InstalledApp(app.getPackageManager().getApplicationInfo("com.example.gamma", 0));
        entry.populateLabel(app.getPackageManager());
        entry.populateIcon(app.getPackageManager());

        assertEquals("Gamma", entry.getAppname());
        assertNotNull(entry.getIcon());
    }

    @Test
    public void tapTogglesAndRedrawsBothRowsOfTheApp()
    {
        skipIntro();
        storeRow("com.example.beta", true);
        start();
        // Discards the starts from the initial load, so the final check sees only the start caused
        // by the tap.
        monitorServiceStarted();

        // Turn off Beta from its row in the suggested section.
        fragment.recyclerView.getChildAt(1).performClick();
        settle();

        // Beta stays in the Keep screen on section, now unchecked, because only its rows are
        // redrawn and the sections are not rebuilt.
        assertEquals(Arrays.asList("#Keep screen on", "Beta", "#Downloaded apps", "alpha", "Beta"), rows());
        assertFalse(InstalledApp.find(InstalledApp.class, "packagename = ?", "com.example.beta").get(0).isKeepscreenon());
        // The toggle also starts MonitorService, whose intent carries the change to the service as
        // toggleInListReachesServiceCache shows.
        assertTrue(monitorServiceStarted());
    }

    @Test
    public void systemAppsMenuShowsAndHidesSystemSection()
    {
        skipIntro();
        start();
        // The system apps button is a floating action button whose label text switches along with
        // the preference.
        View button = activity.findViewById(R.id.menu_item_system_apps);

        button.performClick();
        settle();
        assertTrue(prefs.getBoolean("show_system_apps", false));
        assertEquals("Hide system apps", ((com.github.clans.fab.FloatingActionButton) button).getLabelText());
        // With system apps shown, a System apps section follows the downloaded ones; no Keep
        // screen on section appears because nothing is stored as checked.
        assertEquals(Arrays.asList("#Downloaded apps", "alpha", "Beta", "#System apps", "Phone"), rows());

        button.performClick();
        settle();
        assertEquals("Show system apps", ((com.github.clans.fab.FloatingActionButton) button).getLabelText());
        assertEquals(Arrays.asList("#Downloaded apps", "alpha", "Beta"), rows());
    }

    @Test
    public void disableAllDeletesStoredSettingsAndReloads()
    {
        skipIntro();
        storeRow("com.example.beta", true);
        // This row belongs to a package that is not installed, so the test also covers stored
        // settings for apps no longer present.
        storeRow("com.example.gone", true);
        start();
        monitorServiceStarted();

        activity.findViewById(R.id.menu_item_disable).performClick();
        settle();

        assertEquals(Arrays.asList("#Downloaded apps", "alpha", "Beta"), rows());
        // After the reload there is again one row per installed package other than the app itself,
        // none of them checked, and the row for the missing package is gone.
        assertEquals(3, InstalledApp.count(InstalledApp.class));
        assertTrue(InstalledApp.find(InstalledApp.class, "keepscreenon = ?", "1").isEmpty());
        assertTrue(monitorServiceStarted());
    }

    @Test
    public void loadFinishingAfterTheFragmentDetachedDoesNothing()
    {
        List<Runnable> background = new ArrayList<>();
        // Background work is held in a list instead of running inline, so the load can be finished
        // after the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        fragment = (AppListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.app_list_fragment);
        controller.pause().stop().destroy();

        // Running the held load now delivers its result to a fragment that has already been
        // destroyed.
        for (Runnable task : background)
            task.run();
        settle();

        // The adapter was never set and no dialog was shown, not even the intro.
        assertNull(fragment.adapter);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void sendFeedback(String text)
    {
        activity.findViewById(R.id.menu_item_feedback).performClick();
        settle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText(text);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static EditText findEditText(Dialog dialog)
    {
        // Searches the dialog's view tree breadth-first. Children are appended to the same list
        // the loop walks, so the loop ends once every view has been visited.
        List<View> views = new ArrayList<>(Arrays.asList(dialog.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++)
        {
            if (views.get(i) instanceof EditText)
                return (EditText) views.get(i);
            if (views.get(i) instanceof android.view.ViewGroup)
                for (int c = 0; c < ((android.view.ViewGroup) views.get(i)).getChildCount(); c++)
                    views.add(((android.view.ViewGroup) views.get(i)).getChildAt(c));
        }
        throw new AssertionError("no text field");
    }

    @Test
    public void feedbackSendsEmailChooserWithDebugInfo()
    {
        skipIntro();
        start();
        sendFeedback("Screen still turns off");

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals(app.getString(R.string.contact_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the typed text, two blank lines, then debug info that starts with the
        // package name and includes the SDK level.
        assertTrue(body, body.startsWith("Screen still turns off\n\n\nApp package: " + app.getPackageName()));
        assertTrue(body, body.contains("Build.VERSION.SDK_INT: "));
    }

    @Test
    public void feedbackWithoutEmailAppShowsToast()
    {
        skipIntro();
        start();
        // With activity checking on, starting an activity that no app can handle throws
        // ActivityNotFoundException, as on a device without an email app.
        shadowOf(app).checkActivities(true);
        sendFeedback("hello");

        assertEquals("No email app is installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunIntroLinksThenUsageAccessPromptOpensSettings()
    {
        usageAccessNotGranted();
        start();

        MaterialDialog intro = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertEquals(app.getString(R.string.showcase_text), description(intro));
        View header = intro.getCustomView().findViewById(R.id.md_styled_header_color);
        // The intro header is coloured with colorPrimaryDark.
        assertEquals(app.getResources().getColor(R.color.colorPrimaryDark), ((ColorDrawable) header.getBackground()).getColor());
        TextView eula = (TextView) intro.getCustomView().findViewById(R.id.eula_dialog_text);

        clickSpan(eula, EulaSpan.class);
        // The EULA span starts EulaActivity; building that activity from the started intent checks
        // that it shows the agreement text.
        EulaActivity eulaActivity = Robolectric.buildActivity(EulaActivity.class, nextStarted()).setup().get();
        String eulaText = ((TextView) shadowOf(eulaActivity).getContentView()).getText().toString();
        assertTrue(eulaText, eulaText.startsWith("Keep Screen On - End User License Agreement"));

        clickSpan(eula, PrivacySpan.class);
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_url), privacy.getDataString());

        // Accepting the intro closes it and, because usage access is not granted, shows the usage
        // access prompt next.
        intro.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(intro.isShowing());
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.enable_usage_access), description(prompt));

        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());

        // The intro shows only once.
        start();
        // On the second launch only the usage access prompt appears.
        assertEquals(app.getString(R.string.enable_usage_access), description((MaterialDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void usageAccessSettingsFailingShowsFailureDialog()
    {
        skipIntro();
        Intent settings = usageAccessNotGranted();
        start();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();

        // The settings screen went away before the tap.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(settings, "com.android.settings");
        shadowOf(app).checkActivities(true);
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        // The failure is reported in a new dialog with the failure text, and the app does not
        // crash.
        assertEquals(app.getString(R.string.enable_usage_access_failure), description((MaterialDialog) ShadowDialog.getLatestDialog()));
    }

    /** Launches the app on two days, seven times in all: the prompt's criteria (1 day, 7 launches). */
    private AlertDialog launchUntilRatingPrompt()
    {
        // Skipping the intro keeps the intro dialog from being mistaken for the prompt.
        skipIntro();
        for (int launch = 1; launch <= 7; launch++)
        {
            Dialog before = ShadowDialog.getLatestDialog();
            start();
            // After the first launch the clock moves one day, which meets the day criterion; the
            // launch count then builds to seven.
            if (launch == 1)
                shadowOf(getMainLooper()).idleFor(Duration.ofDays(1));
            if (launch < 7)
                assertEquals(before, ShadowDialog.getLatestDialog());
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void ratingNoOpensFeedbackDialog()
    {
        // The negative button of the rating prompt leads to the feedback dialog.
        launchUntilRatingPrompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingRateNowLogsAndOpensStore()
    {
        launchUntilRatingPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // The analytics call is checked through its log line under the Answers tag.
        assertEquals("custom event: It Works and Rate Click", ShadowLog.getLogsForTag("Answers").get(0).msg);
    }

    @Test
    public void ratingLaterMeansItWorksAndNeverAsksAgain()
    {
        launchUntilRatingPrompt().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertEquals("custom event: It Works Click", ShadowLog.getLogsForTag("Answers").get(0).msg);

        Dialog before = ShadowDialog.getLatestDialog();
        // Eight more launches, each a day apart, would meet the criteria again, yet no new dialog
        // appears.
        for (int launch = 1; launch <= 8; launch++)
        {
            start();
            shadowOf(getMainLooper()).idleFor(Duration.ofDays(1));
        }
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
