/*
 * Declares an empty final class with no fields or methods.
 */
package com.telmelin.sdk.proto;

public final class ProtoOuterClass {
}
