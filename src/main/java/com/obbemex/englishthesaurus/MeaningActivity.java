package com.obbemex.englishthesaurus;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the word and def text of the entry whose id comes under "idzz", with a favourite control
 * that shows and toggles the entry's fav flag.
 */
public class MeaningActivity extends AppCompatActivity {
    private ThesGetSet entry;
    private ImageView fav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);
        entry = MainActivity.dicdbase.GetAllById(getIntent().getIntExtra("idzz", 0)).get(0);
        int size = MainActivity.dicdbase.getSize();
        TextView word = findViewById(R.id.meaning_word);
        TextView def = findViewById(R.id.meaning_def);
        word.setText(entry.getWord());
        word.setTextSize(size);
        def.setText(entry.getThes());
        def.setTextSize(size);
        fav = findViewById(R.id.meaning_fav);
        showFav();
        fav.setOnClickListener(v -> {
            entry.setFav(entry.getFav() == 1 ? 0 : 1);
            MainActivity.dicdbase.updateFav(entry.getId(), entry.getFav());
            showFav();
        });
    }

    private void showFav() {
        fav.setImageResource(entry.getFav() == 1 ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
    }
}
