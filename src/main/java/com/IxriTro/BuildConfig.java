package com.IxriTro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
