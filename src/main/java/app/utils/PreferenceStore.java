/*
 * Saves strings to the appino preferences file via Appino.context, which must be set first;
 * apply() writes to disk asynchronously.
 */
package app.utils;

import android.content.Context;

import ir.ayantech.appino.Appino;

/**
 * Keeps the library's values in the app's private shared preferences.
 */
public class PreferenceStore {

    private static final String NAME = "appino";

    public static void save(String key, String value) {
        Appino.context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
