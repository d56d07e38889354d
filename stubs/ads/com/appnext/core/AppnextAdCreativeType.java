/* Stand-in for the Appnext SDK (not served; see README): it never has an ad. */
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
