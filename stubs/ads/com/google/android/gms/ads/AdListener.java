/* Stand-in for Google Mobile Ads (no usable build of it runs here; see README): it never has an ad. */
package com.google.android.gms.ads;

/** Callbacks of an ad; a failed load is heard through either onAdFailedToLoad. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }
}
