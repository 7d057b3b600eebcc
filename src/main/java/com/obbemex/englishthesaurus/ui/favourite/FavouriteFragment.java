/*
 * Shows the user's favourite words in a list read from MainActivity.dicdbase, opens
 * MeaningActivity for a tapped word, and can clear the whole list after the user confirms.
 * onCreateView finds the ListView. onViewCreated then caches the activity and context, registers
 * this fragment in a static field, loads the list and binds a FavouriteViewModel adapter.
 * ClearFavourite, refreshAdapter and onResume use those cached fields, so they need onViewCreated
 * to have run first. Every change rebuilds the adapter from a fresh database read instead of
 * editing the list in place.
 */
package com.obbemex.englishthesaurus.ui.favourite;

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
import com.obbemex.englishthesaurus.databinding.FragmentFavouriteBinding;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {
    private FavouriteViewModel favouriteViewModel;
    /**
     * Set in onViewCreated and returned by getinstance, so FavouriteViewModel rows can ask the
     * shown fragment to reload; it is null until a view has been created.
     */
    public static FavouriteFragment obj_FavouriteFragment;
    Activity favActivity;
    ListView favlv;
    ArrayList<ThesGetSet> favArrayList;
    Context favcontext;
    private FragmentFavouriteBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentFavouriteBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        favlv=root.findViewById(R.id.favListView);
        return root;
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        favActivity=getActivity();
        favcontext=getContext();
        // Swaps the shared floating button in MainActivity's app bar to the clear-all icon while
        // this list is shown; onResume sets it again when the fragment returns to the foreground.
        MainActivity.bindingm.appBarMain.fab.setImageDrawable(ContextCompat.getDrawable(favcontext,R.drawable.ic_clear_all_white));
        obj_FavouriteFragment=this;
        favArrayList=new ArrayList<>();
        favArrayList=MainActivity.dicdbase.getFavouriteWords();
        favouriteViewModel =new FavouriteViewModel(favActivity,favArrayList,favlv);
        favlv.setAdapter(favouriteViewModel);
        favlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads favArrayList when the click happens, not when the listener is registered,
                // so after refreshAdapter or a clear replaces the list the position still indexes
                // the list the new adapter shows; tapping row 2 sends the third entry's id, say
                // 57, under the key "idzz".
                int id=favArrayList.get(i).getId();
                Intent meaningpage=new Intent(favActivity,MeaningActivity.class);
                meaningpage.putExtra("idzz",id);
                startActivity(meaningpage);

            }
        });
    }
    public void ClearFavourite(View view) {
        // Builds a yes/no confirmation; because it is cancelable, back or an outside tap dismisses
        // it and nothing is cleared.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(favActivity);
        alt_bld.setMessage("Do You Want to Clear Favourite List");
        alt_bld.setCancelable(true);
        alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Shows the interstitial held by MainActivity only when paidORnot is 0 and one is
                // loaded, and does so before the list is cleared.
                if (MainActivity.paidORnot == 0 && MainActivity.mInterstitialAd != null) {
                    MainActivity.mInterstitialAd.show(favActivity);
                }
                MainActivity.dicdbase.clearFavourite(0);
                // Rereads the list after clearing and binds a new adapter over it, so the field,
                // the adapter and the click listener all share one list.
                favArrayList = MainActivity.dicdbase.getFavouriteWords();
                favouriteViewModel = new FavouriteViewModel(favActivity, favArrayList, favlv);
                favlv.setAdapter(favouriteViewModel);
                Toast.makeText(getActivity(), "Favourite Cleared", Toast.LENGTH_SHORT).show();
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
     * Reloads favourites from the database and binds a new adapter; a FavouriteViewModel row calls
     * this after removing one entry, and it relies on favActivity and favlv from onViewCreated.
     */
    public  void refreshAdapter() {
        favArrayList = MainActivity.dicdbase.getFavouriteWords();
        favouriteViewModel = new FavouriteViewModel(favActivity, favArrayList, favlv);
        favlv.setAdapter(favouriteViewModel);
    }

    public static FavouriteFragment getinstance(){
        return obj_FavouriteFragment;
    }
    @Override
    public void onDestroy() {
        // Same paidORnot and loaded check as ClearFavourite, run before super.onDestroy while
        // favActivity is still set.
        if (MainActivity.paidORnot == 0 && MainActivity.mInterstitialAd != null) {
            MainActivity.mInterstitialAd.show(favActivity);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        MainActivity.bindingm.appBarMain.fab.setImageDrawable(ContextCompat.getDrawable(favcontext,R.drawable.ic_clear_all_white));
        super.onResume();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view hierarchy; onCreateView inflates a new one when
        // the view is rebuilt.
        binding = null;
    }
}
