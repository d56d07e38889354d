package com.obrelin.startplustvshow.localad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Helpers for opening a link as a custom tab.
 */
public class CustomTabsUtils {

    /**
     * The colour resource as an ARGB value, for the custom tab's toolbar.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
