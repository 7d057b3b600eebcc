/*
 * Drives the home screen inside a MainActivity that Robolectric builds before each test: search
 * suggestions, submit, spoken words, voice search, the OCR dialog with gallery and camera, and the
 * permission answers. Rows are read by asking the adapter for new views and taking their Words
 * text. Assertions on history and favourites read MainActivity.dicdbase, the ThesDB the activity
 * opens in onCreate, so they see what the screen wrote.
 */
package com.obbemex.englishthesaurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The home screen's jobs, through MainActivity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private SearchView searchView;
    private ListView list;

    @Before
    public void start() {
        // Both ad fields are static and outlive each activity, so they are reset before building
        // one.
        MainActivity.paidORnot = 0;
        MainActivity.mInterstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchView = activity.findViewById(R.id.searchView);
        list = activity.findViewById(R.id.listView);
    }

    /**
     * Reads the Words text of every adapter position in adapter order, so the result does not
     * depend on which rows the ListView has laid out.
     */
    private String[] rows() {
        String[] words = new String[list.getAdapter().getCount()];
        for (int i = 0; i < words.length; i++) {
            words[i] = ((TextView) row(i).findViewById(R.id.Words)).getText().toString();
        }
        return words;
    }

    /**
     * A null convertView gives the adapter no recycled row to fill.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Runs the tasks queued on the main looper, so work posted back to it has finished before the
     * next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeOnTheBundledDatabase() {
        assertEquals(activity, MainActivity.getinstance());
        assertEquals(View.VISIBLE, searchView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_ocr).getVisibility());
        // The suggestion list stays hidden until something is typed.
        assertEquals(View.GONE, list.getVisibility());
        // An empty prefix gives 38 entries from the bundled database.
        assertEquals(38, MainActivity.dicdbase.findEnglishWords("").size());
    }

    @Test
    public void typingListsEveryWordWithThePrefixAndClearingHidesIt() {
        // The stored size reaches each row's text size; setTextSize takes sp and getTextSize gives
        // pixels, which agree at 30 under Robolectric's default density of 1.
        MainActivity.dicdbase.updateSize(30);
        searchView.setQuery("Hap", false);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Matching ignores case: "Hap" lists lowercase words, in the order the database gives
        // them.
        assertEquals(Arrays.asList("happy", "happiness", "happen", "happily", "hapless"), Arrays.asList(rows()));
        assertEquals(30f, ((TextView) row(0).findViewById(R.id.Words)).getTextSize(), 0.01);
        // Each change of query shuts down the engine made for the previous list, so the engine
        // taken before typing "Happ" is shut down after it.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        searchView.setQuery("Happ", false);
        assertTrue(shadowOf(engine).isShutdown());
        searchView.setQuery("", false);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappingASuggestionMarksHistoryAndOpensItsMeaning() {
        searchView.setQuery("hap", false);
        // Row 2 of the "hap" list is happen, id 3: the tap starts MeaningActivity with 3 under
        // idzz and puts happen first in history.
        list.performItemClick(row(2), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("idzz", 0));
        assertEquals("happen", MainActivity.dicdbase.getHistory().get(0).getWord());
    }

    @Test
    public void submitOpensTheWholeWordMatchOrToastsWhenNoneMatches() {
        // Submit matches a whole word ignoring case, so HAPPY opens id 1 and records it in
        // history.
        searchView.setQuery("HAPPY", true);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("idzz", 0));
        assertEquals("happy", MainActivity.dicdbase.getHistory().get(0).getWord());

        // happ is no whole word, so only a toast shows, nothing starts and history keeps its one
        // entry.
        searchView.setQuery("happ", true);
        assertEquals("happ Not Found in DataBase", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, MainActivity.dicdbase.getHistory().size());
    }

    @Test
    public void speakIconSpeaksTheRowsWordInTheStoredAccent() {
        // Runs once for each stored accent; each locale is added as available so the shadow engine
        // accepts it as its language.
        for (String pronunce : new String[]{"UK", "US"}) {
            Locale locale = pronunce.equals("UK") ? Locale.UK : Locale.US;
            MainActivity.dicdbase.updatePronunciation(pronunce);
            ShadowTextToSpeech.addLanguageAvailability(locale);
            searchView.setQuery("sad", false);
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            // The test delivers SUCCESS to the engine's init listener itself before the speak icon
            // is tapped; row 1 of "sad" is sadness.
            tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            row(1).findViewById(R.id.word_speak).performClick();
            assertEquals(locale, tts.getCurrentLanguage());
            assertEquals("sadness", tts.getLastSpokenText());
            // Clearing first makes the next pass's "sad" a real change of query, which builds a
            // new list and engine.
            searchView.setQuery("", false);
        }
    }

    @Test
    public void voiceSearchListsTheCandidatesAndAPickFillsTheBoxWithoutSubmitting() {
        // On Home the fab asks the speech recognizer for a result; the two returned candidates
        // fill a dialog list.
        activity.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("brave", "grave"))));
        ListView candidates = ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
        assertEquals(2, candidates.getAdapter().getCount());
        // Picking a candidate sets the query without submitting, so suggestions show and no
        // history is written.
        candidates.performItemClick(null, 0, 0);
        assertEquals("brave", searchView.getQuery().toString());
        assertEquals(Arrays.asList("brave", "bravery"), Arrays.asList(rows()));
        assertTrue(MainActivity.dicdbase.getHistory().isEmpty());
    }

    @Test
    public void noSpeechRecogniserShowsItsToast() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, as on a
        // device with no speech recognizer; the toast checked is what the app shows then.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fab).performClick();
        assertEquals("Sorry! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tapping the OCR control opens a chooser dialog, which is the latest dialog.
     */
    private Dialog ocrDialog() {
        activity.findViewById(R.id.home_ocr).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Hands the picture to the gallery result, runs the crop screen on it and hands its result on.
     */
    private void cropFromGallery(Uri picture) {
        ocrDialog().findViewById(R.id.galleryLayout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop screen is created from the very intent the app sent, and its result code and
        // intent go back to the app as the answer to that request.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void pictureFromTheGalleryIsCroppedReadAndFillsTheBox() throws Exception {
        // happy.png is a test resource, handed over as a file Uri.
        cropFromGallery(Uri.fromFile(new File(getClass().getResource("/happy.png").toURI())));
        // The read finishes asynchronously, so this polls up to 400 times at 50 ms, about 20
        // seconds, idling the main looper until the box is filled.
        for (int i = 0; i < 400 && searchView.getQuery().length() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("happy", searchView.getQuery().toString());
        assertEquals("happy", rows()[0]);
    }

    @Test
    public void cropErrorShowsItsToast() {
        // A missing file makes the cropper fail, and the toast carries the error's text, which
        // begins with the exception's class name.
        cropFromGallery(Uri.fromFile(new File("missing.png")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
    }

    @Test
    public void cameraNeedsBothGrantsThenItsPhotoGoesToTheCropper() {
        Dialog dialog = ocrDialog();
        // Opening the dialog asks for permissions with request code 1, which shows up as the next
        // activity started for result.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        dialog.findViewById(R.id.cameraLayout).performClick();
        // Without the camera grant the camera option only toasts and starts nothing.
        assertEquals("Please Give Camera Permition to Launch Camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        Application app = RuntimeEnvironment.getApplication();
        // The camera grant goes into the shadow and the answer is forwarded through MainActivity,
        // which passes it to HomeFragment; with storage still refused, the camera option now
        // toasts about storage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0, -1});
        dialog.findViewById(R.id.cameraLayout).performClick();
        assertEquals("Please Give Storage Permition to take picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Storage is granted and an empty answer forwarded; the camera option of a newly opened
        // dialog then starts image capture.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        ocrDialog().findViewById(R.id.cameraLayout).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled capture starts no cropper and deletes the Uri the app passed under
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)),
                shadowOf(activity.getContentResolver()).getDeletedUris());

        ocrDialog().findViewById(R.id.cameraLayout).performClick();
        camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A successful capture hands that same output Uri to the cropper as its data.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }
}
