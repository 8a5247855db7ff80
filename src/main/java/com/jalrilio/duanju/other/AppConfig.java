/*
 * Build settings held as fixed values. Each getter returns a constant, so the debug and mock
 * checks always return false, and the version, package name and build type never change at
 * runtime.
 */
package com.jalrilio.duanju.other;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
    @NotNull
    public static final AppConfig INSTANCE = new AppConfig(0);

    public AppConfig() {
    }

    public final boolean isDebug() {
        return false;
    }

    public final boolean isMockEnabled() {
        return false;
    }

    @NotNull
    public final String getPackageName() {
        return "com.example.videoapp";
    }

    public final int getVersionCode() {
        return 20024;
    }

    @NotNull
    public final String getVersionName() {
        return "1.4.0";
    }

    @NotNull
    public final String getBuildType() {
        return "release";
    }

    public AppConfig(int i) {
    }
}
