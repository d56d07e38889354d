/* Stand-in for the StartApp SDK (not served; see README): it never has an ad. */
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
