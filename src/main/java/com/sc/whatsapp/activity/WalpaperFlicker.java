package com.sc.whatsapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * The flicker screen, opened from the home menu: its title.
 */
public class WalpaperFlicker extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walpaper_flicker);
    }
}
