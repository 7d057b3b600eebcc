/*
 * Inflates activity_main with no parent and keeps its root for setContentView, then finds the app
 * bar's included view by its appBarMain id, so the fab inside it is reached as appBarMain.fab.
 */
package com.obbemex.englishthesaurus.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.obbemex.englishthesaurus.R;

/**
 * View binding of activity_main, written as the generated one would be.
 */
public final class ActivityMainBinding {
    private final View rootView;
    public final AppBarMainBinding appBarMain;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        this.appBarMain = new AppBarMainBinding(rootView.findViewById(R.id.appBarMain));
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout params are not applied here; setContentView
        // attaches it later.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
