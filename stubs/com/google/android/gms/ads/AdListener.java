// Stand-in for the ads service's listener (ads are a service that is not rebuilt here).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This is the only callback here; the library's listener has several.
     */
    public void onAdClosed() {
    }
}
