/*
 * Shows the app's disclaimer by inflating its layout; the screen keeps no state and handles no
 * input.
 */
package com.sc.whatsapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * The app's disclaimer.
 */
public class Disclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }
}
