package com.telmelin.sdk;

/**
 * Marker class: its package is the SDK's root package, which the exception parser keeps line numbers for.
 */
public final class SdkReserved {
}
