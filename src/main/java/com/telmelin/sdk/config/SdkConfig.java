package com.telmelin.sdk.config;

import android.content.Context;
import android.content.res.Resources;

import com.telmelin.sdk.SdkIntResources;
import com.telmelin.sdk.SdkStringResources;

/**
 * Server and timing settings are read from app resources once, when the object is built. Later
 * resource changes are not picked up.
 */
public class SdkConfig {
    private Context context;
    public SdkConfig(Context context) {
        this.context = context;
        loadConfig();
    }

    public String host;
    public String path;
    public long waitMinMillis;
    public long waitMaxMillis;
    public long checkMinMillis;
    public long checkMaxMillis;
    public long apiMinMillis;
    public long apiMaxMillis;

    /**
     * Resource values are in seconds and are stored in milliseconds. The cast to long comes before
     * the multiply, so 3,000,000 seconds gives 3,000,000,000 ms instead of overflowing int.
     */
    private void loadConfig() {
        Resources res = context.getResources();
        this.host = res.getString(SdkStringResources.sdk_host);
        this.path = res.getString(SdkStringResources.sdk_path);
        this.waitMinMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_wait_min_sec);
        this.waitMaxMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_wait_max_sec);
        this.checkMinMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_check_min_sec);
        this.checkMaxMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_check_max_sec);
        this.apiMinMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_api_min_sec);
        this.apiMaxMillis = 1000*(long)res.getInteger(SdkIntResources.sdk_api_max_sec);
    }
}
