/*
 * Builds the home screen: it starts the Audience Network and Google Mobile Ads SDKs, then either
 * redirects away or wires eleven tiles to other screens, the store, a share sheet and a
 * disclaimer. Setting.SELECT_ADS picks the network for both the interstitial and the banner. When
 * an AdMob load fails and BACKUP_MODE is "1", SELECT_BACKUP_ADS picks a backup network.
 * Interstitials are kept in static fields, loaded in onCreate and shown by tampilinter, which
 * counts tile taps in Setting.counter against Setting.INTERVAL. Pressing back opens a feedback,
 * exit or rate dialog instead of closing the screen.
 */
package com.sc.whatsapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.sc.whatsapp.R;
import com.sc.whatsapp.TimeLineActivity;
import com.sc.whatsapp.config.Setting;
import com.sc.whatsapp.imagewallpaper.ImageWallpaper;
import com.sc.whatsapp.stickerapp.StickerActivity;

import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * Log tag used only by the AdMob interstitial load callback in onCreate.
     */
    protected static final String TAG = "HomeActivity";
    /**
     * AppLovin interstitial, created in onCreate as the primary network or as the AdMob backup;
     * static, so it is shared by every instance of this screen.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * AdMob interstitial; it is non-null only between a successful load and the next show, because
     * tampilinter clears it after showing and starts a reload.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Audience Network interstitial, used as the primary network for FACEBOOK or as the backup for
     * ADMOB.
     */
    public static InterstitialAd interstitialAdfb;
    public static Bundle extras;
    /**
     * Shared AdMob request built in onCreate and reused by loadBanner and by the reload in
     * tampilinter, so it has to exist before either of them runs.
     */
    public static AdRequest request;
    /**
     * Banner container; the AdMob failure handler in loadBanner adds a backup banner here, next to
     * the AdView that failed.
     */
    public RelativeLayout layAds;

    /**
     * AdMob banner, created only in the ADMOB branch of onCreate, which is the only caller of
     * loadBanner.
     */
    AdView adView;
    /**
     * Holds the embedded web page; it is visible only when WEB_STATUS is "1".
     */
    public RelativeLayout layweb;

    RelativeLayout
            chat,
            fast,
            diary,
            sticker,
            parallax,
            flicker,
            whatsweb,
            rate,
            share,
            help,
            disclaimer;

    LottieAnimationView flower;
    ReviewManager manager;
    /**
     * Set when the review request succeeds, then passed straight into launchReviewFlow.
     */
    ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudienceNetworkInitializeHelper.initialize(this);
        AudienceNetworkAds.initialize(this);
        // Makes Audience Network integration errors crash debug builds, so setup mistakes surface
        // at once.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setTestMode(Setting.TESTMODE_FAN);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_home);
        flower = findViewById(R.id.flower);
        flower.playAnimation();
        // The completion callback is empty, so the loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // When STATUS_APP is "1" the app opens LINK_REDIRECT and finishes this screen; nothing
        // else is wired, asked for or requested for an activity that is closing.
        if (Setting.STATUS_APP.equals("1")) {
            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(Setting.LINK_REDIRECT));
            startActivity(redirect);
            finish();
            return;
        }

        layweb = findViewById(R.id.layweb);
        if (Setting.WEB_STATUS.equals("1")) {
            loadweb();
            layweb.setVisibility(View.VISIBLE);
        } else {
            layweb.setVisibility(View.INVISIBLE);
        }

        // Both calls are asynchronous, so the permission prompt and the review sheet can appear
        // over the home screen while it is still being set up.
        getPermissions();
        Review();

        diary = findViewById(R.id.diarii);
        chat = findViewById(R.id.chat);
        fast = findViewById(R.id.quickchatt);
        sticker = findViewById(R.id.sticker);
        parallax = findViewById(R.id.wallpaper);
        flicker = findViewById(R.id.flicker);
        whatsweb = findViewById(R.id.whatsweb);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        help = findViewById(R.id.help);
        disclaimer = findViewById(R.id.disclaimer);


        // Each tile starts its screen first and then calls tampilinter. Chat, flicker, parallax,
        // sticker, whatsweb and help count toward the ad interval; fast, diary, rate, share and
        // disclaimer never do.
        chat.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, ChatScreenActivity.class));
            tampilinter();
        });

        fast.setOnClickListener(view -> startActivity(new Intent(HomeActivity.this, QuickChat.class)));

        flicker.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, WalpaperFlicker.class));
            tampilinter();
        });

        parallax.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, ImageWallpaper.class));
            tampilinter();
        });

        sticker.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, StickerActivity.class));
            tampilinter();
        });

        whatsweb.setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, Whatsweb.class));
            tampilinter();
        });

        rate.setOnClickListener(view -> {
            // The market: scheme opens the store app; if no activity handles it,
            // ActivityNotFoundException falls back to the web store page for the same package id.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        help.setOnClickListener(view -> {
            // This WebView is a class of this package, which is why loadweb writes
            // android.webkit.WebView in full.
            startActivity(new Intent(HomeActivity.this, WebView.class));
            tampilinter();
        });

        diary.setOnClickListener(view -> startActivity(new Intent(HomeActivity.this, TimeLineActivity.class)));

        share.setOnClickListener(view -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"GB Whats Base YOWA");
            // The shared link uses a fixed package id, not getPackageName(), so it does not change
            // with this app's id.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.theme.wpaeroofficial" + "\n\n");
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        });

        disclaimer.setOnClickListener(view -> startActivity(new Intent(HomeActivity.this, Disclaimer.class)));

        // Any SELECT_ADS value other than the three cases loads no interstitial, and tampilinter
        // then does nothing either.
        switch (Setting.SELECT_ADS) {
            case "ADMOB" -> {
                extras = new FacebookExtras().setNativeBanner(true).build();
                request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
                // The result arrives asynchronously; until onAdLoaded runs, mInterstitialAd stays
                // null and tampilinter falls through to its backup checks.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Setting.ADMOB_INTER, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A backup interstitial is loaded only when BACKUP_MODE is "1". Clearing
                        // mInterstitialAd makes the ADMOB branch of tampilinter show the loaded
                        // backup instead, or log when there is none.
                        if (Setting.BACKUP_MODE.equals("1")) {
                            switch (Setting.SELECT_BACKUP_ADS) {
                                case "FACEBOOK" -> {
                                    // HomeActivity.this is required because plain this inside the
                                    // callback refers to the callback object, not to the activity.
                                    interstitialAdfb = new InterstitialAd(HomeActivity.this, Setting.FAN_INTER);
                                    interstitialAdfb.loadAd();
                                }
                                case "APPLOVIN" -> {
                                    interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, HomeActivity.this);
                                    interstitialAd.loadAd();
                                }
                            }
                        }
                        mInterstitialAd = null;
                    }
                });
            }
            case "FACEBOOK" -> {
                interstitialAdfb = new InterstitialAd(this, Setting.FAN_INTER);
                interstitialAdfb.loadAd();
            }
            case "APPLOVIN" -> {
                interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, this);
                interstitialAd.loadAd();
            }
        }

        layAds = findViewById(R.id.layAds);
        // The banner uses a second switch on the same setting, so the interstitial and banner
        // networks always match.
        switch (Setting.SELECT_ADS) {
            case "ADMOB" -> {
                // Rebuilt with the same contents, so the shared request is replaced by an
                // equivalent object before loadBanner uses it.
                extras = new FacebookExtras().setNativeBanner(true).build();
                request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
                adView = new AdView(this);
                adView.setAdUnitId(Setting.ADMOB_BANNER);
                layAds.addView(adView);
                loadBanner();
            }
            case "FACEBOOK" -> {
                com.facebook.ads.AdView adViewFan = new com.facebook.ads.AdView(this, Setting.FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                layAds.addView(adViewFan);
                adViewFan.loadAd();
            }
            case "APPLOVIN" -> {
                AdSettings.setDataProcessingOptions(new String[]{});
                AppLovinSdk.getInstance(this).setMediationProvider("max");
                // Ads play muted.
                AppLovinSdk.getInstance(this).getSettings().setMuted(true);
                MaxAdView adViewApp = new MaxAdView(Setting.APPLOVIN_BANNER, this);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The banner is 90 dp tall on tablets and 50 dp otherwise, converted to pixels;
                // for example, 50 dp at density 2.0 gives 100 px.
                int heightPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);

                // The width fills the container, and the height is the pixel value computed above.
                adViewApp.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
                layAds.addView(adViewApp);
                adViewApp.loadAd();
            }
        }
    }

    private void getPermissions() {

        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks only when the permission is not already granted; the request code 12345
            // identifies this request in a result callback.
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12345);
        }

    }

    /**
     * Static nested class, so it holds no reference to the activity.
     */
    private static class MyWebLaunch extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            view.loadUrl(url);
            // The link is loaded above, so the WebView must not load it a second time.
            return true;
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadweb() {
        android.webkit.WebView web = findViewById(R.id.web);
        // The URL comes from Setting.WEB; the client and the settings below are applied after this
        // call.
        web.loadUrl(Setting.WEB);
        web.setWebViewClient(new MyWebLaunch());
        WebSettings settings = web.getSettings();
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on, cross-origin access from file URLs is off, and zoom
        // support is disabled even though the zoom-controls flag is set.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDisplayZoomControls(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.getSettings().setAllowFileAccessFromFileURLs(false);
        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web.getSettings().setGeolocationEnabled(true);
    }

    /**
     * Shows an interstitial only when the tap count has reached INTERVAL, and otherwise just
     * increments it. For example, with INTERVAL 2 the count goes 0 to 1 on the first tap and 1 to
     * 2 on the second. The third tap shows an ad and resets the count to 0, so one ad appears
     * every INTERVAL+1 counted taps.
     */
    private void tampilinter() {
        switch (Setting.SELECT_ADS) {
            case "ADMOB" -> {
                // AdMob is preferred, then the Audience Network backup, then the AppLovin backup,
                // and the first one that is ready is shown.
                if (Setting.counter >= Setting.INTERVAL) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(HomeActivity.this);
                        // An interstitial shows only once, so the next one is loaded for a later
                        // cycle.
                        mInterstitialAd = null;
                        // Reuses the shared request. The callback has no failure method, so a
                        // failed reload leaves mInterstitialAd null and later cycles use the
                        // backups.
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Setting.ADMOB_INTER, request, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                            }
                        });
                    } else if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                        interstitialAdfb.show();
                    } else if (interstitialAd != null && interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                    // The count resets even when nothing was shown, so a cycle with no ready ad is
                    // skipped, not retried on the next tap.
                    Setting.counter = 0;
                } else {
                    Setting.counter++;
                }
            }
            // When the Facebook or AppLovin ad is not loaded yet, or was already shown, another load
            // is started so a later cycle can show it.
            case "FACEBOOK" -> {
                if (Setting.counter >= Setting.INTERVAL) {
                    if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                        interstitialAdfb.show();
                    } else {
                        interstitialAdfb.loadAd();
                    }
                    Setting.counter = 0;
                } else {
                    Setting.counter++;
                }
            }
            case "APPLOVIN" -> {
                if (Setting.counter >= Setting.INTERVAL) {
                    // This relies on interstitialAd having been created in the APPLOVIN branch of
                    // onCreate.
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    } else {
                        interstitialAd.loadAd();
                    }
                    Setting.counter = 0;
                } else {
                    Setting.counter++;
                }
            }
        }
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // The adaptive size must be set before loadAd, because AdMob needs the banner size before
        // it can load.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(request);

        // The listener is attached after loadAd has been called; onAdFailedToLoad adds a backup
        // banner only when BACKUP_MODE is "1".
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                if (Setting.BACKUP_MODE.equals("1")) {
                    switch (Setting.SELECT_BACKUP_ADS) {
                        case "FACEBOOK" -> {
                            // The backup banner is added next to the AdMob view that failed; that
                            // view stays in layAds.
                            com.facebook.ads.AdView adViewFan = new com.facebook.ads.AdView(HomeActivity.this, Setting.FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                            layAds.addView(adViewFan);
                            adViewFan.loadAd();
                        }
                        case "APPLOVIN" -> {
                            MaxAdView adViewApp = new MaxAdView(Setting.APPLOVIN_BANNER, HomeActivity.this);

                            int width = ViewGroup.LayoutParams.MATCH_PARENT;

                            // Same sizing as the primary AppLovin banner in onCreate: 90 dp on
                            // tablets and 50 dp otherwise.
                            int heightPx = AppLovinSdkUtils.dpToPx(HomeActivity.this, AppLovinSdkUtils.isTablet(HomeActivity.this) ? 90 : 50);

                            adViewApp.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
                            layAds.addView(adViewApp);
                            adViewApp.loadAd();
                        }
                    }
                }
            }

            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Determine the adaptive ad size for the ad view.
     **/
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Uses the full display width in pixels as the banner width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float adWidthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        // Converts pixels to dp, because the adaptive banner API takes a width in dp; for example,
        // 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requests review info from the Play review API and, on success, launches the review flow at
     * once on screen start. The launch listeners are empty, and a failed request shows a short
     * toast.
     */
    private void Review() {
        manager = ReviewManagerFactory.create(this);
        // This local request is separate from the AdRequest field of the same name and does not
        // replace it.
        com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                com.google.android.play.core.tasks.Task<Void> flow = manager.launchReviewFlow(HomeActivity.this, reviewInfo);
                flow.addOnFailureListener(task1 -> {

                }).addOnCompleteListener(task1 -> {

                });
            }
        }).addOnFailureListener(task -> Toast.makeText(HomeActivity.this, "In-App Request Failed", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onBackPressed() {

        // A new dialog is built on every back press, so isShowing below is false and the dialog is
        // always shown.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_native, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Builds a plain-text send intent for feedback, addressed to Setting.contactMail, and
        // sends it to a mail handler if one matches.
        builder.setNegativeButton("Improvement", (dialog, id) -> {
            Intent message = new Intent(Intent.ACTION_SEND);
            final String subject = "Beri Kami Masukan";
            message.putExtra(Intent.EXTRA_EMAIL, Setting.contactMail);
            message.putExtra(Intent.EXTRA_SUBJECT, subject);
            message.setType("text/plain");

            ResolveInfo best = null;
            // Lists every activity that can handle the send intent, and the loop below picks from
            // them.
            final List<ResolveInfo> matches = getPackageManager().queryIntentActivities(message, 0);

            for (ResolveInfo info : matches) {
                // A handler matches when its package ends in ".gm" or its class name contains
                // "gmail". The last match in the list wins.
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }
            // With no match the intent stays implicit, and the system chooses or asks which app
            // handles it.
            if (best != null) {
                message.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            startActivity(message);
        });

        // Only this button closes the screen, because onBackPressed never calls super and so the
        // back key alone does not leave.
        builder.setNeutralButton("Exit", (dialog, id) -> finish());

        // Same store link as the rate tile: the market: scheme first, then the web page when no
        // store app handles it.
        builder.setPositiveButton("Rate", (dialog, id) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        AlertDialog alertDialog = builder.create();

        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        } else {
            alertDialog.show();
        }
    }
}
