/* Stand-in for the StartApp SDK (not served; see README): it never has an ad. */
package com.startapp.sdk.adsbase;

import android.content.Context;

/** A full-screen ad that is never shown. */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }
}
