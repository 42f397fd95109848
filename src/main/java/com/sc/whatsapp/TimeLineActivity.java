package com.sc.whatsapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The diary screen, opened from the home menu: its title.
 */
public class TimeLineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line);
    }
}
