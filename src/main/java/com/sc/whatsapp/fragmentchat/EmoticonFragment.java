package com.sc.whatsapp.fragmentchat;

import com.sc.whatsapp.R;

/**
 * Emoticons, shown as they are.
 */
public class EmoticonFragment extends StyleListFragment {

    public EmoticonFragment() {
        super(R.array.emoticon_styles, 3, null);
    }
}
