/*
 * Inflates fragment_history without attaching it, so the parent only lends layout params, then
 * adds the root to the parent just when attachToParent is true. Only the root view is held.
 */
package com.obbemex.englishthesaurus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.englishthesaurus.R;

/**
 * View binding of fragment_history, written as the generated one would be.
 */
public final class FragmentHistoryBinding {
    private final View rootView;

    private FragmentHistoryBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHistoryBinding(root);
    }
}
