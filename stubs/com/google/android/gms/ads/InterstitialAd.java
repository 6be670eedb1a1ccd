/*
 * Stand-in for Google Mobile Ads' InterstitialAd, an ad service that is not rebuilt here, with no
 * network: loadAd makes a blank ad ready at once; show() uses it up and closes it at once, telling
 * the listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {
    private final Handler mainHandler;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The blank ad is the same for every ad unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        // Ready at once and with no onAdLoaded call, unlike the library, which loads over the
        // network and then tells the listener.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // The listener is read when the close runs, so one set just after show() is told too.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
