/*
 * Checks ThesDB on the database MainActivity opens: the four settings have their defaults and
 * survive a newly made ThesDB, and lookups, inserts, edits and the favourite and history flags
 * behave as asserted.
 */
package com.obbemex.englishthesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings in gen and the entries in dic, through the ThesDB that MainActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ThesDBTest {
    private MainActivity activity;
    private ThesDB db;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = MainActivity.dicdbase;
    }

    @Test
    public void settingsAreReadFromAndWrittenToRowOne() {
        // Defaults are UK, size 20, word touch 1 and pro 1.
        assertEquals("UK", db.getPronunciation());
        assertEquals(20, db.getSize());
        assertEquals(1, db.getWordTouch());
        assertEquals(1, db.getPro());
        db.updatePronunciation("US");
        db.updateSize(24);
        db.updateTouch(0);
        db.updatePre(0);
        // A second ThesDB on the same context reads what the first wrote, so the updates reach
        // storage.
        ThesDB reopened = new ThesDB(activity);
        assertEquals("US", reopened.getPronunciation());
        assertEquals(24, reopened.getSize());
        assertEquals(0, reopened.getWordTouch());
        assertEquals(0, reopened.getPro());
        // updatePre and updatePro write one value that getPro and getPre both read: 0 written
        // through pre reads back through pro, and 1 through pro reads back through pre.
        db.updatePro(1);
        assertEquals(1, db.getPre());
    }

    @Test
    public void entriesAreLookedUpAndWrittenAsTheirCommentsSay() {
        // getWordId ignores case and gives 0 for a missing word; GetAllByWord ignores case too,
        // GetAllByExactWord does not, and an unknown id gives an empty list.
        assertEquals(1, db.getWordId("HAPPY"));
        assertEquals(0, db.getWordId("glee"));
        assertEquals("happy", db.GetAllByWord("Happy").get(0).getWord());
        assertTrue(db.GetAllByExactWord("Happy").isEmpty());
        assertEquals(1, db.GetAllByExactWord("happy").get(0).getId());
        assertTrue(db.GetAllById(999).isEmpty());

        // A new entry starts with fav 0 and is found by prefix.
        db.insertValue("glee", "noun: great delight.");
        ThesGetSet glee = db.GetAllById(db.getWordId("glee")).get(0);
        assertEquals("noun: great delight.", glee.getThes());
        assertEquals(0, glee.getFav());
        assertEquals("glee", db.findEnglishWords("gl").get(0).getWord());

        db.updateFav(1, 1);
        db.updateHistory(1, 1);
        // Editing id 1 replaces its word and thes and leaves it in neither the favourite nor the
        // history list, though both were set just before.
        db.updateEdit(1, "joyful", "", "adjective: full of joy.", "", "");
        ThesGetSet edited = db.GetAllById(1).get(0);
        assertEquals("joyful", edited.getWord());
        assertEquals("adjective: full of joy.", edited.getThes());
        assertTrue(db.getFavouriteWords().isEmpty());
        assertTrue(db.getHistory().isEmpty());

        db.updateFav(2, 1);
        db.updateHistory(2, 1);
        // With entry 2 marked, clearing with 1 leaves it in both lists, and clearing with 0
        // empties them.
        db.clearHistory(1);
        db.clearFavourite(1);
        assertEquals(1, db.getHistory().size());
        assertEquals(1, db.getFavouriteWords().size());
        db.clearHistory(0);
        db.clearFavourite(0);
        assertTrue(db.getHistory().isEmpty());
        assertTrue(db.getFavouriteWords().isEmpty());
    }
}
