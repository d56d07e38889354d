/* Stand-in for the Appnext SDK (not served; see README): it never has an ad. */
package com.appnext.banners;

import com.appnext.core.AppnextError;

public class BannerListener {
    public void onError(AppnextError error) {
    }
}
