/*
 * Shows a piece of text rendered in a chosen character style and lets the user edit it, share it,
 * copy it or send it to WhatsApp. The launching intent supplies the style table, the starting
 * text, the plain alphabet and a type code. onCreate wires the views, then updateStylers turns the
 * shared content field into style_content and displays it. Typing in the input box feeds content
 * back into updateStylers, but only after the first updateStylers call has set isUpdateStyle. The
 * share, copy and WhatsApp buttons read style_content when clicked, so they act on whatever was
 * rendered last.
 */
package com.sc.whatsapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdsManager;
import com.sc.whatsapp.R;

public class ParegraphScreenActivity extends AppCompatActivity {
    /**
     * Raw text being styled; updateStylers replaces it with a placeholder when it is null or
     * empty.
     */
    String content;
    TextView txt_content;
    ImageButton send, copyButton, whatsAppButton;

    /**
     * Selects the rendering. Types 0 and 2 map letters through the style table, and type 2 also
     * switches the input to digits. Type 1 wraps the text. Type 3 hides the input box and leaves
     * the incoming style_content as it is.
     */
    int type;

    ImageView backArrow,clearIcon;
    EditText inputText;
    RelativeLayout inputBox;
    ProgressBar progressBar;


    /**
     * Rendered text shown in txt_content and handed to the share, copy and WhatsApp actions.
     */
    String style_content;
    /**
     * For types 0 and 2, a table of styled glyphs in the same order as normalStyle; for type 1,
     * the prefix that wraps the text.
     */
    String  style_string;
    private static NativeAdsManager nativeAdsManager;
    private NativeAdScrollView nativeAdScrollView;
    /**
     * When true, Back opens the alphabets screen instead of simply returning.
     */
    boolean isPush = false;

    /**
     * Stays false until updateStylers first runs, so the afterTextChanged fired by
     * inputText.setText(content) in onCreate does not restyle; the explicit call at the end of
     * onCreate does the first rendering.
     */
    boolean isUpdateStyle = false;


    /**
     * Plain alphabet whose character positions index into style_string; the default is replaced by
     * the intent's normalStyle.
     */
    private String normalStyle="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paregraph_screen);
        txt_content = findViewById(R.id.font_kont);

        send = findViewById(R.id.next_share);
        copyButton = findViewById(R.id.press_kop);

        whatsAppButton = findViewById(R.id.chates);
        backArrow = findViewById(R.id.ricv_arro);
        progressBar = findViewById(R.id.rot);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        inputBox = findViewById(R.id.enput_box);
        inputText = findViewById(R.id.edt_text);
        clearIcon = findViewById(R.id.closes);


        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires afterTextChanged, so the preview is restyled
                // twice, both times with the placeholder text.
                content = "";
                inputText.setText("");
                updateStylers();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                Log.e("a","beforeTextChanged");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("a","onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("a","afterTextChanged");
                // Edits only restyle once setup is done; see isUpdateStyle.
                if (isUpdateStyle) {
                    content = inputText.getText().toString();
                    updateStylers();
                }
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            style_content = intent.getStringExtra("style_content");
            style_string = intent.getStringExtra("style_string");
            content = intent.getStringExtra("content");
            // Overwrites the default alphabet, so getTextStyle and getCharId use whatever the
            // caller passed.
            normalStyle = intent.getStringExtra("normalStyle");
            type = intent.getIntExtra("type",0);

            txt_content.setText(style_content);
            isPush = intent.getBooleanExtra("isPush",false);

            Log.e("content",String.valueOf(content));

        }
        if (type ==2){
            inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if(type == 3)
        {
            // With type 3 the input text is never set, so content stays as the intent gave it.
            inputBox.setVisibility(View.GONE);
        }else{
            inputText.setText(content);
        }


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareIntent(style_content);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                copy(style_content);
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareWhatsApp(style_content);
            }
        });

        updateStylers() ;



    }

    /**
     * Marks setup as done, then substitutes a placeholder for empty text ("0123456789" for type 2,
     * "Preview Text" otherwise) and renders by type. The placeholder lands in content but not in
     * the input box.
     */
    private void updateStylers() {
        isUpdateStyle = true;

        if (content == null || content.length() ==0) {
            content= "Preview Text";
            if (type == 2) {
                Log.e("text","etf");
                content = "0123456789";
            }
        }

        if (type == 0|| type == 2) {
            style_content = getTextStyle(content,style_string);
        }

        if (type == 1) {
            style_content = getTextStyleDecoration(content,style_string);
        }

        // For type 3 neither branch runs, so this re-shows the style_content that came with the
        // intent.
        txt_content.setText(style_content);

    }


    /**
     * Mirrors the decoration around the text: with style_string "<-" and content "hi" the result
     * is "<-hi-<".
     */
    private String getTextStyleDecoration(String content, String style_string) {

        return style_string + content + new StringBuffer(style_string).reverse();

    }

    /**
     * Replaces each character found in normalStyle with its slice of style_string and copies every
     * other character unchanged.
     */
    private String getTextStyle(String content, String style_string)
    {
        Log.e("abc",content + " "+style_string);
        String finalText = "";
        for(int i=0;i<content .length();i++)
        {
            int index = getCharId(content .charAt(i));
            if(index >= 0){
                // Each plain character owns a slice of equal width. With the 52-letter default
                // alphabet and a 104-character style_string, tile is 2, so 'c' at index 2 takes
                // characters 4 and 5.
                int tile = (style_string .length()/normalStyle .length());
                Log.e("tile",style_string+" "+tile+" "+style_string .length()+" "+index+" "+tile);
                finalText += style_string .substring((index*tile),(index*tile)+tile);
            }
            else
            {
                finalText += content .charAt(i);
            }
        }
        return finalText;

    }
    /**
     * Linear search that returns the first position of c in normalStyle, or -1 when it is absent,
     * which makes getTextStyle keep the character as is.
     */
    private int getCharId(Character c)
    {
        for(int i=0;i<normalStyle .length();i++)
        {
            if(c == normalStyle .charAt(i))
            {
                return i;
            }
        }
        return -1;
    }



    @Override
    public void onBackPressed() {

        if (isPush){

            startActivity(new Intent(ParegraphScreenActivity.this,AlpahbatesActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Sends style_content through a chooser restricted to the WhatsApp package; nothing happens
     * when there is no rendered text.
     */
    private void shareWhatsApp(String style_content) {

        if (style_content != null) {

            Log.e("a",style_content);
            PackageManager pm = getPackageManager();
            try {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");

                // Throws NameNotFoundException when the package is not installed, which skips the
                // send and shows the toast instead.
                pm.getPackageInfo("com.whatsapp", 0);
                //Check if package exists or not. If not then code
                //in catch block will be called
                waIntent.setPackage("com.whatsapp");

                waIntent.putExtra(Intent.EXTRA_TEXT, style_content);
                startActivity(Intent.createChooser(waIntent, "Share with"));

            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(ParegraphScreenActivity.this, "WhatsApp not Installed",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends plain text to any app that handles it, without a chooser; a null text sends nothing.
     */
    private void shareIntent(String style_content) {
        if (style_content != null) {

            Log.e("a",style_content);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, style_content);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }

    }

    private void copy(String style_content) {

        if (style_content != null) {

            Log.e("a",style_content);
            // Devices before Honeycomb only have the older text-only clipboard service; later ones
            // get a labelled ClipData.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(style_content);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied text", style_content);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(ParegraphScreenActivity.this, "Copied to clipboard",Toast.LENGTH_LONG).show();
        }
    }
}
