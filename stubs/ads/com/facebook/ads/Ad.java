/* Stand-in for the Audience Network SDK (its ad engine never loads here; see README): it never has an ad. */
package com.facebook.ads;

public interface Ad {
}
