/*
 * Wraps the bundled SQLite database thesaurus.db, opened through SQLiteAssetHelper at version 1,
 * and turns its rows into ThesGetSet objects. The dic table holds each word with its def text and
 * two integer flags, fav and his. The favourite and history lists read those flags, and the update
 * and clear methods set them. The gen table holds settings in the row whose id is 1; each setting
 * is read with a fallback default and written by a matching update method. Every method fetches
 * the database afresh into the shared db field, so no open call is needed first, and each query
 * closes its own cursor before returning.
 */
package com.obbemex.englishthesaurus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Locale;

public class ThesDB extends SQLiteAssetHelper {
    private String DB_PATH;
    private static String DB_NAME = "thesaurus.db";
    private SQLiteDatabase db;
    private final Context context;

    /**
     * Columns of the dic table: id, word, def, and the flags fav and his, which the list queries
     * treat as set only when they equal 1.
     */
    private static final String TABLE_NAME = "dic";
    private static final String ID = "id";
    private static final String FAVOURITE = "fav";
    private static final String HISTORY = "his";
    private static final String WORD = "word";
    private static final String DEF = "def";
    /**
     * The gen table keeps the settings row, id 1, with the pronunce, pro, size and touch columns.
     */
    private static final String GEN_TABLE_NAME = "gen";
    private static final String PRONUNCE = "pronunce";
    private static final String PRO = "pro";
    private static final String SIZE = "size";
    private static final String TOUCH = "touch";


    public ThesDB(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Prefix search for suggestions. The key is lowercased with Locale.ROOT and given a trailing
     * %, so "Hap" becomes "hap%" and matches both happy and happen. SQLite's LIKE also ignores
     * ASCII case, and any % or _ in the key acts as a wildcard. Only id and word are filled in,
     * and with no ORDER BY the result order is whatever SQLite returns. A null key throws on
     * toLowerCase.
     */
    public ArrayList<ThesGetSet> findEnglishWords(String key) {
        String selectQuery = "Select " + ID + ", " + WORD + " FROM " + TABLE_NAME + " WHERE "
                + WORD + " LIKE ?";
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{key.toLowerCase(Locale.ROOT) + "%"});
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the id of the first row whose word matches under LIKE with no wildcard, which means
     * the whole word ignoring ASCII case, or 0 when nothing matches. A null word reaches the query
     * as the text "null", because String.valueOf turns null into that text.
     */
    public int getWordId(String word) {
        String selectQuery = "Select " + ID + " FROM " + TABLE_NAME + " WHERE "
                + WORD + " LIKE ?";
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        int id = 0;
        if (cursor.moveToFirst())
            id = cursor.getInt(cursor.getColumnIndex(ID));
        cursor.close();
        return id;
    }

    /**
     * Full rows for a whole-word match that ignores ASCII case, since LIKE is used with no
     * wildcards. It fills id, word, fav, and the def text into thes; his stays 0.
     */
    public ArrayList<ThesGetSet> GetAllByWord(String word) {
        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + WORD + " LIKE ?";
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                getSetDictionary.setThes(cursor.getString(cursor.getColumnIndex(DEF)));
                getSetDictionary.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same as GetAllByWord but compares with =, which under SQLite's default binary collation is
     * case-sensitive, so "Happy" won't find "happy".
     */
    public ArrayList<ThesGetSet> GetAllByExactWord(String word) {
        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + WORD + " = ?";
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                getSetDictionary.setThes(cursor.getString(cursor.getColumnIndex(DEF)));
                getSetDictionary.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * The int id is spliced into the SQL text inside quotes rather than bound; being an int, it
     * can only add digits and a minus sign.
     */
    ArrayList<ThesGetSet> GetAllById(int id) {
        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + ID + " = '" + id + "'";
        db = this.getReadableDatabase();
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                getSetDictionary.setThes(cursor.getString(cursor.getColumnIndex(DEF)));
                getSetDictionary.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Lists every row whose fav is exactly 1, so a row that updateFav gave any other value does
     * not appear. his is filled as well, so callers see both flags.
     */
    public ArrayList<ThesGetSet> getFavouriteWords() {
        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + FAVOURITE + " = 1";
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                getSetDictionary.setHis(cursor.getInt(cursor.getColumnIndex(HISTORY)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                getSetDictionary.setThes(cursor.getString(cursor.getColumnIndex(DEF)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Same as getFavouriteWords but selects on his = 1; with no ORDER BY, the list need not follow
     * the order in which words were looked up.
     */
    public ArrayList<ThesGetSet> getHistory() {
        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + HISTORY + " = 1";
        ArrayList<ThesGetSet> arrayList = new ArrayList<>();
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetDictionary = new ThesGetSet();
                getSetDictionary.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                getSetDictionary.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                getSetDictionary.setHis(cursor.getInt(cursor.getColumnIndex(HISTORY)));
                getSetDictionary.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                getSetDictionary.setThes(cursor.getString(cursor.getColumnIndex(DEF)));
                arrayList.add(getSetDictionary);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }


    /**
     * Writes value into fav for the row with this id. An id with no row changes nothing and raises
     * no error, because the row count that update returns is ignored.
     */
    public void updateFav(int id, int value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITE, value);
        db.update(TABLE_NAME, contentValues, ID + " = " + id, null);
    }

    /**
     * As updateFav, but for the his flag; getHistory picks the row up only when value is 1.
     */
    public void updateHistory(int id, int value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HISTORY, value);
        db.update(TABLE_NAME, contentValues, ID + " = " + id, null);
    }

    /**
     * Sets his to value on every row where it is currently 1. Passing 0 empties the history;
     * passing 1 changes nothing.
     */
    public void clearHistory(int value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(HISTORY, value);
        db.update(TABLE_NAME, contentValues, HISTORY + " = " + 1, null);
    }

    /**
     * Same pattern as clearHistory for the fav flag, so clearFavourite(0) empties the favourites
     * list.
     */
    public void clearFavourite(int value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVOURITE, value);
        db.update(TABLE_NAME, contentValues, FAVOURITE + " = " + 1, null);
    }

    /**
     * Adds a row with only word and def, so every other column takes the table's default. insert
     * returns -1 on failure, and that result is ignored here.
     */
    void insertValue(String word, String meaning) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(WORD, word);
        contentValues.put(DEF, meaning);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Rewrites the row with this id. The word is stored, mean is stored into def, and both flags
     * are reset to 0, so an edited word drops out of the favourite and history lists. The id is
     * written back unchanged.
     */
    @SuppressWarnings("UnusedParameters")
    public void updateEdit(int id, String word, String noun, String mean, String syn, String ant) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, id);
        contentValues.put(WORD, word);
        contentValues.put(DEF, mean);
        contentValues.put(HISTORY, 0);
        contentValues.put(FAVOURITE, 0);
        db.update(TABLE_NAME, contentValues, ID + " = " + id, null);
    }

    /**
     * Reads pronunce from gen row 1 and falls back to "UK" when that row is missing; if several
     * rows matched, the last one read wins.
     */
    public String getPronunciation() {
        String selectQuery = "Select " + PRONUNCE + " FROM " + GEN_TABLE_NAME + " WHERE " + ID + " = 1";
        db = this.getReadableDatabase();
        String pro = "UK";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetGeneral = new ThesGetSet();
                getSetGeneral.setPro(cursor.getString(cursor.getColumnIndex(PRONUNCE)));
                pro = getSetGeneral.getPro();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return pro;
    }

    /**
     * Stores pronunce in gen row 1. If that row is missing, nothing is written and
     * getPronunciation keeps returning "UK".
     */
    public void updatePronunciation(String value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(PRONUNCE, value);
        db.update(GEN_TABLE_NAME, contentValues, ID + " = 1", null);
    }

    /**
     * Reads size from gen row 1 and defaults to 20 when the row is missing; the value passes
     * through a throwaway ThesGetSet.
     */
    public int getSize() {
        String selectQuery = "Select " + SIZE + " FROM " + GEN_TABLE_NAME + " WHERE " + ID + " = 1";
        db = this.getReadableDatabase();
        int size = 20;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetGeneral = new ThesGetSet();
                getSetGeneral.setSiz(cursor.getInt(cursor.getColumnIndex(SIZE)));
                size = getSetGeneral.getSiz();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return size;
    }

    /**
     * Writes size into gen row 1, which getSize reads back.
     */
    public void updateSize(int value) {
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SIZE, value);
        db.update(GEN_TABLE_NAME, contentValues, ID + " = 1", null);
    }

    /**
     * Reads touch from gen row 1 and defaults to 1 when the row is missing; the value travels
     * through the siz field of a throwaway ThesGetSet.
     */
    public int getWordTouch() {
        String selectQuery = "Select " + TOUCH + " FROM " + GEN_TABLE_NAME + " WHERE " + ID + " = 1";
        db = this.getReadableDatabase();
        int touch = 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ThesGetSet getSetGeneral = new ThesGetSet();
                getSetGeneral.setSiz(cursor.getInt(cursor.getColumnIndex(TOUCH)));
                touch = getSetGeneral.getSiz();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return touch;
    }

    /**
     * Writes touch into gen row 1, which getWordTouch reads back.
     */
    public void updateTouch(int value) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TOUCH, value);

        db.update(GEN_TABLE_NAME, values, ID + " = 1", null);
    }

    /**
     * Reads pro from gen row 1 with a default of 1; unlike the looping getters, it takes only the
     * first row.
     */
    public int getPro() {
        String selectQuery = "Select " + PRO + " FROM " + GEN_TABLE_NAME + " WHERE " + ID + " = 1";
        db = this.getReadableDatabase();
        int pro = 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
            pro = cursor.getInt(cursor.getColumnIndex(PRO));
        cursor.close();
        return pro;
    }

    public void updatePro(int value) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PRO, value);

        //updating row
        db.update(GEN_TABLE_NAME, values, ID + " = 1", null);
    }

    /**
     * Runs the same query on the same pro column as getPro, with the same default of 1, so the two
     * getters always return the same value.
     */
    public int getPre() {
        String selectQuery = "Select " + PRO + " FROM " + GEN_TABLE_NAME + " WHERE " + ID + " = 1";
        db = this.getReadableDatabase();
        int pre = 1;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
            pre = cursor.getInt(cursor.getColumnIndex(PRO));
        cursor.close();
        return pre;
    }

    /**
     * Writes the pro column, so a call here also changes what getPro returns, just as updatePro
     * changes getPre.
     */
    public void updatePre(int value) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PRO, value);


        db.update(GEN_TABLE_NAME, values, ID + " = 1", null);
    }
}
