/*
 * Shows a simulated loading screen in which a Timer ticks every 20 ms, raising a counter from 0 to
 * 99 and mirroring it into a progress bar and a percentage label. Once the counter reaches 99 the
 * label switches to a waiting message and the bar stays at 99. Pressing the continue button stops
 * the timer and finishes the activity.
 */
package com.sc.whatsapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

import java.util.Timer;
import java.util.TimerTask;

public class AlpahbatesActivity extends AppCompatActivity {

    SharedPreferences choices;

    /**
     * Background timer that drives the counter; it is cancelled in changeMainActivity and when the
     * activity is destroyed.
     */
    private Timer timer;
    private TextView progressText;
    private ProgressBar progressBar;
    ProgressBar progressCircle;
    Button continueButton;
    /**
     * Counter written on the timer thread and read inside the posted UI runnables; it stops at 99,
     * so the bar with max 100 never fills.
     */
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpahbate);

        progressBar = findViewById(R.id.progress_horizontal);
        progressBar.setMax(100);
        progressText = findViewById(R.id.font_proc);
        progressCircle = findViewById(R.id.roted_sirkal);
        continueButton = findViewById(R.id.pre_kontinues);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMainActivity();
            }
        });
        choices = AlpahbatesActivity.this.getSharedPreferences("ChatStyles", Context.MODE_PRIVATE);
        timer = new Timer();
        // First tick after 20 ms, then every 20 ms, so the counter reaches 99 after 99 ticks,
        // about 2 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After 99 the counter no longer changes, but every later tick still posts the
                // waiting text and sets the bar to 99 again.
                if (progress < 99) {
                    progress++;
                    // The label can only be changed on the UI thread, so the text update is posted
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressText != null) {
                                progressText.setText("Loading: " + progress + "%");
                            }
                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressText != null) {
                                progressText.setText("Please wait...");
                            }
                        }
                    });
                }

                if (progressBar != null) {

                    progressBar.setProgress(progress);
                }

            }
        }, 20, 20);

    }
    private void changeMainActivity() {
        // Cancelling first stops further ticks from posting updates after the screen closes.
        timer.cancel();
        finish();
    }
    @Override
    protected void onDestroy ()
    {
        timer.cancel();
        super.onDestroy();
    }
}
