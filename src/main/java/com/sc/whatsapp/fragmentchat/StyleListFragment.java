package com.sc.whatsapp.fragmentchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sc.whatsapp.activity.ChatScreenActivity;

/**
 * Lists the styles of one string-array; a tap hands the chosen style, with the fragment's type and
 * normal style, to the hosting ChatScreenActivity.
 */
public class StyleListFragment extends Fragment {

    private final int styles;
    private final int type;
    private final String normalStyle;

    StyleListFragment(int styles, int type, String normalStyle) {
        this.styles = styles;
        this.type = type;
        this.normalStyle = normalStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(styles);
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        // content is "" so that ParegraphScreenActivity starts on its placeholder text.
        list.setOnItemClickListener((parent, view, position, id) ->
                ((ChatScreenActivity) requireActivity()).changeActivity(items[position], items[position], "", normalStyle, type));
        return list;
    }
}
