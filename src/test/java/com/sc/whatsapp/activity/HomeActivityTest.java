/*
 * Robolectric tests of the home screen as the app's launcher entry. Startup flags in the static
 * Setting fields choose between redirecting out, showing a web page and showing the menu. Menu
 * taps start their screens while an interstitial counter runs, and the rate, share and back-dialog
 * buttons build store, chooser and mail intents. Tests write Setting and HomeActivity's static ad
 * fields directly, so the @After method resets them; without it a later test would start in
 * redirect or web mode, or partway through a count.
 */
package com.sc.whatsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.sc.whatsapp.R;
import com.sc.whatsapp.TimeLineActivity;
import com.sc.whatsapp.config.Setting;
import com.sc.whatsapp.imagewallpaper.ImageWallpaper;
import com.sc.whatsapp.stickerapp.StickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * These values must match Setting's initial ones, since the other test classes read the same
     * statics.
     */
    @After
    public void restoreSettings() {
        Setting.STATUS_APP = "0";
        Setting.WEB_STATUS = "0";
        Setting.counter = 0;
        Setting.SELECT_ADS = "ADMOB";
        HomeActivity.mInterstitialAd = null;
        HomeActivity.interstitialAd = null;
    }

    /** The app's start: the launcher intent of the manifest, as a person taps the app's icon. */
    @Test
    public void opensFromLauncher() throws Exception {
        // The class is taken from the manifest's launcher intent rather than named, so the test
        // fails if the launcher entry points anywhere but HomeActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(start, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home instanceof HomeActivity);
        // Lottie reads the raw animation on a thread of its own and plays it once it is read.
        LottieAnimationView flower = home.findViewById(R.id.flower);
        // Polls at most 100 times at 20 ms, about two seconds, idling each time so the loaded
        // composition is delivered on the main thread.
        for (int i = 0; i < 100 && flower.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric runs an animation's frames through while the looper idles (a loop only
        // twice), so a flower that played has left its first frame.
        assertTrue(flower.getFrame() > 0);
        // With WEB_STATUS at its default "0", the web layer stays invisible.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layweb).getVisibility());
        // Storage permission is requested on a normal start; the redirect test shows no request is
        // made there.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The AdMob banner fails to load here, so the backup network's banner stands beside it.
        ViewGroup ads = home.findViewById(R.id.layAds);
        assertEquals(2, ads.getChildCount());
        // Order matters here: the primary network's banner comes first and the backup's second.
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(ads.getChildAt(1) instanceof com.facebook.ads.AdView);
        System.out.println("Started " + home.getClass().getName() + " from the launcher intent");
    }

    private HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void showsTheWebPageWhenWebStatusIsOne() {
        Setting.WEB_STATUS = "1";
        HomeActivity home = open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layweb).getVisibility());
        // The WebView must have loaded Setting.WEB, read back from Robolectric's record of the
        // last loaded URL.
        assertEquals(Setting.WEB, shadowOf((android.webkit.WebView) home.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void redirectsAndFinishesWhenStatusAppIsOne() {
        Setting.STATUS_APP = "1";
        HomeActivity home = open();
        // STATUS_APP "1" sends a VIEW intent for LINK_REDIRECT and finishes; no permission request
        // and an empty ad row show that the rest of setup was skipped.
        Intent redirect = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        assertEquals(Setting.LINK_REDIRECT, redirect.getDataString());
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.layAds)).getChildCount());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        HomeActivity home = open();
        int[] entries = {R.id.chat, R.id.quickchatt, R.id.flicker, R.id.wallpaper, R.id.sticker, R.id.whatsweb,
                R.id.help, R.id.diarii, R.id.disclaimer};
        Class<?>[] screens = {ChatScreenActivity.class, QuickChat.class, WalpaperFlicker.class, ImageWallpaper.class,
                StickerActivity.class, Whatsweb.class, WebView.class, TimeLineActivity.class, Disclaimer.class};
        // Only the two web screens load a page; null stands for screens without a web view, where
        // findViewById returns null.
        String[] pages = {null, null, null, null, null, "https://web.whatsapp.com", "file:///android_asset/help.html", null, null};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The first two entries are checked only for the intent they start; their screens are
            // covered in ChatStylesTest and QuickChatTest.
            if (i >= 2) {
                @SuppressWarnings("unchecked")
                Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], started).setup().get();
                // A non-empty content view shows that each screen inflated its layout.
                assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
                android.webkit.WebView web = screen.findViewById(R.id.web);
                assertEquals(pages[i], web == null ? null : shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void interstitialIsDueOnTheTapAfterInterval() {
        HomeActivity home = open();
        // Each of the first INTERVAL chat taps raises Setting.counter by one: with INTERVAL 3,
        // taps 1 to 3 give counter 1, 2, 3.
        for (int tap = 1; tap <= Setting.INTERVAL; tap++) {
            home.findViewById(R.id.chat).performClick();
            assertEquals(tap, Setting.counter);
        }
        // Taps on quickchatt and diarii leave the counter at INTERVAL, so those entries are not
        // counted.
        home.findViewById(R.id.quickchatt).performClick();
        home.findViewById(R.id.diarii).performClick();
        assertEquals(Setting.INTERVAL, Setting.counter);
        // The fourth counted tap, INTERVAL + 1, is the due tap, and it resets the counter to 0.
        home.findViewById(R.id.chat).performClick();
        assertEquals(0, Setting.counter);
    }

    /** An interstitial is spent once shown, so a later cycle loads a new one instead. */
    @Test
    public void interstitialIsShownOnceThenLoadedAgain() {
        HomeActivity home = open();
        int[] shown = {0};
        // A stub AdMob interstitial counts show calls; it is set after the screen opens so the
        // activity's startup does not replace it.
        HomeActivity.mInterstitialAd = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        // Two full cycles of INTERVAL + 1 taps hit the due tap twice (taps 4 and 8 with INTERVAL
        // 3), yet show runs only once.
        for (int tap = 0; tap < 2 * (Setting.INTERVAL + 1); tap++) {
            home.findViewById(R.id.chat).performClick();
        }
        assertEquals(1, shown[0]);

        // The APPLOVIN part uses a stubbed MaxInterstitialAd that counts loadAd and showAd calls
        // instead of using the network.
        Setting.SELECT_ADS = "APPLOVIN";
        home = open();
        int[] loads = {0};
        HomeActivity.interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, home) {
            @Override
            public void loadAd() {
                loads[0]++;
            }

            @Override
            public void showAd() {
                shown[0]++;
            }
        };
        for (int tap = 0; tap <= Setting.INTERVAL; tap++) {
            home.findViewById(R.id.chat).performClick();
        }
        // shown[0] still holds 1 from the AdMob part, so the due tap did not call showAd on this
        // ad; it called loadAd once instead.
        assertEquals(1, shown[0]);
        assertEquals(1, loads[0]);
    }

    private static void resolves(Intent intent, String packageName, String activityName) {
        // Registers a fake activity for the intent in Robolectric's package manager, so the intent
        // resolves as if that app were installed.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activityName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void rateOpensTheStoreAppElseTheStorePage() {
        HomeActivity home = open();
        home.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.sc.whatsapp", shadowOf(home).getNextStartedActivity().getDataString());

        String page = "https://play.google.com/store/apps/details?id=com.sc.whatsapp";
        resolves(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), "com.browser", "com.browser.Main");
        // checkActivities(true) makes starting an unresolvable intent throw, so the market link
        // fails and the resolvable https store page is started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersAChooserWithTheRecommendation() {
        HomeActivity home = open();
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }

    /** Presses back, then the dialog's button. */
    private static void backThen(HomeActivity home, int button) {
        home.onBackPressed();
        // The back key shows an AlertDialog instead of finishing; ShadowDialog returns the latest
        // one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = open();
        // Two apps answer a text SEND, and the negative button must pick the com.google.android.gm
        // one even though the other was registered first.
        resolves(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.other.mail", "com.other.mail.Compose");
        resolves(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.google.android.gm", "com.google.android.gm.Compose");
        backThen(home, DialogInterface.BUTTON_NEGATIVE);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals(Setting.contactMail[0], mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The positive button opens the store listing and keeps the screen open; only the neutral
        // button finishes it.
        backThen(home, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.sc.whatsapp", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        backThen(home, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());
    }
}
