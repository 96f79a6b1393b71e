/*
 * Prints the home screen as text. main runs the single start test through JUnitCore so that
 * Robolectric sets up the Android environment, then prints each failure's trace and exits with 0
 * on success or 1 on failure. The test serves stubs/sample.json, read relative to the working
 * directory, launches the app and walks R.id.scrollView depth first.
 */
package com.caldelia.dancefitness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from its launcher in Robolectric against the
 * stand-in server with stubs/sample.json and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        App.serve(new String(Files.readAllBytes(Paths.get("stubs/sample.json")), "UTF-8"));
        print(App.launch().findViewById(R.id.scrollView), "");
    }

    private static void print(View view, String indent) {
        // Each RecyclerView adds two spaces of indent, so row texts print beneath their heading. A
        // TextView with text is printed and not descended into, and an empty one is skipped.
        if (view instanceof RecyclerView) {
            indent += "  ";
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
