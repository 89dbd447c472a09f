package com.zenvelix.skyflowers;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
