package com.lanvonia.thesunkeyofheavendemoversion;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lanvonia.thesunkeyofheavendemoversion";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 200154;
    public static final String VERSION_NAME = "0.1";
}
