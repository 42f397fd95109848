package com.sc.whatsapp.fragmentchat;

import com.sc.whatsapp.R;

/**
 * Decorations that wrap the text.
 */
public class FashionManagementFragment extends StyleListFragment {

    public FashionManagementFragment() {
        super(R.array.decoration_styles, 1, null);
    }
}
