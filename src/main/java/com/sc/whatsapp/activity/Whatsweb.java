/*
 * Loads the WhatsApp Web page in an embedded WebView that runs page scripts and keeps DOM storage,
 * so the web client can work inside the app.
 */
package com.sc.whatsapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.whatsapp.R;

/**
 * Opens WhatsApp Web inside the app.
 */
public class Whatsweb extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsweb);
        android.webkit.WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigations inside this WebView rather than handing them to
        // an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl("https://web.whatsapp.com");
    }
}
