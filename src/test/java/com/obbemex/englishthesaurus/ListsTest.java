/*
 * Checks MeaningActivity on its own, and the Favourite and History screens and the ads through a
 * MainActivity built before each test. Both list screens run one scenario in listScreen, given the
 * menu item, the list id, the ThesDB call that marks an entry, the call that reads the stored list
 * back and the expected dialog and toast texts. Ads are counted by the log lines tagged
 * InterstitialAd that show writes.
 */
package com.obbemex.englishthesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

/**
 * The meaning screen, the Favourite and History screens and the ads, through MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private MainActivity activity;

    @Before
    public void start() {
        // The static ad state outlives each activity, so it is reset before building one.
        MainActivity.paidORnot = 0;
        MainActivity.mInterstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the clear dialog with the fab, presses the given button, then idles the main looper so
     * work posted by the button has run before the assertions.
     */
    private void clickFabAndAnswer(int button) {
        activity.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void meaningShowsTheEntryAndTogglesItsFavourite() {
        // MeaningActivity reads the entry id from idzz; id 6 is sad in the bundled database.
        MeaningActivity meaning = Robolectric.buildActivity(MeaningActivity.class,
                new Intent().putExtra("idzz", 6)).setup().get();
        assertEquals("sad", ((TextView) meaning.findViewById(R.id.meaning_word)).getText().toString());
        assertTrue(((TextView) meaning.findViewById(R.id.meaning_def)).getText().toString()
                .startsWith("adjective: feeling or showing sorrow."));
        ImageView fav = meaning.findViewById(R.id.meaning_fav);
        // The control starts off, and each click flips both the icon and the stored fav flag, so
        // two clicks leave getFavouriteWords empty again.
        assertEquals(R.drawable.ic_fav_off, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals(R.drawable.ic_fav_on, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals("sad", MainActivity.dicdbase.getFavouriteWords().get(0).getWord());
        fav.performClick();
        assertEquals(R.drawable.ic_fav_off, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertTrue(MainActivity.dicdbase.getFavouriteWords().isEmpty());
    }

    /**
     * Lists the marked words, opens one, removes one from its row, keeps the list on "No" and
     * clears it on "Yes".
     */
    private void listScreen(int menuItem, int listId, IntConsumer mark, Supplier<List<ThesGetSet>> stored,
                            String question, String removed) {
        // Ids 1 and 6 are happy and sad, listed in that order, so position 1 opens id 6 and row
        // 0's button removes happy.
        mark.accept(1);
        mark.accept(6);
        shadowOf(activity).clickMenuItem(menuItem);
        ListView list = activity.findViewById(listId);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(6, shadowOf(activity).getNextStartedActivity().getIntExtra("idzz", 0));

        // The row button removes the entry from the adapter and from the database, which the
        // stored list read back confirms.
        list.getAdapter().getView(0, null, list).findViewById(R.id.favbuton).performClick();
        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("sad", stored.get().get(0).getWord());

        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No closes the dialog and leaves both the list and the stored entries as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, stored.get().size());

        // Yes empties the adapter and the stored list.
        clickFabAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(stored.get().isEmpty());
    }

    @Test
    public void favouriteScreenListsOpensRemovesAndClears() {
        listScreen(R.id.nav_favourite, R.id.favListView, id -> MainActivity.dicdbase.updateFav(id, 1),
                MainActivity.dicdbase::getFavouriteWords, "Do You Want to Clear Favourite List",
                "happy Are Removed from favourite list");
    }

    @Test
    public void historyScreenListsOpensRemovesAndClears() {
        listScreen(R.id.nav_history, R.id.listView1, id -> MainActivity.dicdbase.updateHistory(id, 1),
                MainActivity.dicdbase::getHistory, "Do You Want to Clear History List",
                "happy Are Removed from Histoty list");
    }

    @Test
    public void adsLoadOnATapAndShowOnClearingOrLeavingAListOnlyWhileUnpaid() {
        // Runs unpaid then paid on the same activity. A suggestion tap loads an ad only while
        // paidORnot is 0, and here the load hands an ad back at once. Clearing history with Yes
        // shows it once and going back Home shows it again, so unpaid counts reach 1 then 2 log
        // lines and paid stays at 0.
        for (int paid = 0; paid <= 1; paid++) {
            MainActivity.paidORnot = paid;
            MainActivity.mInterstitialAd = null;
            // Clearing the log keeps the first pass's lines out of the second pass's counts.
            ShadowLog.clear();
            SearchView searchView = activity.findViewById(R.id.searchView);
            searchView.setQuery("hap", false);
            ListView suggestions = activity.findViewById(R.id.listView);
            suggestions.performItemClick(null, 0, 0);
            assertEquals(paid == 0, MainActivity.mInterstitialAd != null);

            shadowOf(activity).clickMenuItem(R.id.nav_history);
            clickFabAndAnswer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(paid == 0 ? 1 : 0, ShadowLog.getLogsForTag("InterstitialAd").size());
            shadowOf(activity).clickMenuItem(R.id.nav_home);
            assertEquals(paid == 0 ? 2 : 0, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }
}
