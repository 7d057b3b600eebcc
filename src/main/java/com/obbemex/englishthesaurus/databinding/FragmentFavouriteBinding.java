/*
 * Inflates fragment_favourite detached from the parent, which only supplies layout params, and
 * adds the root to that parent itself only when attachToParent is true. The binding holds nothing
 * but that root view.
 */
package com.obbemex.englishthesaurus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.englishthesaurus.R;

/**
 * View binding of fragment_favourite, written as the generated one would be.
 */
public final class FragmentFavouriteBinding {
    private final View rootView;

    private FragmentFavouriteBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            // A null parent fails here when attachToParent is true.
            parent.addView(root);
        }
        return new FragmentFavouriteBinding(root);
    }
}
