/*
 * Plain holder that carries one dictionary row, or one setting, from ThesDB to its callers through
 * getters and setters. Each ThesDB query fills only the fields its columns supply, so the others
 * stay at 0 or null. The prefix search sets id and word, the word and id lookups add thes and fav,
 * and the favourite and history lists add his as well. Settings use pro or siz.
 */
package com.obbemex.englishthesaurus;

/* >Encapsulation
 * Having all the data in separate class to facilitate easy transport of data
 * */


public class ThesGetSet {
    private int id;
    private int fav;
    private int his;
    private String word;
    /**
     * Holds the text of the dic table's def column.
     */
    private String thes;
    /**
     * ThesDB uses this field to carry both the size and the touch settings.
     */
    private int siz;
    private String noun;
    private String mean;
    private String synonym;
    private String antonym;
    private String pro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    int getFav() {
        return fav;
    }

    void setFav(int fav) {
        this.fav = fav;
    }

    public int getHis() {
        return his;
    }

    void setHis(int his) {
        this.his = his;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    String getThes() {
        return thes;
    }

    void setThes(String thes) {
        this.thes = thes;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;

    }
    public int getSiz() {
        return siz;
    }

    public void setSiz(int siz) {
        this.siz = siz;
    }

    String getNoun() {
        return noun;
    }

    void setNoun(String noun) {
        this.noun = noun;
    }

    String getMean() {
        return mean;
    }

    void setMean(String mean) {
        this.mean = mean;
    }

    String getSynonym() {
        return synonym;
    }

    void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    String getAntonym() {
        return antonym;
    }

    void setAntonym(String antonym) {
        this.antonym = antonym;
    }
}
