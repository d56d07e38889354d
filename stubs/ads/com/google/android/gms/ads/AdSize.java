/* Stand-in for Google Mobile Ads (no usable build of it runs here; see README): it never has an ad. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
