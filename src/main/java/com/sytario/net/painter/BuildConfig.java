package com.sytario.net.painter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
