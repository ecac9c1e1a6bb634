package com.dg.dorrelio.mahjong.countrycorner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dg.dorrelio.mahjong.countrycorner";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1002025;
    public static final String VERSION_NAME = "1.2.25";
}
