package com.sc.whatsapp.config;

/**
 * The app's settings, read by the activities. The ad networks are named "ADMOB", "FACEBOOK" or
 * "APPLOVIN"; "1" switches a mode on.
 */
public class Setting {

    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "FACEBOOK";
    public static String BACKUP_MODE = "1";

    // "1" sends the user to LINK_REDIRECT instead of opening the app.
    public static String STATUS_APP = "0";
    public static String LINK_REDIRECT = "https://play.google.com/store/apps/details?id=com.sc.whatsapp";

    // "1" shows the page WEB on the home screen.
    public static String WEB_STATUS = "0";
    public static String WEB = "https://www.whatsapp.com";

    public static String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static String ADMOB_INTER = "ca-app-pub-3940256099942544/1033173712";
    public static String FAN_BANNER = "YOUR_PLACEMENT_ID";
    public static String FAN_INTER = "YOUR_PLACEMENT_ID";
    public static String APPLOVIN_BANNER = "YOUR_AD_UNIT_ID";
    public static String APPLOVIN_INTER = "YOUR_AD_UNIT_ID";
    public static boolean TESTMODE_FAN = true;

    // An interstitial is shown on every INTERVAL + 1st counted tap; counter holds the taps so far.
    public static int INTERVAL = 3;
    public static int counter = 0;

    public static String[] contactMail = {"support@example.com"};
}
