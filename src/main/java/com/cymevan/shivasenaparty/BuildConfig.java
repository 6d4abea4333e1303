package com.cymevan.shivasenaparty;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
