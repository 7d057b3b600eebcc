package com.obbemex.englishthesaurus.databinding;

import android.view.View;
import android.widget.ImageButton;

import com.obbemex.englishthesaurus.R;

/**
 * View binding of app_bar_main, written as the generated one would be.
 */
public final class AppBarMainBinding {
    public final ImageButton fab;

    AppBarMainBinding(View rootView) {
        this.fab = rootView.findViewById(R.id.fab);
    }
}
