package com.pritevan.deetvee;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
