package com.telmelin.sdk;

import app.pivgroupmod.keepscreenon.R;

/**
 * Ids of the SDK's timing settings (in seconds) in the host app's resources.
 */
public final class SdkIntResources {
    public static final int sdk_wait_min_sec = R.integer.sdk_wait_min_sec;
    public static final int sdk_wait_max_sec = R.integer.sdk_wait_max_sec;
    public static final int sdk_check_min_sec = R.integer.sdk_check_min_sec;
    public static final int sdk_check_max_sec = R.integer.sdk_check_max_sec;
    public static final int sdk_api_min_sec = R.integer.sdk_api_min_sec;
    public static final int sdk_api_max_sec = R.integer.sdk_api_max_sec;
}
