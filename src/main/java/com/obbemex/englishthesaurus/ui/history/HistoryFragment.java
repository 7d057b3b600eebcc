/*
 * Lists the words the user has looked up, read from MainActivity.dicdbase, opens MeaningActivity
 * for a tapped entry, and can wipe the history after the user confirms. onCreateView only locates
 * the ListView. onViewCreated caches the activity and context, stores this fragment statically,
 * fetches the history and attaches a HistoryViewModel. ClearHistory, refreshAdapter and onResume
 * depend on those cached fields, so onViewCreated must come first. Each change to the list fetches
 * it again and attaches a new adapter instead of changing the old one.
 */
package com.obbemex.englishthesaurus.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obbemex.englishthesaurus.MainActivity;
import com.obbemex.englishthesaurus.MeaningActivity;
import com.obbemex.englishthesaurus.R;
import com.obbemex.englishthesaurus.ThesGetSet;
import com.obbemex.englishthesaurus.databinding.FragmentHistoryBinding;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    private HistoryViewModel historyViewModel;
    /**
     * Filled in onViewCreated and handed out by getinstance so HistoryViewModel rows can make the
     * visible fragment reload; stays null until a view exists.
     */
    public static HistoryFragment obj_HistoryFragment;
    ListView hislv;
    Activity hisActivity;
    ArrayList<ThesGetSet> hisArrayList;
    Context hiscontext;

    private FragmentHistoryBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        hislv=root.findViewById(R.id.listView1);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hisActivity=getActivity();
        obj_HistoryFragment=this;
        hisArrayList=new ArrayList<>();
        hiscontext=getContext();
        // Gives the app bar's shared floating button the clear-all icon for this screen; onResume
        // reapplies it each time the fragment resumes.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable(ContextCompat.getDrawable(hiscontext,R.drawable.ic_clear_all_white));
        hisArrayList=MainActivity.dicdbase.getHistory();
        historyViewModel = new HistoryViewModel(hisActivity,hisArrayList,hislv);
        hislv.setAdapter(historyViewModel);
        hislv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener looks up hisArrayList when tapped, so once a clear or
                // refreshAdapter swaps the list, positions match the rows the new adapter draws; a
                // tap on row 0 sends the first entry's id, such as 12, as "idzz".
                int id=hisArrayList.get(i).getId();
                Intent meaningpage=new Intent(hisActivity,MeaningActivity.class);
                meaningpage.putExtra("idzz",id);
                startActivity(meaningpage);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void ClearHistory(View view) {
        // Cancelable, so dismissing with back or an outside tap leaves the history untouched; only
        // Yes clears it.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(hisActivity);
        alt_bld.setMessage("Do You Want to Clear History List");
        alt_bld.setCancelable(true);
        alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The interstitial from MainActivity appears only when paidORnot is 0 and it is
                // non-null, ahead of the clear.
                if (MainActivity.paidORnot == 0 && MainActivity.mInterstitialAd != null) {
                    MainActivity.mInterstitialAd.show(hisActivity);
                }
                MainActivity.dicdbase.clearHistory(0);
                // Fetches the emptied history and attaches a new adapter, keeping the field, the
                // adapter and the tap listener on one list.
                hisArrayList = MainActivity.dicdbase.getHistory();
                historyViewModel = new HistoryViewModel(hisActivity, hisArrayList, hislv);
                hislv.setAdapter(historyViewModel);
                Toast.makeText(getActivity(), "History Cleared", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }
    /**
     * Fetches history again and attaches a new adapter; HistoryViewModel calls it after dropping a
     * single entry, and it needs hisActivity and hislv from onViewCreated.
     */
    public  void refreshAdapter() {
        hisArrayList = MainActivity.dicdbase.getHistory();
        historyViewModel = new HistoryViewModel(hisActivity, hisArrayList, hislv);
        hislv.setAdapter(historyViewModel);
    }
    public static HistoryFragment getinstance(){
        return obj_HistoryFragment;
    }

    @Override
    public void onResume() {
        MainActivity.bindingm.appBarMain.fab.setImageDrawable(ContextCompat.getDrawable(hiscontext,R.drawable.ic_clear_all_white));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (MainActivity.paidORnot == 0 && MainActivity.mInterstitialAd != null) {
            // Same paidORnot and non-null test as ClearHistory, checked before super.onDestroy
            // while hisActivity is still held.
            MainActivity.mInterstitialAd.show(hisActivity);
        }
        super.onDestroy();
    }
}
