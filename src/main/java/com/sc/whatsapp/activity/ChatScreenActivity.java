/*
 * Hosts the text-style screen: a bottom navigation bar swaps five fragments into one container,
 * and a banner ad is placed in a shared layout according to Setting.SELECT_ADS. For AdMob the
 * banner gets an adaptive size from the screen width, and if it fails to load while
 * Setting.BACKUP_MODE is "1", a banner from the backup network is added to the same layout.
 * changeActivity opens ParegraphScreenActivity with the chosen style data, and the back icon
 * starts HomeActivity.
 */
package com.sc.whatsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sc.whatsapp.R;
import com.sc.whatsapp.config.Setting;
import com.sc.whatsapp.fragmentchat.DrawingServicesFragment;
import com.sc.whatsapp.fragmentchat.EmoticonFragment;
import com.sc.whatsapp.fragmentchat.FashionManagementFragment;
import com.sc.whatsapp.fragmentchat.FontServicesFragment;
import com.sc.whatsapp.fragmentchat.PriceAlphabetFragement;

public class ChatScreenActivity extends AppCompatActivity {


    public ImageView back;
    BottomNavigationView bottomNavigation;
    private FashionManagementFragment decorationFragment;
    private FontServicesFragment textStylesFragment;
    private DrawingServicesFragment artPicsFragment;
    private EmoticonFragment emojiFragment;
    private PriceAlphabetFragement numberFragment;
    AdView adView;

    /**
     * Static, so request and extras hold the values from the most recent onCreate; they are built
     * only in the ADMOB branch and used by loadBanner. layAds is this screen's own view.
     */
    public static AdRequest request;
    public static Bundle extras;
    public RelativeLayout  layAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_bar_screen);

        // Runs before any ad setup, so the first fragment is shown whichever ad network is
        // selected.
        initView();

        // The completion listener is empty; banner setup continues without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        layAds = findViewById(R.id.layAds);
        // A value other than the three cases matches nothing, and no banner is added.
        switch (Setting.SELECT_ADS) {
            case "ADMOB":
                // Facebook extras with the native-banner flag are attached to the AdMob request
                // for the Facebook mediation adapter.
                extras = new FacebookExtras().setNativeBanner(true).build();
                request = new AdRequest
                        .Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                        .build();
                // Stored in the field so loadBanner can size it and attach the failure listener.
                adView = new AdView(this);
                adView.setAdUnitId(Setting.ADMOB_BANNER);
                layAds.addView(adView);
                loadBanner();
                break;
            case "FACEBOOK": {
                // This local shadows the adView field, which stays unset in this branch.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                layAds.addView(adView);
                adView.loadAd();
                break;
            }
            case "APPLOVIN": {

                AdSettings.setDataProcessingOptions(new String[]{});

                AppLovinSdk.getInstance(this).setMediationProvider("max");
                AppLovinSdk sdk = AppLovinSdk.getInstance(this);
                // Ads play muted.
                sdk.getSettings().setMuted(true);

                MaxAdView adView;
                adView = new MaxAdView(Setting.APPLOVIN_BANNER,this);
                boolean isTablet = AppLovinSdkUtils.isTablet(this);
                // 90 dp on tablets, 50 dp otherwise, converted to pixels; for example 50 dp at
                // density 2.0 gives 100 px.
                int heightPx = AppLovinSdkUtils.dpToPx(this, isTablet ? 90 : 50);

                // Full width with the fixed pixel height computed above.
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                layAds.addView(adView);
                adView.loadAd();
                break;
            }
        }
    }

    private void loadBanner() {

        // The Google Mobile Ads SDK requires the ad size to be set before loadAd.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(request);


         // Only onAdFailedToLoad does any work; the other callbacks are empty.
         com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {

             @Override
             public void onAdLoaded() {
             }

             @Override
             public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                 // The backup runs only when BACKUP_MODE is exactly "1"; a SELECT_BACKUP_ADS value
                 // other than FACEBOOK or APPLOVIN adds nothing, and the failed AdView stays in
                 // layAds beside the backup banner.
                 if (Setting.BACKUP_MODE.equals("1")){
                     switch (Setting.SELECT_BACKUP_ADS){
                         case "FACEBOOK":
                             com.facebook.ads.AdView adView = new com.facebook.ads.AdView(ChatScreenActivity.this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                             layAds.addView(adView);
                             adView.loadAd();
                             break;
                         case "APPLOVIN":
                             MaxAdView am_adView;
                             am_adView = new MaxAdView(Setting.APPLOVIN_BANNER, ChatScreenActivity.this);

                             boolean isTablet = AppLovinSdkUtils.isTablet(ChatScreenActivity.this);
                             int heightPx = AppLovinSdkUtils.dpToPx(ChatScreenActivity.this, isTablet ? 90 : 50);
                             am_adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                             layAds.addView(am_adView);
                             am_adView.loadAd();
                             break;
                     }
                 }
             }

             @Override
             public void onAdOpened() {
             }

             @Override
             public void onAdClosed() {
             }

             @Override
             public void onAdClicked() {
             }
         };
        adView.setAdListener(adListener);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp and truncates it; for example 1080 px at
        // density 2.75 gives 392.7, then 392.
        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the anchored adaptive banner height for this width in the current
        // orientation.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The normal style is stored under the key "normalStyle", so the receiving activity must read
     * that exact key.
     */
    public void changeActivity(String style_content,  String style_string,String content,String normalstyle,int type) {
        Intent intent = new Intent(this, ParegraphScreenActivity.class);
        intent.putExtra("style_content", style_content);
        intent.putExtra("style_string", style_string);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        intent.putExtra("normalStyle", normalstyle);
        startActivity(intent);
    }

    private void initView() {

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh HomeActivity and finishes this one instead of returning through
                // the back stack.
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        bottomNavigation = findViewById(R.id.scroll_down);
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A null tint list keeps each icon's own colors.
        bottomNavigation.setItemIconTintList(null);
        // Kept in textStylesFragment so the text-styles tab later reuses this same instance.
        textStylesFragment = new FontServicesFragment();
        loadFragment(textStylesFragment);
    }

    /**
     * Each tab's fragment is created on its first selection and cached in its field, so a tab is
     * reused on return; true marks the item as selected, while false for unknown ids leaves the
     * selection unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int id = item.getItemId();
            switch (id) {
                case R.id.bottom_textstyles:
                    if (textStylesFragment == null) {
                        textStylesFragment = new FontServicesFragment();
                    }
                    loadFragment(textStylesFragment);
                    return true;
                case R.id.bottom_artpics:
                    if (artPicsFragment == null) {
                        artPicsFragment = new DrawingServicesFragment();
                    }
                    loadFragment(artPicsFragment);
                    return true;
                case R.id.bottom_emoji:
                    if (emojiFragment == null) {
                        emojiFragment = new EmoticonFragment();
                    }
                    loadFragment(emojiFragment);
                    return true;
                case R.id.bottom_number:
                    if (numberFragment == null) {
                        numberFragment = new PriceAlphabetFragement();
                    }
                    loadFragment(numberFragment);
                    return true;
                case R.id.bottom_decoration:
                    if (decorationFragment == null) {
                        decorationFragment = new FashionManagementFragment();
                    }
                    loadFragment(decorationFragment);
                    return true;
                default:
                    return false;
            }
        }
    };
    private void loadFragment(Fragment fragment) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment currently sits in fm_folders; with no back-stack
        // entry, tab switches are not undone by going back.
        transaction.replace(R.id.fm_folders, fragment);
        transaction.commit();
    }

    /**
     * The empty override makes the system back action do nothing on this screen, so the back icon
     * is the way to leave it.
     */
    @Override
    public void onBackPressed()
    {

    }
}
