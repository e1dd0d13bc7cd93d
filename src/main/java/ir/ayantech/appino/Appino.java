/*
 * When context is null, AppHelper.getStringResource returns null instead of a string.
 */
package ir.ayantech.appino;

import android.content.Context;

/**
 * Holds the context that the library's helpers read; the app sets it before it calls them.
 */
public class Appino {

    public static Context context = null;
}
