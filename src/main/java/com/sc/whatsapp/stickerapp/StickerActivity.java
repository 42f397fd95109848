package com.sc.whatsapp.stickerapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * The sticker screen, opened from the home menu: its title.
 */
public class StickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
    }
}
