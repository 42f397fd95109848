package com.sc.whatsapp.fragmentchat;

import com.sc.whatsapp.R;

/**
 * Text styles: each letter of the text is replaced by its styled letter.
 */
public class FontServicesFragment extends StyleListFragment {

    public FontServicesFragment() {
        super(R.array.text_styles, 0, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }
}
