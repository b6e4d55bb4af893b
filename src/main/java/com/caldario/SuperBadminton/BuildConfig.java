package com.caldario.SuperBadminton;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
