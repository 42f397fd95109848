package com.sc.whatsapp.imagewallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * The wallpaper screen, opened from the home menu: its title.
 */
public class ImageWallpaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_wallpaper);
    }
}
