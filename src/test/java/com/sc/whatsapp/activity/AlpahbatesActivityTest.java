/*
 * Robolectric tests of the loading screen's timed progress: the count climbs on a background
 * timer, holds at 99 with a waiting label, and stops once the user continues or the screen is torn
 * down. Real sleeps give the timer thread time to run, and the main looper is then drained so its
 * posted view updates land.
 */
package com.sc.whatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sc.whatsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlpahbatesActivityTest {

    @Test
    public void countsToNinetyNineThenWaitsUntilContinued() throws InterruptedException {
        AlpahbatesActivity loading = Robolectric.buildActivity(AlpahbatesActivity.class).setup().get();
        ProgressBar bar = loading.findViewById(R.id.progress_horizontal);
        TextView label = loading.findViewById(R.id.font_proc);

        // The timer ticks on a thread of its own, every 20 ms.
        Thread.sleep(200);
        // Draining the main looper applies the updates the timer posted during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getProgress() > 0);
        assertTrue(label.getText().toString().matches("Loading: \\d+%"));

        // Polls at most 100 times at 50 ms, about five seconds, and stops as soon as the bar reads
        // 99.
        for (int i = 0; i < 100 && bar.getProgress() < 99; i++) {
            Thread.sleep(50);
        }
        // The extra wait lets any further tick arrive, so the check proves the count holds at 99
        // instead of passing it.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99, bar.getProgress());
        assertEquals("Please wait...", label.getText().toString());

        loading.findViewById(R.id.pre_kontinues).performClick();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void continueOrLeavingStopsTheCount() throws InterruptedException {
        AlpahbatesActivity loading = Robolectric.buildActivity(AlpahbatesActivity.class).setup().get();
        ProgressBar bar = loading.findViewById(R.id.progress_horizontal);
        loading.findViewById(R.id.pre_kontinues).performClick();
        Thread.sleep(50);
        // Progress is sampled after the click and again 200 ms later; equal values mean the timer
        // no longer ticks.
        int stopped = bar.getProgress();
        Thread.sleep(200);
        assertEquals(stopped, bar.getProgress());
        assertTrue(stopped < 99);
        assertTrue(loading.isFinishing());

        ActivityController<AlpahbatesActivity> left = Robolectric.buildActivity(AlpahbatesActivity.class).setup();
        bar = left.get().findViewById(R.id.progress_horizontal);
        // Destroying the screen without a click checks that leaving it also cancels the timer.
        left.pause().stop().destroy();
        Thread.sleep(50);
        stopped = bar.getProgress();
        Thread.sleep(200);
        assertEquals(stopped, bar.getProgress());
    }
}
