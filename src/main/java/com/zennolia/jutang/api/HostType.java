/*
 * Holds integer constants for choosing and counting host types.
 */
package com.zennolia.jutang.api;

public class HostType {
    public static final int DEFAULT_HOST = 1;
    public static final int TYPE_COUNT = 3;
}
