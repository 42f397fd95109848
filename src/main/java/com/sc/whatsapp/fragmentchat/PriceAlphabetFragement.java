package com.sc.whatsapp.fragmentchat;

import com.sc.whatsapp.R;

/**
 * Number styles: each digit of the text is replaced by its styled digit.
 */
public class PriceAlphabetFragement extends StyleListFragment {

    public PriceAlphabetFragement() {
        super(R.array.number_styles, 2, "0123456789");
    }
}
