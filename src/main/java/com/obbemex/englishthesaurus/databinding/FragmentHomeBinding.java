/*
 * Inflates fragment_home detached and adds the root to the parent only when attachToParent is
 * true; the parent otherwise only provides layout params. The binding keeps just that root.
 */
package com.obbemex.englishthesaurus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.englishthesaurus.R;

/**
 * View binding of fragment_home, written as the generated one would be.
 */
public final class FragmentHomeBinding {
    private final View rootView;

    private FragmentHomeBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding(root);
    }
}
