/*
 * Drives the home screen of a word lookup: typing in the SearchView fills a ListView with matching
 * words from MainActivity.dicdbase, and tapping a row or submitting a query opens MeaningActivity
 * for one word id. Text can also come from speech recognition or from OCR. For OCR, a dialog
 * offers the camera or the gallery, the chosen image goes through the crop library, and ML Kit
 * text recognition writes the result into the SearchView. Every path ends in a query change, so
 * the list refresh in onQueryTextChange is shared. The static fields expose this instance and its
 * current results to other classes.
 */
package com.obbemex.englishthesaurus.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.obbemex.englishthesaurus.MainActivity;
import com.obbemex.englishthesaurus.MeaningActivity;
import com.obbemex.englishthesaurus.R;
import com.obbemex.englishthesaurus.ThesGetSet;
import com.obbemex.englishthesaurus.databinding.FragmentHomeBinding;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * Result of the most recent submitted query; only its first entry is used.
     */
    private static List<ThesGetSet> list;
    /**
     * Current search results, replaced on every non-empty text change together with the adapter,
     * so list positions index straight into it.
     */
    public static ArrayList<ThesGetSet> dicArrayList;
    public static ArrayList<ThesGetSet> EnToUrAll;
    public SearchView searchView;
    private HomeViewModel homeViewModel;
    /**
     * Request code for the speech recognizer; onActivityResult tells it apart from the two image
     * codes below.
     */
    protected static final int RESULT_SPEECH = 1;
    private static final int IMAGE_PICK_CAMERA_CODE = 1001;
    private static final int IMAGE_PICK_GALLERY_CODE = 1000;
    Activity activity;
    ImageView ocr;
    Context context;
    ListView lv;
    /**
     * MediaStore row created by LaunchCamera; the camera result reads it back, so it must survive
     * until that result arrives.
     */
    Uri image_uri;
    /**
     * Set in onViewCreated; getinstance returns null before any view has been created.
     */
    public static HomeFragment homeFragment;
    /**
     * Boxed flags stay null until ocrDialog or one of the check methods runs; ocrDialog sets both
     * before its camera button can be tapped.
     */
    public static Boolean cameraPermission;
    public static Boolean storagePermission;
    int MyVersion;

    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the root comes from the binding; the three views are then looked up by id.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        searchView = root.findViewById(R.id.searchView);
        lv =root.findViewById(R.id.listView);
        ocr=root.findViewById(R.id.home_ocr);
        return root;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity=getActivity();
        context = getContext();
        // Both result lists start empty on each view creation, so a click before any search finds
        // no entries.
        dicArrayList = new ArrayList<>();
        list=new ArrayList<>();
        homeFragment=this;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the adapter's list because dicArrayList and the adapter are
                // replaced together.
                int wordId=dicArrayList.get(position).getId();
                // The submit path makes the same history call and the same ad check before opening
                // a word.
                MainActivity.dicdbase.updateHistory(wordId,1);
                // An ad is loaded only when paidORnot is 0.
                if (MainActivity.paidORnot == 0) {
                    MainActivity.getinstance().loadAd();
                }
                // MeaningActivity reads the word id from the "idzz" extra.
                Intent i=new Intent(activity,MeaningActivity.class);i.putExtra("idzz",wordId);
                startActivity(i);
            }
        });
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting opens the first match. With no match, only a toast is shown and the
                // list is left as it was.
                list=MainActivity.dicdbase.GetAllByWord(query);
                if(!list.isEmpty()){
                ThesGetSet selectedWords =list.get(0);
                int wordId=selectedWords.getId();
                MainActivity.dicdbase.updateHistory(wordId,1);
                if (MainActivity.paidORnot == 0) {
                    MainActivity.getinstance().loadAd();
                }
                Intent i=new Intent(activity,MeaningActivity.class);
                i.putExtra("idzz",wordId);
                startActivity(i);
            }
            else
                {
                Toast.makeText(getActivity(), query + " Not Found in DataBase", Toast.LENGTH_SHORT).show();
                }

                // Returning true marks the submit as handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query hides the list instead of querying with an empty string. Each
                // non-empty change builds a new adapter over a fresh result list, and the old
                // adapter's speech engine is shut down.
                if(newText.length()>0) {
                    // The old engine is released before its adapter is dropped, because a new
                    // adapter creates its own TextToSpeech.
                    if (homeViewModel != null) homeViewModel.hometts.shutdown();
                    dicArrayList = MainActivity.dicdbase.findEnglishWords(newText);
                    homeViewModel = new HomeViewModel(activity, dicArrayList, lv);
                    lv.setAdapter(homeViewModel);
                    lv.setVisibility(View.VISIBLE);

                }
                else{
                    lv.setVisibility(View.GONE);
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        ocr.setOnClickListener(v -> {
            ocrDialog(v);
        });

    }
    private void ocrDialog(View view)
    {
        // Runtime permission requests apply only above API 22. Below that, both checks read the
        // install-time grants.
        MyVersion = Build.VERSION.SDK_INT;
       if(MyVersion > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // A request is made if either permission is missing. It is asynchronous, so the checks
            // just below still see the state from before the user answers.
            if(!checkIfAlreadyhavePermission() || !checkIfAlreadyhaveStoragePermission())
            {
                requestForSpecificPermission();
            }
        }
        cameraPermission=checkIfAlreadyhavePermission();
        storagePermission=checkIfAlreadyhaveStoragePermission();
        final Dialog addDialog = new Dialog(activity);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDialog.setContentView(R.layout.ocr_dialouge);
        LinearLayout cameraLayout=addDialog.findViewById(R.id.cameraLayout);
        LinearLayout galleryLayout=addDialog.findViewById(R.id.galleryLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera needs both grants: camera to take the picture, storage for the
                // MediaStore row. Each refusal re-reads both grants, so a grant given after the
                // dialog opened counts on the next tap.
                if(cameraPermission){
                    if(storagePermission) {
                        LaunchCamera();
                        addDialog.dismiss();
                    }
                    else{
                        cameraPermission=checkIfAlreadyhavePermission();
                        storagePermission=checkIfAlreadyhaveStoragePermission();
                        Toast.makeText(context, "Please Give Storage Permition to take picture", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    cameraPermission=checkIfAlreadyhavePermission();
                    storagePermission=checkIfAlreadyhaveStoragePermission();
                    Toast.makeText(context, "Please Give Camera Permition to Launch Camera", Toast.LENGTH_SHORT).show();
                }

            }
        });
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is launched without a permission check, and the dialog closes right
                // away.
                LaunchGallery();
                addDialog.dismiss();
            }
        });
        TextView cancel = addDialog.findViewById(R.id.cancelAdd);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialog.show();
    }
    public void LaunchCamera(){
        // An empty MediaStore image row is created first; the camera writes its full-size picture
        // into it through EXTRA_OUTPUT.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "NEW PIC");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image To Text");
        image_uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with code 1001.
        startActivityForResult(cameraIntent, IMAGE_PICK_CAMERA_CODE);
    }
    public void LaunchGallery(){
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, IMAGE_PICK_GALLERY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         switch (requestCode) {
            // Each recognizer candidate becomes a row. Picking one sets the query without
            // submitting, which runs onQueryTextChange and refreshes the word list.
            case RESULT_SPEECH: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Dialog d = new Dialog(activity);
                    d.setTitle("Speeched Suggestion");
                    d.setContentView(R.layout.speak_dialog);
                    ListView lv = d.findViewById(R.id.listViews);
                    lv.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, text));
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selectedWords = lv.getItemAtPosition(position).toString();
                            searchView.setQuery(selectedWords, false);
                            d.dismiss();
                        }
                    });
                    d.show();
                }
                break;
            }
            case IMAGE_PICK_GALLERY_CODE: {
                 // Data is null when the picker is cancelled. Otherwise its URI is the picked
                 // image, which is handed to the crop screen.
                 if (data != null) {
                     // Passing this fragment sends the crop result back here under
                     // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, which is handled after the
                     // switch.
                     CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON).start(context, this);
                 }
                break;
            }
            case IMAGE_PICK_CAMERA_CODE: {
                // With EXTRA_OUTPUT set, the camera result carries no image in its Intent, so the
                // crop source is the image_uri saved by LaunchCamera. A cancelled camera leaves
                // that row empty, so it is removed instead.
                if (resultCode == Activity.RESULT_OK) {
                    CropImage.activity(image_uri).setGuidelines(CropImageView.Guidelines.ON).start(context, this);
                } else {
                    // The row from LaunchCamera is removed, so cancelled shots do not leave empty
                    // entries in the gallery.
                    activity.getContentResolver().delete(image_uri, null, null);
                }
                break;
            }
            default:
                break;
        }
        InputImage image = null;
        // The crop request code belongs to the library, so it is checked here rather than in the
        // switch; all three image routes end here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // On IOException the trace is printed and image stays null.
                    image = InputImage.fromFilePath(context, result.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A new recognizer is made for each crop and closed by the complete listener once
                // recognition succeeds or fails.
                TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                recognizer.process(image)
                    .addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text texts) {
                            // resultText is the whole recognized text. Each element found sets the
                            // same full text as the query, so one element is enough, and a result
                            // with no elements leaves the query unchanged.
                            String resultText = texts.getText();
                            for (Text.TextBlock block : texts.getTextBlocks()) {
                                for (Text.Line line : block.getLines()) {
                                    for (Text.Element element : line.getElements()) {
                                        searchView.setQuery(resultText,false);
                                    }
                                }
                            }
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Task failed with an exception
                                    Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
                                }
                            })
                    .addOnCompleteListener(task -> recognizer.close());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Crop errors are shown as a toast; a plain cancel falls through with no message.
                Toast.makeText(context, "" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }


    }
    /**
     * Returns whether CAMERA is granted and mirrors the answer into the static cameraPermission
     * flag.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            cameraPermission = true;
            return true;
        }
        cameraPermission = false;
        return false;
    }
    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is granted and mirrors the answer into
     * storagePermission.
     */
    private boolean checkIfAlreadyhaveStoragePermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            storagePermission = true;
            return true;
        }
        storagePermission = false;
        return false;
    }
    public void requestForSpecificPermission() {
        // The array order puts camera in grantResults[0] and storage in grantResults[1], which is
        // how case 1 below reads them. The code 1 must match that case.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An interrupted request hands back empty arrays and changes nothing.
                if (grantResults.length < 2) break;
                // Each flag is set from its own grant, so a partial grant enables only the
                // matching check in ocrDialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraPermission = true;
                }
                else{
                    cameraPermission=false;
                }
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    storagePermission = true;
                }
                else{
                    storagePermission=false;
                }
                break;
            default:
                // Other request codes are passed on to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void speeches() {
        // Free-form model with en-US as the language; the result returns with code RESULT_SPEECH.
        Intent sp = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        sp.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        sp.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        try {
            startActivityForResult(sp, RESULT_SPEECH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), "Sorry! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the instance from the last onViewCreated, which may belong to a view that has since
     * been destroyed.
     */
    public static HomeFragment getinstance() {
        return homeFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the speech engine of the last adapter; earlier ones were shut down when they were
        // replaced.
        if (homeViewModel != null) homeViewModel.hometts.shutdown();
        binding = null;
    }
}
