/*
 * Network helpers for the activities: a blocking HTTP GET that returns the whole reply as one
 * string, and a check for a connected active network.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class JsonUtils {

    /**
     * The body of an HTTP GET of url, or null when the request fails or the server answers an error.
     */
    public static String getJSONString(String url) {
        // Blocks until the reply is read, so callers run it off the main thread, as the
        // activities' AsyncTasks do.
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body has no token, hence the empty string.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
