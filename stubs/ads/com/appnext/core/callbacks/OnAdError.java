/* Stand-in for the Appnext SDK (not served; see README): it never has an ad. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
