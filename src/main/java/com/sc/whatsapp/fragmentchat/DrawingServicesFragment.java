package com.sc.whatsapp.fragmentchat;

import com.sc.whatsapp.R;

/**
 * Pictures made of text, shown as they are.
 */
public class DrawingServicesFragment extends StyleListFragment {

    public DrawingServicesFragment() {
        super(R.array.art_styles, 3, null);
    }
}
