/*
 * Holds one shared interstitial ad and limits how often it is shown. loadFullpageAd creates and
 * requests the ad only when none exists. Closing the ad or leaving the app clears it, so the next
 * load call builds a new one, and a failed load is requested again at once. ShowInterstitialAds
 * loads nothing, so an ad appears only if loadFullpageAd ran earlier and its ad has finished
 * loading.
 */
package com.example.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.caldelia.dancefitness.R;

/**
 * Class to handle popup ads
 */
public class PopUpAds {
    private static PopUpAds POP_UP_ADS = null;
    /**
     * Static and shared by all callers; null means no ad exists and the next load call must create
     * one.
     */
    private static InterstitialAd mInterstitial = null;

    private PopUpAds() {

    }

    private static final int AD_COUNT = 3;

    // counts display requests since the last shown ad
    private int adNumber = 0;

    public static PopUpAds getInstance() {
        if (POP_UP_ADS == null) {
            POP_UP_ADS = new PopUpAds();
        }
        return POP_UP_ADS;
    }

    public void loadFullpageAd(Context context) {
        Log.d("max", "Load ad called");
        if (context != null) {
            // With an ad already present, this branch only logs and sends no new request.
            if (mInterstitial != null) {
                if (mInterstitial.isLoaded()) {
                    Log.d("max", "ad already loaded");
                } else if (mInterstitial.isLoading()) {
                    Log.d("max", "ad already loading");
                }
            } else {
                Log.d("max", "Loading ads");
                mInterstitial = new InterstitialAd(context);
                mInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_id));
                mInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClosed() {
                        mInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitial.loadAd(adRequest);

                    }

                    @Override
                    public void onAdLeftApplication() {
                        mInterstitial = null;
                    }
                });

                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial.loadAd(adRequest);
            }

        } else {
            Log.d("max", "Loading ad failed context is null");
        }
    }

    public void ShowInterstitialAds(Context context) {
        Log.d("max", "Display ad called");

        try {
            // Counts every call; with AD_COUNT at 3, the first and second calls only log, and from
            // the third on an ad shows if one is loaded.
            adNumber++;
            // checking ad counter
            if (adNumber >= AD_COUNT) {
                // The counter resets only when an ad is shown, so while none is loaded each later
                // call stays at or above AD_COUNT and shows the first ad that is ready.
                if (mInterstitial != null && mInterstitial.isLoaded()) {
                    // reset the counter
                    adNumber = 0;
                    Log.d("max", "Showing ad");
                    mInterstitial.show();
                }
            } else {
                Log.d("max", "Ad count is less " + adNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
