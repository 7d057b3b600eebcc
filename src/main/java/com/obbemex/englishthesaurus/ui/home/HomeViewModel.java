/*
 * Adapts a word list to rows that show each word and a speaker button that reads it aloud. The
 * font size and the "UK" or "US" pronunciation setting are read from MainActivity.dicdbase once,
 * in the constructor. Each instance owns a TextToSpeech engine; the caller must shut down hometts
 * before dropping the adapter.
 */
package com.obbemex.englishthesaurus.ui.home;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbemex.englishthesaurus.MainActivity;
import com.obbemex.englishthesaurus.R;
import com.obbemex.englishthesaurus.ThesGetSet;

import java.util.ArrayList;
import java.util.Locale;

class HomeViewModel extends BaseAdapter implements TextToSpeech.OnInitListener
{
        private ArrayList<ThesGetSet> dicArrayList = new ArrayList<ThesGetSet>();
        private LayoutInflater inflater = null;
        String pron;
        /**
         * Read once here, so a later change to the size setting shows only in the next adapter.
         */
        int siz;
        TextToSpeech hometts;
        HomeViewModel(Context context, ArrayList<ThesGetSet> dicArrays, ListView lvs)
        {
        dicArrayList = dicArrays;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        siz=MainActivity.dicdbase.getSize();
        pron=MainActivity.dicdbase.getPronunciation();
        // Initialization is asynchronous; onInit sets the language once the engine is ready.
        hometts=new TextToSpeech(context,this);

        }

        @Override
        public int getCount()
        {
        return dicArrayList.size();
        }

        @Override
        public Object getItem(int position)
        {
        // Returns the position rather than the entry; callers use their own list to get the word.
        return position;
        }

        @Override
        public long getItemId(int position)
        {
        return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        final ThesGetSet thesGetSet = dicArrayList.get(position);

            String words = thesGetSet.getWord();

        // A new row is inflated on every call, and the holder only groups that row's two views.
        View vi = inflater.inflate(R.layout.viewthes, null);

        ViewHolder holder = new ViewHolder();

        holder.Words = vi.findViewById(R.id.Words);

        holder.Words.setText(words);
        holder.Words.setTextSize(siz);
        holder.sButon=vi.findViewById(R.id.word_speak);
        // The listener keeps this row's word, so a tap speaks that word.
        holder.sButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut(words);
            }
        });


        return vi;
        }
    @Override
    public void onInit(int status) {
        // Only "UK" and "US" set a language; any other value leaves the engine's default locale. A
        // failed start is logged only.
        if (pron.equals("UK")) {
            if (status == TextToSpeech.SUCCESS) {
                int result = hometts.setLanguage(Locale.UK);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
        if (pron.equals("US")) {
            if (status == TextToSpeech.SUCCESS) {
                int result = hometts.setLanguage( Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }
        }
    }

    void speakOut(String word) {
        System.out.println("Speaking");
        // QUEUE_FLUSH drops any speech still queued, so quick taps speak only the last word.
        hometts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

        private class ViewHolder
        {
        TextView Words;
        ImageView sButon;
        }


}
