/* Stand-in for the Audience Network SDK (its ad engine never loads here; see README): it never has an ad. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
