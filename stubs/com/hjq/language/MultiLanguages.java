package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Stand-in for hjq MultiLanguages: keeps the app's chosen locale in its own preferences and
 * applies it to the contexts it wraps and to the application's resources.
 */
public final class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    public static OnLanguageListener mRbVtS;

    private static Application sApplication;

    /** Wraps the base context so that it resolves resources with the app locale. */
    public static Context xQj0ZwG(Context base) {
        if (base == null) {
            return null;
        }
        Locale locale = jQhGwC(base);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(config);
    }

    /** Sets up the framework; {@code inject} also applies the app locale to the application. */
    public static void iDpKsU(Application application, boolean inject) {
        sApplication = application;
        if (inject) {
            apply(application.getResources(), jQhGwC(application));
        }
    }

    /** Whether the app follows the system language (no locale was chosen). */
    public static boolean oEa5ZmJ(Context context) {
        return !prefs(context).contains(KEY_LANGUAGE);
    }

    /** The app locale: the chosen one, else the system one. */
    public static Locale jQhGwC(Context context) {
        SharedPreferences sp = prefs(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return dWqXiO(context);
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /** The system locale. */
    public static Locale dWqXiO(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** Chooses the app locale; returns whether it changed. */
    public static boolean wSgNfL(Context context, Locale locale) {
        Locale old = jQhGwC(context);
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        apply(context.getResources(), locale);
        if (sApplication != null && context != sApplication) {
            apply(sApplication.getResources(), locale);
        }
        if (old.equals(locale)) {
            return false;
        }
        if (mRbVtS != null) {
            mRbVtS.mRbVtS(old, locale);
        }
        return true;
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
