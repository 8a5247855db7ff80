/*
 * Gives the app one static entry point to Glide: every method passes its arguments unchanged to
 * the matching static Glide method. Each with overload casts the returned request manager to
 * GlideRequests, so the cast succeeds only when Glide returns that subtype and throws
 * ClassCastException otherwise. The methods marked for testing act on the Glide singleton itself,
 * while with and get obtain it.
 */
package com.jalrilio.duanju.http.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 *  Glide的默认Api实现类
 */
public final class GlideApp {

    /**
     * Requests started here follow the activity's lifecycle, pausing when it stops and clearing
     * when it is destroyed.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return ((GlideRequests) Glide.with(activity));
    }

    /**
     * Releases the Glide singleton so that a later get builds a fresh one.
     */
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Glide picks the lifecycle from the context's type, and an application context gives requests
     * that live as long as the process.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return ((GlideRequests) Glide.with(context));
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Null means Glide could not resolve a cache directory for this context.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return ((GlideRequests) Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return ((GlideRequests) Glide.with(fragment));
    }

    /**
     * Builds the Glide singleton from the given builder instead of the default configuration.
     */
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Glide looks for the fragment or activity that hosts the view and uses its lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return ((GlideRequests) Glide.with(view));
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return ((GlideRequests) Glide.with(activity));
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void isInitialized() {
        Glide.isInitialized();
    }
}
