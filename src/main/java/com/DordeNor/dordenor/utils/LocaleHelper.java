/*
 * Forces a language by rewriting the given context's Resources configuration in place and the
 * default Locale, then hands back that same context rather than a new one.
 */
package com.DordeNor.dordenor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Sets a screen's language, whatever the device's language is.
 */
public class LocaleHelper {

    /**
     * Returns the context to attach, in English.
     */
    public static Context onAttach(Context context) {
        return setLocale(context, "en");
    }

    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        // This changes the default for the whole process, so every later Locale-dependent call is
        // affected, not just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
