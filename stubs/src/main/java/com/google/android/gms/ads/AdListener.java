// Stand-in for the ads SDK's listener (an ad service is not rebuilt): callbacks that do nothing
// until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClicked() {}
}
