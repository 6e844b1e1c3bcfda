// Stand-in for the ads SDK's full-screen ad (an ad service is not rebuilt): loadAd reports
// onAdLoaded and show reports onAdClosed, each posted to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {}

    /** No ad server is asked, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> listener.onAdLoaded());
    }

    public void show() {
        // Closes even if no ad loaded; the SDK's show does nothing then.
        handler.post(() -> listener.onAdClosed());
    }
}
