package com.telmelin.sdk;

import app.pivgroupmod.keepscreenon.R;

/**
 * Ids of the SDK's string settings in the host app's resources.
 */
public final class SdkStringResources {
    public static final int sdk_host = R.string.sdk_host;
    public static final int sdk_path = R.string.sdk_path;
}
