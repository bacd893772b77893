/*
 * Database record, stored through Sugar ORM, holding an installed app's package name, label and
 * keep-screen-on flag; the fields marked Ignore (ApplicationInfo, icon and attached views) live
 * only in memory. The label and icon are loaded from the ApplicationInfo, so populateLabel and
 * populateIcon need it set, which the no-argument constructor does not do. All instances share
 * icons through a static LRU cache keyed by package name.
 */
package com.telmelin.keepscreenon.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.view.View;

import com.telmelin.keepscreenon.AppLogger;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstalledApp extends SugarRecord {

    /**
     * A budget of 4,194,304 bytes, measured by sizeOf below.
     */
    private static final int cacheSize = 4 * 1024 * 1024; // 4 MiB
    private static LruCache<String, Drawable> iconCache = new LruCache<String, Drawable>(cacheSize) {
        // returns the size in bytes; non-bitmap drawables count as 0
        @Override
        protected int sizeOf(String key, Drawable value) {
            // Only bitmap drawables are weighed; other drawables count 0 and never push the cache
            // toward eviction.
            int result = 0;
            if (value instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
                result = bitmap.getByteCount();
                AppLogger.logInfo(String.format(Locale.US, "package %s bytes %d", key, result));
            } else {
                AppLogger.logDebug(String.format(Locale.US, "package %s drawable class %s", key, value.getClass().getName()));
            }
            return result;
        }
    };

    @Ignore
    private ApplicationInfo applicationInfo;

    private String appname;
    private String packagename;
    private boolean keepscreenon;

    @Ignore
    private Drawable icon;

    @Ignore
    private List<View> views;

    public InstalledApp() {
        views = new ArrayList<View>();
    }

    public InstalledApp(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
        // New records start with keepscreenon false and have no label until populateLabel runs.
        this.packagename = applicationInfo.packageName;
        this.keepscreenon = false;

        views = new ArrayList<View>();
    }

    @Override
    public String toString() {
        // The flag prints as 1 or 0.
        return String.format(Locale.getDefault(),
                "InstalledApp {appname: %s packagename: %s keepscreenon: %d",
                appname, packagename,
                keepscreenon ? 1 : 0);
    }

    public void populateLabel(PackageManager packageManager) {
        appname = applicationInfo.loadLabel(packageManager).toString();
    }

    public void populateIcon(PackageManager packageManager) {
        // Locking the static cache makes the check and the load one step across threads, so
        // concurrent calls for one package load its icon at most once while it stays cached.
        synchronized (iconCache) {
            if (iconCache.get(packagename) == null) {
                AppLogger.logInfo("cache miss " + packagename);
                // A failed load leaves icon null and caches nothing, so a later call tries again.
                try {
                    icon = applicationInfo.loadIcon(packageManager);
                    iconCache.put(packagename, icon);
                } catch (Throwable t) {
                    AppLogger.logThrowableDebug(t);
                    icon = null;
                }
            } else {
                AppLogger.logInfo("cache hit " + packagename);
                // Every cache access happens under this lock, so the entry found above is still
                // present here.
                icon = iconCache.get(packagename);
            }
        }
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public boolean isKeepscreenon() {
        return keepscreenon;
    }

    public void setKeepscreenon(boolean keepscreenon) {
        this.keepscreenon = keepscreenon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public List<View> getViews() {
        return views;
    }

    /**
     * Replaces the list rather than clearing it, so a list returned earlier by getViews keeps its
     * old contents.
     */
    public void clearViews() {
        this.views = new ArrayList<View>();
    }
    public void addView(View view) {
        views.add(view);
    }
}
