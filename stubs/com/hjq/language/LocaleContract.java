package com.hjq.language;

import java.util.Locale;

/** Stand-in for hjq MultiLanguages' LocaleContract: the locales the app switches between. */
public final class LocaleContract {

    public static Locale yBdQxP() {
        return Locale.ENGLISH;
    }

    public static Locale BtSvRm() {
        return new Locale("pt", "PT");
    }
}
