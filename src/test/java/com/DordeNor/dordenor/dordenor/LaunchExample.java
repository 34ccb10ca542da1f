/*
 * The splash is created, then the main looper is moved on in 100 ms ticks, and every Intent the
 * splash starts is turned into a fully set-up activity. print walks the window's view tree depth
 * first and lists the text of each visible TextView.
 */
package com.DordeNor.dordenor.dordenor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host; the test command does not run it (see README).
 * It starts the launcher, lets the splash's 3 s pass, starts each activity the app asks for, and
 * prints which screen is open and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        print(splash);
        // 31 ticks of 100 ms give 3.1 s of looper time, just past the splash's 3 s delay.
        for (int step = 0; step < 31; step++) {
            // The real sleep gives other threads wall-clock time to post their results; idleFor
            // moves only the looper's own clock.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // Only starts made by the splash are read; screens that the printed activities start
            // in turn are not followed.
            while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                print(Robolectric.buildActivity(screen, next).setup().get());
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + " is open, showing:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
