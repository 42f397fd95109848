package com.sc.whatsapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * The help screen: a page shipped in assets that tells what each home button does.
 */
public class WebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        android.webkit.WebView web = findViewById(R.id.web);
        web.loadUrl("file:///android_asset/help.html");
    }
}
