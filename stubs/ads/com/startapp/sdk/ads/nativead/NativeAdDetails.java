/* Stand-in for the StartApp SDK (not served; see README): it never has an ad. */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

public interface NativeAdDetails {

    Bitmap getImageBitmap();

    String getTitle();
}
