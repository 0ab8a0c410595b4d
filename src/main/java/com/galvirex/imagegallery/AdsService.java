package com.galvirex.imagegallery;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Prepares the app's interstitial ads.
 */
public class AdsService {

    /**
     * Loads an interstitial, so that one is ready for later.
     */
    public void createInterstitial(Context context) {
        // Loads with no listener, so this ad is not shown by this method; the object is not kept
        // either.
        load(new InterstitialAd(context), context);
    }

    /**
     * Loads an interstitial and shows it as soon as it has loaded.
     */
    public void createInterstitial1(Context context) {
        // Final so the listener below can show this same instance once it has loaded.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
        // The listener is set before loadAd, so the load's callback already finds it.
        load(interstitialAd, context);
    }

    /**
     * Both methods share this: the unit id comes from the interstitial_ad_unit_id string, and each
     * call sends a new, empty request.
     */
    private void load(InterstitialAd interstitialAd, Context context) {
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
