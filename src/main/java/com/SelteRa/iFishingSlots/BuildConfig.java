package com.SelteRa.iFishingSlots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
