package com.obbemex.englishthesaurus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obbemex.englishthesaurus.databinding.ActivityMainBinding;
import com.obbemex.englishthesaurus.ui.favourite.FavouriteFragment;
import com.obbemex.englishthesaurus.ui.history.HistoryFragment;
import com.obbemex.englishthesaurus.ui.home.HomeFragment;

/**
 * The app's start. Opens the thesaurus database, shows HomeFragment in the container of
 * app_bar_main and swaps it for the Favourite or History screen from the options menu. The shared
 * fab does the action of the screen that shows.
 */
public class MainActivity extends AppCompatActivity {
    public static ThesDB dicdbase;
    /**
     * 0 is unpaid, and then ads show.
     */
    public static int paidORnot = 0;
    public static InterstitialAd mInterstitialAd;
    public static ActivityMainBinding bindingm;
    private static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        dicdbase = new ThesDB(this);
        bindingm = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(bindingm.getRoot());
        bindingm.appBarMain.fab.setOnClickListener(v -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
            if (shown instanceof FavouriteFragment) {
                FavouriteFragment.getinstance().ClearFavourite(v);
            } else if (shown instanceof HistoryFragment) {
                HistoryFragment.getinstance().ClearHistory(v);
            } else {
                HomeFragment.getinstance().speeches();
            }
        });
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // The list screens set their own icon on the fab; Home shows the mic again.
            bindingm.appBarMain.fab.setImageResource(R.drawable.ic_mic);
            show(new HomeFragment());
        } else if (id == R.id.nav_favourite) {
            show(new FavouriteFragment());
        } else if (id == R.id.nav_history) {
            show(new HistoryFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Loads an interstitial into mInterstitialAd, which stays null when loading fails.
     */
    public void loadAd() {
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * HomeFragment asks for its permissions through ActivityCompat, so the answer reaches only
     * this activity and is handed on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragment.getinstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static MainActivity getinstance() {
        return mainActivity;
    }
}
