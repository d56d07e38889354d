/* Stand-in for the Appnext SDK (not served; see README): it never has an ad. */
package com.appnext.core;

public class AppnextError {

    /** The message of a request that found no ad. */
    public static final String NO_ADS = "No Ads";

    public AppnextError(String errorMessage) {
    }
}
