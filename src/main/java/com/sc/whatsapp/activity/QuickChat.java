/*
 * Builds a WhatsApp chat link from a phone number and a message, and shows one banner ad chosen by
 * configuration. onCreate sets up the ad SDKs and calls setContent, which binds the views,
 * attaches the country code picker to the phone field and sets the click handlers. The picker's
 * validity callback keeps the valid flag and the validity label current. Sending opens an
 * api.whatsapp.com link built from the picker's full number and the URL-encoded message. A number
 * returned through onActivityResult is parsed with libphonenumber, using this activity as its
 * metadata loader, to set the picker's country and strip the prefix from the phone field.
 */
package com.sc.whatsapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinSettings;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.sc.whatsapp.R;
import com.sc.whatsapp.config.Setting;

import java.io.InputStream;

public class QuickChat extends AppCompatActivity implements MetadataLoader {
    Context mcontext;

    TextView send_btn;

    String selectedNumber;
    EditText edtTextMsg;
    ImageView iv_call,back;
    RelativeLayout linear_main;
    EditText etPhone;
    CountryCodePicker countryCodePicker;
    Button mClearText;
    TextView tvValidity;
    ImageView imgValidity;
    CardView send_cardmsg;
    /**
     * Last validity reported by the picker's callback; it starts false and changes only there.
     */
    boolean valid = false;

    AdView adView;
    /**
     * extras and request are static, shared by every instance; layAds is this screen's own view.
     */
    public static Bundle extras;
    public static AdRequest request;
    public RelativeLayout layAds;


    /**
     * Request code that onActivityResult matches before reading a selected number.
     */
    int REQUEST_FOR_ACTIVITY_CODE = 55;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudienceNetworkInitializeHelper.initialize(this);

        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setTestMode(Setting.TESTMODE_FAN);

        setContentView(R.layout.activity_fast_chat);

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Starts the Mobile Ads SDK; the completion callback is empty, so the banner code below
        // does not wait for it.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Must run before the text watcher below, since it assigns edtTextMsg and mClearText.
        setContent();
        edtTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button whenever the message has text and hides it when the
                // message is empty.
                if (s.length() != 0) {
                 mClearText.setVisibility(View.VISIBLE);
                } else {
                    mClearText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layAds = findViewById(R.id.layAds);

        // Loads exactly one banner network into layAds; an unknown value leaves the area empty.
        switch (Setting.SELECT_ADS) {
            case "FACEBOOK":

                com.facebook.ads.AdView bannerAdView = new com.facebook.ads.AdView(QuickChat.this, Setting.FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                layAds.addView(bannerAdView);

                bannerAdView.loadAd();

                break;

            case "APPLOVIN": {

                AdSettings.setDataProcessingOptions(new String[]{});

                AppLovinSdk.getInstance( QuickChat.this).setMediationProvider( "max" );

                final AppLovinSdk sdk = AppLovinSdk.getInstance( QuickChat.this );
                final AppLovinSettings settings = sdk.getSettings();
                settings.setMuted( true );

                final MaxAdView adView = new MaxAdView(Setting.APPLOVIN_BANNER , QuickChat.this );

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Banner height is 90 dp on tablets and 50 dp elsewhere, converted to pixels; at
                // density 2 a phone gets 100 px.
                int heightPx = AppLovinSdkUtils.dpToPx( QuickChat.this, AppLovinSdkUtils.isTablet( QuickChat.this ) ? 90 : 50 );

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( width, heightPx );

                adView.setLayoutParams( params );

                layAds.addView( adView );

                adView.loadAd();

                break;
            }

            case "ADMOB":


                // Fills the static extras and request that loadBanner sends, so these must be set
                // before it runs.
                extras = new FacebookExtras().setNativeBanner(true).build();
                request =new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build();

                adView = new AdView(QuickChat.this);
                adView.setAdUnitId(Setting.ADMOB_BANNER);

                layAds.addView(adView);

                loadBanner();

                break;

            default:
                break;

        }
    }
    /**
     * Order matters: assignViews binds the fields that the other two methods use.
     */
    public void setContent(){
        assignViews();
       registerCarrierEditText();
        setClickListener();

    }

    private void setClickListener() {

        send_cardmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is the flag from the last validity callback, not a fresh check, and
                // each click registers the edit text and listener again. A non-empty but
                // unvalidated number still proceeds to getMessage; only an empty field shows the
                // alert.
                if (registerCarrierEditText()){
                    getMessage();
                } else if (!etPhone.getText().toString().isEmpty()){
                    getMessage();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                    builder.setMessage("Please Enter PhoneNumber.");
                    builder.setCancelable(false);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Blank or whitespace-only messages get an alert. Otherwise the trimmed message is encoded, so
     * "hi there" becomes "hi%20there", and is joined with the picker's full number into a link
     * that ACTION_VIEW opens.
     */
    public void getMessage(){
        String s = edtTextMsg.getText().toString().trim();
        if(s.isEmpty()){
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setMessage("Please Enter Message.");
            builder.setCancelable(false);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            String url = "https://api.whatsapp.com/send?phone=" + countryCodePicker.getFullNumber() + "&text=" + Uri.encode(s);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        }
    }

    private boolean registerCarrierEditText() {

        // Lets the picker read the phone field and report its validity through the listener below.
        countryCodePicker.registerCarrierNumberEditText(etPhone);


        countryCodePicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if(isValidNumber){
                    // A valid number gets the turned-in icon and primary-colour text and sets the
                    // flag; an invalid one gets the late icon and accent colour and clears it.
                    imgValidity.setImageDrawable(ResourcesCompat.getDrawable(getApplicationContext().getResources(),R.drawable.ic_assignment_turned_in,null));
                    tvValidity.setText("Valid Number");
                    tvValidity.setTextColor(getResources().getColor(R.color.colorPrimary));
                    valid = true;
                }
                else{
                    imgValidity.setImageDrawable(ResourcesCompat.getDrawable(getApplicationContext().getResources(),R.drawable.ic_assignment_late,null));
                    tvValidity.setText("Invalid Number");
                    tvValidity.setTextColor(getResources().getColor(R.color.colorAccent));
                    valid = false;
                }
            }
        });
        // Returns the flag as it stands now; the listener updates it only on later validity
        // changes.
        return valid;
    }

    private void assignViews() {
        mcontext = this;
        etPhone = findViewById(R.id.et_phone);
        countryCodePicker = findViewById(R.id.ccp);
        tvValidity = findViewById(R.id.tv_validity);
        imgValidity = findViewById(R.id.img_validity);
        edtTextMsg = findViewById(R.id.edt_textmsg);
        linear_main = findViewById(R.id.linear_main);
        iv_call = findViewById(R.id.iv_call);
        mClearText = findViewById(R.id.clearText);
        send_cardmsg = findViewById(R.id.cardsendMessage);
        send_btn = findViewById(R.id.send_button);

    }
    /**
     * Public with a View parameter, which matches the signature an XML onClick handler needs.
     */
    public void clear(View v){
        edtTextMsg.setText("");
        mClearText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SELECTED", "---select--no--data---" + data);
        // Ignores results for other request codes and results without data.
        if (requestCode == REQUEST_FOR_ACTIVITY_CODE && data != null) {
            selectedNumber = data.getStringExtra("selectNumber");
            Log.e("SELECTED", "---select--no--final---" + selectedNumber);
            comparePhoneNumber(selectedNumber);
        }
    }

    /** Hands on the metadata files that libphonenumber ships. */
    @Override
    public InputStream loadMetadata(String metadataFileName) {
        return MetadataLoader.class.getResourceAsStream(metadataFileName);
    }

    /**
     * Sets the phone field and the picker country from a full number string.
     */
    private void comparePhoneNumber(String selectedNumber) {
        // Passing this activity makes libphonenumber load its metadata through loadMetadata.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(this);

        int countryCode = 0;
        try {
            // Parsing with an empty default region fails for numbers without a leading +; on
            // failure countryCode stays 0.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(selectedNumber, "");
            countryCode = numberProto.getCountryCode();


        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e);
        }
        Log.e("countryCode", "===countryCode==" + countryCode);
        // With no country code, the whole text goes into the phone field and the picker is left as
        // it was.
        if (countryCode == 0) {
            etPhone.setText(selectedNumber);

        } else {

            // The prefix length is inferred from the total length. "+911234567890" has 13
            // characters, so substring(3) drops "+91" and leaves 1234567890; 12 and 14 characters
            // drop 2 and 4 characters. A number without + leaves the phone field unchanged, and
            // only the picker country is set.
            if (selectedNumber.startsWith("+")) {
                if (selectedNumber.length() == 12) {
                    String subnumber = selectedNumber.substring(2);
                    etPhone.setText(subnumber);
                } else if (selectedNumber.length() == 13) {
                    String subnumber = selectedNumber.substring(3);
                    etPhone.setText(subnumber);
                } else if (selectedNumber.length() == 14) {
                    String subnumber = selectedNumber.substring(4);
                    etPhone.setText(subnumber);
                } else
                    etPhone.setText(selectedNumber);
            }
            countryCodePicker.setCountryForPhoneCode(countryCode);
        }
    }

    /**
     * Applies the adaptive size before loading with the shared request, then watches for a failure
     * so it can load a backup.
     */
    private void loadBanner() {
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // A backup runs only when BACKUP_MODE is "1". An ADMOB backup adds nothing, while
                // a Facebook or AppLovin banner is appended to layAds next to the failed AdMob
                // view.
                if (Setting.BACKUP_MODE.equals("1")){
                    switch (Setting.SELECT_BACKUP_ADS) {
                        case "ADMOB":
                            break;
                        case "FACEBOOK":
                            com.facebook.ads.AdView bannerAdView = new com.facebook.ads.AdView(QuickChat.this, Setting.FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                            layAds.addView(bannerAdView);

                            bannerAdView.loadAd();
                            break;
                        case "APPLOVIN":
                            // This local MaxAdView shadows the adView field, which still holds the
                            // failed AdMob banner.
                            final MaxAdView adView = new MaxAdView(Setting.APPLOVIN_BANNER, QuickChat.this);

                            int width = ViewGroup.LayoutParams.MATCH_PARENT;
                            int heightPx = AppLovinSdkUtils.dpToPx(QuickChat.this, AppLovinSdkUtils.isTablet(QuickChat.this) ? 90 : 50);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);

                            adView.setLayoutParams(params);
                            layAds.addView(adView);

                            adView.loadAd();
                            break;
                    }
                }
            }
            @Override
            public void onAdOpened() { }
            @Override
            public void onAdClicked() { }
            @Override
            public void onAdClosed() { }

        });
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density
     * 2.625 gives 411 dp, truncated by the int cast.
     */
    private com.google.android.gms.ads.AdSize getAdSize(){

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Back always starts HomeActivity and finishes this screen instead of returning through the
     * stack, the same as the back arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(QuickChat.this.getApplicationContext(), HomeActivity.class);
        startActivity(i);
        finish();
    }
}
