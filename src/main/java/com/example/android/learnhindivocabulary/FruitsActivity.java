/*
 * Shows a scrollable list of fruit vocabulary entries, each with a picture, an English word, a
 * transliteration, a native-script word and an audio clip, above an adaptive banner ad. onCreate
 * builds the ad view first and then the list. A tap releases any current player, asks for
 * transient audio focus and, only when focus is granted, creates and starts a player for that
 * entry's clip. The mediaPlayer field is shared by the tap handler, the focus listener, the
 * completion listener and releaseMediaPlayer. releaseMediaPlayer frees the player and abandons
 * focus whether a clip finishes, focus is lost for good or the activity stops.
 */
package com.example.android.learnhindivocabulary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.devstudios.learnodiafromenglish.R;

import vocab.VocabAdapter;
import vocab.VocabItem;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class FruitsActivity extends Activity {
    /**
     * Null whenever no clip is active; it is only non-null between a tap whose focus request was
     * granted and the next release.
     */
    MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Handles focus changes for requests made in the tap handler. A transient loss pauses and
     * rewinds the clip, so when focus is regained the clip replays from its start rather than
     * resuming mid-word.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a
            // short amount of time (AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK). We want to pause our
            // program and start playback once we have audio focus again.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //pause playback
                mediaPlayer.pause();
                // Rewind to the beginning of the clip
                mediaPlayer.seekTo(0);

            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

                // Playback restarts from position 0, which the seekTo in the transient-loss branch
                // set.
                mediaPlayer.start();

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                // On a permanent loss focus is not expected back, so the player and the focus
                // request are freed at once.
                releaseMediaPlayer();

            }
        }
    };


    /**
     * Built in code rather than taken from the layout, then added as a child of adContainer, which
     * is the FrameLayout found by id.
     */
    private AdView adView;
    private FrameLayout adContainer;


    /**
     * The adaptive banner call takes its width in density-independent units, so the screen width
     * in pixels is divided by the display density; for example, 1080 px at density 3.0 gives a
     * width of 360.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates any fraction: 1080 px at density 2.625 is 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the adaptive ad size on the ad view.
        AdSize adSize = computeAdSize();
        // The size is set before loadAd, because the ad view needs it before the request starts.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    /**
     * The null check makes repeated calls harmless, and focus is abandoned only when a player
     * actually existed.
     */
    private void releaseMediaPlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null marks that no clip is active, so later calls to this
            // method do nothing.
            mediaPlayer = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * One listener instance is shared by every clip, and it frees the player as soon as playback
     * ends.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {

            releaseMediaPlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout); //each activity is related to a layout

        //instantiating admob- start
        adContainer = findViewById(R.id.adView);

        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The ad unit id comes from a string resource.
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // A failed load sets the ad view to GONE, so the banner takes no space; a later successful
        // load shows it again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }
        });
        //instantiating admob- end

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the anonymous click listener can read it. A tapped row's position
        // indexes this list directly, so its order matches the rows the adapter shows.
        final ArrayList<VocabItem> items = new ArrayList<VocabItem>();
        // Each entry takes a drawable, three strings and a raw audio resource, and the tap handler
        // plays the audio resource.
        items.add(new VocabItem(R.drawable.fruits, "Fruits", "Fal", "ଫଳ", R.raw.friuts));
        items.add(new VocabItem(R.drawable.apple, "Apple", "seo", "ସେଓ ", R.raw.apple));
        items.add(new VocabItem(R.drawable.banana, "Banana", "kadali", "କଦଳୀ  ", R.raw.banana));
        items.add(new VocabItem(R.drawable.blackberry, "BlackBerry ", "jaamookoli", "ଜାମୁକୋଳି", R.raw.blackberry));
        items.add(new VocabItem(R.drawable.watermelon, "WaterMelon", "tarbhooja", "ତରଭୁଜ", R.raw.watermelon));
        items.add(new VocabItem(R.drawable.coconut, "Coconut", "nadiaa", "ନଡିଆ", R.raw.coconut));
        items.add(new VocabItem(R.drawable.custardapple, "Custard apple", "aata", "ଆତ", R.raw.custardapple));
        items.add(new VocabItem(R.drawable.dates, "Dates", "khajoori", "ଖଜୁରୀ", R.raw.dates));
        items.add(new VocabItem(R.drawable.grapes, "Grapes", "angoor", "ଅଙ୍ଗୁର", R.raw.grapes));
        items.add(new VocabItem(R.drawable.guava, "Guava", "pijooli", "ପିଜୁଳି", R.raw.guava));
        items.add(new VocabItem(R.drawable.lemon, "Lemon", "lemboo", "ଲେମ୍ଭୁ", R.raw.lemon));
        items.add(new VocabItem(R.drawable.mango, "Mango", "aamba", "\u0b06\u0b2e\u0b4d\u0b71", R.raw.mango));
        items.add(new VocabItem(R.drawable.oranges, "Orange", "kamalaa", "କମଳା", R.raw.orange));
        items.add(new VocabItem(R.drawable.papaya, "Papaya", "amruta bhandaa", "\u0b05\u0b2e\u0b4d\u0b44\u0b24 \u0b2d\u0b23\u0b4d\u0b21\u0b3e", R.raw.papaya));
        items.add(new VocabItem(R.drawable.pomegranates, "pomegranate", "daalimb", "\u0b21\u0b3e\u0b33\u0b3f\u0b2e\u0b4d\u0b71", R.raw.pomegranate));
        items.add(new VocabItem(R.drawable.raisins, "Raisins", "kismis", "କିସମିସ୍", R.raw.raisins));
        items.add(new VocabItem(R.drawable.fig, "Fig", "dimiri", "ଡିମିରି", R.raw.fig));
        items.add(new VocabItem(R.drawable.pineapple, "Pineapple", "sapoori", "ସପୁରୀ", R.raw.pineapple));
        items.add(new VocabItem(R.drawable.gooseberry, "Gooseberry", "Aavalaa", "ଅଁଳା", R.raw.gooseberry));
        items.add(new VocabItem(R.drawable.sugarcane, "Sugarcane", "aakhoo", "ଆଖୁ", R.raw.sugarcane));
        items.add(new VocabItem(R.drawable.jujube, "Jujube", "barakoli", "ବରକୋଳି", R.raw.jujube));
        items.add(new VocabItem(R.drawable.jackfruit, "Jackfruit", "panasa", "ପଣସ", R.raw.jackfruit));
        items.add(new VocabItem(R.drawable.pear, "Pear", "Naasapaati", "ନାସପାତି", R.raw.pear));
        items.add(new VocabItem(R.drawable.walnut, "walnut", "aakharot", "ଆଖରୋଟ୍", R.raw.walnut));
        items.add(new VocabItem(R.drawable.betelnut, "betelnut", "gooaa ", "ଗୁଆ", R.raw.betelnut));
        items.add(new VocabItem(R.drawable.melon, "melon", "footi", "ଫୁଟି", R.raw.melon));
        items.add(new VocabItem(R.drawable.almond, "almond", "baadaam", "ବାଦାମ", R.raw.almond));
        items.add(new VocabItem(R.drawable.lichi, "Lychee", "leechu", "ଲିଚୁ", R.raw.lichi));
        items.add(new VocabItem(R.drawable.cashewnut, "cashew nut", "lankaamba", "\u0b32\u0b19\u0b4d\u0b15\u0b3e\u0b06\u0b2e\u0b4d\u0b71", R.raw.cashewnut));
        items.add(new VocabItem(R.drawable.woodapple, "wood apple", "kaitha", "\u0b15\u0b07\u0b01\u0b25", R.raw.woodapple));
        items.add(new VocabItem(R.drawable.carambola, "carambola/ star fruit", "karamangaa", "କରମଙ୍ଗା", R.raw.carambola));
        items.add(new VocabItem(R.drawable.cucumber, "cucumber", "kaakoodi", "କାକୁଡି", R.raw.cucumber));

        // For #003300 the pairs are red 00, green 33 (decimal 51) and blue 00, which gives a dark
        // green.
        VocabAdapter adapter = new VocabAdapter(this, items, Color.parseColor("#003300"));   //every color has 6 hexadecimal,first two val for red then two for green then 2 for blue

        ListView listView = findViewById(R.id.Listview1);  //here Listview1 is ListView id used in layout
        listView.setAdapter(adapter);

        //to implement items being clicked and playing audio onclick
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Frees any clip still playing and abandons its focus before a new request, so two
                // clips never overlap.
                releaseMediaPlayer();
                VocabItem word = items.get(position);
                // Transient focus is requested because each clip is short, and other audio can
                // expect focus back when the clip ends.
                int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If the request is denied nothing plays, and mediaPlayer stays null from the
                // release above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {


                    mediaPlayer = MediaPlayer.create(FruitsActivity.this, word.getAudioResourceId());
                    mediaPlayer.start();
                    // The completion listener frees the player and abandons focus once this clip
                    // ends.
                    mediaPlayer.setOnCompletionListener(completionListener);
                }  //to release resources after the mediaplayer has completed playing

            }

        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops and frees any playing clip when the screen is no longer visible, so audio does not
        // continue in the background.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }
}
