/*
 * Turns a list of ThesGetSet history entries into ListView rows, each with the word at a text size
 * from the database and a button that takes it out of history. getCount mirrors the constructor's
 * list, and getView fills each row from the entry at its position. Removing a row changes the
 * database and then has HistoryFragment fetch the history again and attach a new adapter, so this
 * adapter's list is never edited.
 */
package com.obbemex.englishthesaurus.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obbemex.englishthesaurus.MainActivity;
import com.obbemex.englishthesaurus.R;
import com.obbemex.englishthesaurus.ThesGetSet;

import java.util.ArrayList;

public class HistoryViewModel extends BaseAdapter {
    private ArrayList<ThesGetSet> hisArrayList = new ArrayList<>();
    Context context;
    ListView lv;
    int hisSize;
    private LayoutInflater inflater = null;

    public HistoryViewModel(Context context, ArrayList<ThesGetSet> hisArrayList, ListView lv) {

        this.context = context;
        this.lv = lv;
        this.hisArrayList = hisArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fetched once per adapter, so a changed size shows only when a new adapter is built;
        // setTextSize reads it as sp, so 16 draws 16sp text.
        hisSize=MainActivity.dicdbase.getSize();
    }

    @Override
    public int getCount() {
        return hisArrayList.size();
    }
    @Override
    public Object getItem(int i) {
        // Gives back the position, e.g. getItem(2) returns 2, not an entry; the fragment reads
        // hisArrayList itself.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ThesGetSet hEntry = hisArrayList.get(i);
        final int sNo = hEntry.getId();
        final String hwords = hEntry.getWord();
        // Reuses the favourites row layout and its button id, inflating a new row each call
        // without a parent.
        View vi = inflater.inflate(R.layout.faview, null);
        ViewHolder holder = new ViewHolder();
        holder.Words= vi.findViewById(R.id.fWords);
        holder.hisButon=vi.findViewById(R.id.favbuton);
        holder.Words.setText(hwords);
        holder.Words.setTextSize(hisSize);
        holder.hisButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Acts on the id captured when the row was built, not its position;
                    // getinstance is set because the fragment's view was created before these rows
                    // appeared.
                    MainActivity.dicdbase.updateHistory(sNo, 0);
                    HistoryFragment.getinstance().refreshAdapter();
                    Toast.makeText(context, hwords + " Are Removed from Histoty list", Toast.LENGTH_SHORT).show();


            }
        });
        return vi;
    }

    private class ViewHolder {
        TextView Words;
        ImageView hisButon;
    }
}
