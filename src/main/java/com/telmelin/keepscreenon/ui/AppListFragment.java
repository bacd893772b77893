/*
 * Fragment that shows the app list screen. onAttach caches the PackageManager and default
 * SharedPreferences, and onCreateView depends on both, so it only works once the fragment is
 * attached. onCreateView wires three floating menu buttons to small listener classes, each holding
 * a reference back to this fragment, and sets up the RecyclerView; every onResume starts an
 * AppLoadTask to fill it, and onStart drives the rating dialog. The remaining members serve those
 * listeners and dialogs: the feedback report, the one-time intro with clickable terms and privacy
 * text, and usage-access checks that share an "app_ops_error" flag through preferences.
 */
package com.telmelin.keepscreenon.ui;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.pivgroupmod.keepscreenon.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.raltaria.util.StyledDialogBuilder;
import com.kobakei.ratethisapp.RateThisApp;
import com.telmelin.keepscreenon.AppLogger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AppListFragment extends Fragment
{
    /**
     * Package-private so the menu button listeners can close the menu before they act.
     */
    FloatingActionMenu fabMenu;

    private FloatingActionButton disableButton;
    private FloatingActionButton systemAppsButton;
    private FloatingActionButton feedbackButton;

    /**
     * Both fields stay null until onAttach runs. AppListAdapter reads packageManager to load
     * icons, and SystemAppsClickListener reads and writes preferences.
     */
    PackageManager packageManager;
    SharedPreferences preferences;

    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Stays null until AppListAdapter binds its first row and stores that row's original name
     * colors. Rows switched off are later restored to these colors after the accent color has been
     * applied to them.
     */
    ColorStateList defaultTextColors = null;

    /**
     * Adapter for the {@link RecyclerView}.
     */
    AppListAdapter adapter = null;

    /**
     * A static set filled once by the initializer below and shared by every instance of the
     * fragment.
     */
    static final Set<String> excludedPackages = new HashSet<>();

    static {
        excludedPackages.add("com.nianticlabs.pokemongo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Initialize the view
        View view = inflater.inflate(R.layout.fragment_applist, container, false);

        // The locale and its language code are logged for diagnostics only. They do not affect the
        // layout.
        String locale_lang = Locale.getDefault().getLanguage();
        AppLogger.logInfo("Locale: " + Locale.getDefault());
        AppLogger.logInfo("Locale lang: " + locale_lang);

        // Setup FAB
        fabMenu = (FloatingActionMenu) view.findViewById(R.id.fab_menu);
        disableButton = (FloatingActionButton) view.findViewById(R.id.menu_item_disable);
        systemAppsButton = (FloatingActionButton) view.findViewById(R.id.menu_item_system_apps);
        feedbackButton = (FloatingActionButton) view.findViewById(R.id.menu_item_feedback);

        // Each listener gets this fragment so it can reach fabMenu, preferences and the dialog
        // helpers.
        disableButton.setOnClickListener(new DisableClickListener(this));
        systemAppsButton.setOnClickListener(new SystemAppsClickListener(this));
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));

        // The label has to match the stored toggle when the view is built, so the button names the
        // opposite of the current state. This line needs preferences already set by onAttach.
        updateSystemAppsLabel(preferences.getBoolean("show_system_apps", false));

        // Setup RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.installed_app_recyclerview);
        recyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Adds the library's default horizontal divider between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        return view;
    }

    /**
     * The label names the action a tap will perform. True, meaning system apps are shown, gives
     * the hide text. SystemAppsClickListener calls this with the value it has just flipped.
     */
    void updateSystemAppsLabel(boolean showSystemApps)
    {
        if(showSystemApps)
            systemAppsButton.setLabelText(getString(R.string.menu_hide_system_apps));
        else
            systemAppsButton.setLabelText(getString(R.string.menu_show_system_apps));
    }

    /**
     * Builds debug text used in feedback emails.
     *
     * @return string containing build information
     */
    final String buildDebugInfo()
    {
        // Empty defaults keep both lines in the report if the lookup fails. If the package info
        // has a null versionName, StringBuilder appends it as "null".
        String versionName = "";
        String versionCode = "";

        String appPackage = getActivity().getPackageName();
        try
        {
            // Flags of 0 are enough, because only versionCode and versionName are read.
            PackageInfo ourPackageInfo = packageManager.getPackageInfo(appPackage, 0);
            if (ourPackageInfo != null)
            {
                versionCode = Integer.toString(ourPackageInfo.versionCode);
                versionName = ourPackageInfo.versionName;
            }
        }
        catch (Exception e)
        {
            AppLogger.logThrowableDebug(e);
        }

        StringBuilder messageText = new StringBuilder();
        messageText.append("App package: ").append(appPackage).append("\n");
        messageText.append("App version name: ").append(versionName).append("\n");
        messageText.append("App version code: ").append(versionCode).append("\n");
        messageText.append("Locale: ").append(Locale.getDefault()).append("\n");
        messageText.append("Build.MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        messageText.append("Build.MODEL: ").append(Build.MODEL).append("\n");
        messageText.append("Build.VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        messageText.append("Build.VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");

        // The usage lines are added only while the fragment is attached. The "granted" line is
        // added only on KitKat or later, because hasUsageStatsAccess relies on AppOpsManager.
        if (getActivity() != null)
        {
            // Gives a line such as "Usage Stats Available: true".
            messageText.append("Usage Stats Available: ").append(isUsageAccessSettingsAvailable(getActivity())).append("\n");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            {
                messageText.append("Usage Stats Access Granted: ").append(hasUsageStatsAccess(getActivity())).append("\n");
            }
        }

        return messageText.toString();
    }

    /**
     * Displays a feedback dialog to allow the user to provide feedback
     */
    final void showFeedbackDialog()
    {
        // The EditText is the dialog's only content. The text is read later by
        // FeedbackSendListener when OK is tapped, not when the dialog is built.
        AlertDialog.Builder feedbackMessageAlert = new AlertDialog.Builder(getActivity());
        final EditText feedbackText = new EditText(getActivity());

        feedbackMessageAlert.setMessage(getString(R.string.feedback_message));
        feedbackMessageAlert.setTitle(getString(R.string.feedback_title));
        feedbackMessageAlert.setView(feedbackText);
        feedbackMessageAlert.setPositiveButton(getString(android.R.string.ok), new FeedbackSendListener(this, feedbackText));
        feedbackMessageAlert.setNegativeButton(getString(android.R.string.cancel), new CancelClickListener(this));
        feedbackMessageAlert.show();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Cached here because onCreateView and the listeners use them, and onAttach runs before
        // onCreateView in the fragment lifecycle.
        packageManager = context.getPackageManager();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Determines if the current device language is one of the listed languages.
     *
     * @return true if the current language is listed
     */
    static boolean isSupportedLanguage()
    {
        // getLanguage returns only the language code, so the region is ignored. For example, both
        // pt_BR and pt_PT give "pt" and match.
        String locale_lang = Locale.getDefault().getLanguage();
        AppLogger.logInfo("Locale lang: " + locale_lang);

        // RatingCallback uses this result to choose which event names it logs and whether "no"
        // opens the feedback dialog.
        return locale_lang.equals("en") || //English
                locale_lang.equals("ar") || //Arabic
                locale_lang.equals("de") || //German
                locale_lang.equals("es") || //Spanish
                locale_lang.equals("fr") || //French
                locale_lang.equals("ja") || //Japanese
                locale_lang.equals("pt") || //Portuguese
                locale_lang.equals("ru") || //Russian
                locale_lang.equals("tr") || //Turkish
                locale_lang.equals("zh");   //Chinese
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Sets the library's thresholds of 1 day since install and 7 launches before the rating
        // dialog may appear.
        RateThisApp.init(new RateThisApp.Config(1, 7));

        // Callbacks for the rating dialog
        RateThisApp.setCallback(new RatingCallback(this));

        // onCreate records this launch before showRateDialogIfNeeded compares the stored counts
        // against the configured thresholds, so the order of these calls matters.
        RateThisApp.onCreate(getActivity());

        RateThisApp.showRateDialogIfNeeded(getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A new task runs on every resume, so the list is reloaded each time the user returns, for
        // example from the settings or EULA screens.
        new AppLoadTask(this).execute();
    }

    /**
     * Shows the intro dialog if it has not been shown yet.
     * @return true if the intro dialog was shown
     */
    final boolean showIntroIfNeeded()
    {
        // "intro_shown" defaults to false, so the intro appears on first use and whenever
        // preferences have been cleared.
        if (getActivity() != null && !preferences.getBoolean("intro_shown", false))
        {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.intro_eula_dialog, null);

            TextView eulaText = (TextView) view.findViewById(R.id.eula_dialog_text);
            String termsAndConditionsString = getActivity().getText(R.string.eula_terms_and_conditions).toString();
            String privacyPolicyString = getActivity().getText(R.string.eula_privacy).toString();
            // Appending "" turns the CharSequence resource into a plain String.
            String eulaString = getActivity().getText(R.string.intro_eula_message) + "";
            eulaString += "\n\n";
            // Each offset is taken as the current length just before its text is appended, so each
            // span covers exactly that text. For example, a 10-character message plus "\n\n" puts
            // the terms at 12. With 5-character terms text, the privacy text starts at 12 + 5 + 1
            // = 18.
            int termsAndConditionsOffset = eulaString.length();
            eulaString += termsAndConditionsString;
            eulaString += "\n";
            int privacyPolicyOffset = eulaString.length();
            eulaString += privacyPolicyString;

            SpannableString ss = new SpannableString(eulaString);

            EulaSpan termsAndConditionsSpan = new EulaSpan(this);
            PrivacySpan privacyPolicySpan = new PrivacySpan(this);

            ss.setSpan(termsAndConditionsSpan, termsAndConditionsOffset, termsAndConditionsOffset + termsAndConditionsString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(privacyPolicySpan, privacyPolicyOffset, privacyPolicyOffset + privacyPolicyString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            eulaText.setText(ss);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // the links would not respond.
            eulaText.setMovementMethod(LinkMovementMethod.getInstance());

            // The dialog cannot be cancelled, so OK is its only exit, and OK runs
            // IntroDismissCallback, which then shows the usage-access prompt. The "intro_shown"
            // flag is written right after show() returns rather than on dismissal, so the intro is
            // not shown again even if the app closes while it is open.
            new StyledDialogBuilder(getActivity())
                    .setDescription(R.string.showcase_text)
                    .setIcon(R.drawable.ic_intro)
                    .setHeaderColor(R.color.colorPrimaryDark)
                    .setCustomView(view, 26, 26, 26, 15)
                    .setCancelable(false)
                    .setPositive(getString(android.R.string.ok), new IntroDismissCallback(this))
                    .withIconAnimation(true)
                    .show();

            // Only show the intro once
            preferences.edit().putBoolean("intro_shown", true).apply();
            return true;
        }

        return false;
    }

    /**
     * Determines if this app has been granted usage stats access.
     *
     * @param context Application context
     *
     * @return true if usage stats access is granted
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasUsageStatsAccess(Context context)
    {
        // This method is static, so it gets the default preferences from the context. These are
        // the same preferences the instance field points to.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try
        {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports the mode instead of throwing. Only MODE_ALLOWED counts as
            // granted, so MODE_DEFAULT or MODE_IGNORED gives false.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);

            // A successful check clears "app_ops_error", so a device that failed once can be
            // prompted again later.
            prefs.edit().putBoolean("app_ops_error", false).apply();

            return (mode == AppOpsManager.MODE_ALLOWED);
        }
        catch (NoClassDefFoundError e)
        {
            // AppOps Manager class does not exist on this version of Android
            prefs.edit().putBoolean("app_ops_error", true).apply();
            AppLogger.logThrowable(e);
        }
        catch (IllegalArgumentException e)
        {
            // Every failure branch sets "app_ops_error", and showUsageAccessPrompt reads that flag
            // to stop showing the prompt.
            prefs.edit().putBoolean("app_ops_error", true).apply();
            AppLogger.logThrowable(e);
        }
        catch (Throwable e)
        {
            // This catch covers anything else thrown during the check, and logs it only at debug
            // level.
            prefs.edit().putBoolean("app_ops_error", true).apply();
            AppLogger.logThrowableDebug(e);
        }

        // This line is reached only after one of the catches, so any failure counts as access not
        // granted.
        return false;
    }

    /**
     * Determines if the device has a system settings activity for enabling usage access/stats.
     *
     * @param context Application context
     * @return true if the settings activity exists
     */
    public static boolean isUsageAccessSettingsAvailable(Context context)
    {
        // resolveActivity returns null when no activity handles the action, so this returns false
        // rather than throwing.
        final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * If the device has the usage access settings screen and access has not been granted,
     * prompts the user to enable usage access.
     */
    final void showUsageAccessPrompt()
    {
        // The prompt is shown only if all four conditions hold: the settings screen exists, the
        // device runs KitKat or later, no earlier AppOps error was recorded, and access is not yet
        // granted. For example, once hasUsageStatsAccess has failed and stored the error flag, no
        // prompt appears even though the settings screen exists.
        try
        {
            if (getActivity() != null)
            {
                if (isUsageAccessSettingsAvailable(getActivity()))
                {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                    {
                        if (!preferences.getBoolean("app_ops_error", false))
                        {
                            if (!hasUsageStatsAccess(getActivity()))
                            {
                                // The dialog can be cancelled, so dismissing it does nothing more.
                                // Only the positive button, through UsageAccessDialogListener,
                                // opens the settings screen.
                                new StyledDialogBuilder(getActivity())
                                        .setDescription(R.string.enable_usage_access)
                                        .setIcon(R.drawable.ic_settings_black_48px)
                                        .setHeaderColor(R.color.colorPrimaryDark)
                                        .setCancelable(true)
                                        .setPositive(getString(R.string.enable_usage_access_ok), new UsageAccessDialogListener(this))
                                        .withIconAnimation(true)
                                        .show();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            AppLogger.logThrowableDebug(e);
        }
    }

    /**
     * Function to get list of installed packages
     * @param pm {@link PackageManager} to query
     * @param flags flags passed to the {@link PackageManager}
     * @return List of installed packages
     */
    public static List<PackageInfo> getInstalledPackageList(PackageManager pm, int flags)
    {
        try
        {
            // This is the normal path. Any exception falls through to the shell fallback below.
            return pm.getInstalledPackages(flags);
        }
        catch (Exception e)
        {
            AppLogger.logThrowableDebug(e);
        }

        // Try reading packages via shell command
        List<PackageInfo> installedPackages = new ArrayList<>();
        try
        {
            // Each output line looks like "package:com.example.app". Taking the text after the
            // first ':' gives the package name. If a line has no colon, indexOf returns -1, so the
            // whole line is used.
            Process p = Runtime.getRuntime().exec("pm list packages");
            BufferedReader br = null;
            try
            {
                br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while((line = br.readLine()) != null)
                {
                    // An unknown name makes getPackageInfo throw NameNotFoundException. The inner
                    // catch handles it, which ends the loop and skips the remaining lines.
                    installedPackages.add(pm.getPackageInfo(line.substring(line.indexOf(':') + 1), flags));
                }
                // The method waits for the process to exit only after all of its output has been
                // read.
                p.waitFor();
            }
            catch (Exception e)
            {
                AppLogger.logThrowableDebug(e);
            }
            finally
            {
                // The reader is closed whether the loop finishes or throws. A failure while
                // closing is only logged.
                if(br != null)
                {
                    try
                    {
                        br.close();
                    }
                    catch (IOException e)
                    {
                        AppLogger.logThrowableDebug(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Reached if exec itself fails. In that case the list stays empty.
            AppLogger.logThrowableDebug(e);
        }

        return installedPackages;
    }
}
