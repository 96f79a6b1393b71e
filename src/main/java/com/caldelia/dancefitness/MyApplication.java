package com.caldelia.dancefitness;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity's onCreate; before it, getInstance returns
        // null.
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Reports a screen view; the app names no analytics service, so the report goes to the log.
     */
    public void trackScreenView(String screenName) {
        Log.i("screen", screenName);
    }
}
