/*
 * Launcher screen: inflates activity_main, places a HomeFragment in R.id.container on a fresh
 * start, and asks the shared PopUpAds instance to load its full-page ad.
 */
package com.caldelia.dancefitness;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.fragment.HomeFragment;
import com.example.util.PopUpAds;

/**
 * The launcher activity: holds the home screen and starts loading the interstitial.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its fragment back from the saved state, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
        PopUpAds.getInstance().loadFullpageAd(this);
    }
}
