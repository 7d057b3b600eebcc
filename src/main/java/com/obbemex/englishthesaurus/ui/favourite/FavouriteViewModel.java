/*
 * Adapts a list of ThesGetSet favourite entries to ListView rows, each showing the word at a text
 * size read from the database and a button that unmarks it. getCount follows the list passed to
 * the constructor, and getView builds each row from the entry at that position. A removal does not
 * edit this adapter: it updates the database and asks FavouriteFragment to read the list again and
 * install a new adapter.
 */
package com.obbemex.englishthesaurus.ui.favourite;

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

public class FavouriteViewModel extends BaseAdapter {
    private ArrayList<ThesGetSet> dicArrayList=new ArrayList<>();
    Context context;
    int favSize;
    ListView lv;
    private LayoutInflater inflater = null;

    public FavouriteViewModel(Context context, ArrayList<ThesGetSet> dicArrayList, ListView lv) {
        this.context = context;
        this.lv = lv;
        this.dicArrayList = dicArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once per adapter, so a new size appears only after the fragment rebuilds the
        // adapter; setTextSize treats it as sp, so 18 gives 18sp text.
        favSize=MainActivity.dicdbase.getSize();
    }

    @Override
    public int getCount() {
        return dicArrayList.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself, so getItem(3) yields 3 and not the entry; the fragment
        // indexes favArrayList directly instead.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ThesGetSet entry = dicArrayList.get(i);
        final int sNo = entry.getId();
        final String words = entry.getWord();
        // Inflates a new faview row on each call, with no parent, instead of reusing the passed
        // view.
        View vi = inflater.inflate(R.layout.faview, null);
        ViewHolder holder = new ViewHolder();
        holder.Words= vi.findViewById(R.id.fWords);
        holder.favButon=vi.findViewById(R.id.favbuton);
        holder.Words.setText(words);
        holder.Words.setTextSize(favSize);
        holder.favButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id captured for this row rather than its position, so the intended
                // entry changes; getinstance is non-null here because the fragment's view was
                // created before this list could be shown.
                MainActivity.dicdbase.updateFav(sNo, 0);
                FavouriteFragment.getinstance().refreshAdapter();
                Toast.makeText(context, words + " Are Removed from favourite list", Toast.LENGTH_SHORT).show();
            }

        });
        return vi;
    }

    private class ViewHolder {
        TextView  Words;
        ImageView favButon;
    }
}
