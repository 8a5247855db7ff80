package com.hjq.language;

import java.util.Locale;

/** Stand-in for hjq MultiLanguages' listener: system and app locale changes. */
public interface OnLanguageListener {

    /** The system locale changed. */
    void xQj0ZwG(Locale oldLocale, Locale newLocale);

    /** The app locale was set by {@link MultiLanguages#wSgNfL}. */
    void mRbVtS(Locale oldLocale, Locale newLocale);
}
