/*
 * Shows a scrollable list of vocabulary entries, each built from a drawable, three strings and a
 * raw audio clip, and plays the clip for the row that is tapped. onCreate sets everything up: it
 * inflates the list layout, puts an adaptive banner ad in the layout's frame, gets the audio
 * service, builds the entries and binds them to the list through a VocabAdapter. A tap releases
 * any earlier player, asks for transient audio focus and creates and starts a new MediaPlayer only
 * if focus is granted. The single mediaPlayer field is shared by the click handler, the focus
 * listener, the completion listener and onStop, and releasePlayer is the one place that frees it
 * and gives focus back.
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

import vocab.VocabItem;
import vocab.VocabAdapter;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class VegetablesActivity extends Activity {

    /**
     * Obtained in onCreate before any tap can happen; it is used to request focus on each tap and
     * to abandon focus in releasePlayer.
     */
    private AudioManager audioManager;

    /**
     * Holds the player for the clip now playing, or null once released; at most one exists because
     * every tap calls releasePlayer before creating a new one.
     */
    MediaPlayer mediaPlayer;
    /**
     * Handles changes to the focus requested on each tap. A short loss pauses the clip and rewinds
     * it to the start, so a later AUDIOFOCUS_GAIN replays the clip from its beginning rather than
     * from the middle of the word. A permanent loss frees both the player and the focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange ==
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    /**
     * Frame from the layout that holds the AdView, which is created in code.
     */
    private FrameLayout adContainer;
    private AdView adView;


    /**
     * Anchored adaptive banners take a width in density-independent pixels, so the screen width in
     * pixels is divided by the density and truncated. For example, 1080 px at density 2.75 gives
     * 392.7, which the cast turns into 392 dp. The returned size fits the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set on the AdView before loadAd is called; onCreate calls this only after
     * the view has been added to its container.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
        /**
         * Clean up the media player by releasing its resources.
         */
        private void releasePlayer() {
            // The null check makes repeated calls harmless when they come from a tap, a completed
            // clip, a focus loss or onStop: after the first call the field is null and later calls
            // do nothing. Focus is abandoned only when a player existed.
            if (mediaPlayer != null) {
                // Regardless of the current state of the media player, release its resources
                // because we no longer need it.
                mediaPlayer.release();
                mediaPlayer = null;
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }

        /**
         * A single listener instance is attached to every new player; freeing the player when the
         * clip ends also hands audio focus back to other apps.
         */
        private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            };


        /**
         * setContentView must run first so that findViewById can locate the ad frame and the list.
         */
        @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.listview_layout);
        adContainer = findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();

        // Hides the banner when no ad arrives so the frame takes no space, and shows it again once
        // an ad loads.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }
        });

                // Fetched before the click listener is installed, because the handler uses it on
                // every tap.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE)
                        ;
                //Create a list of words
                final ArrayList<VocabItem> items = new ArrayList<VocabItem>();
                // Each entry takes a drawable, three strings and the raw clip id that the tap
                // handler plays later. The order of these calls is the display order, and a tap's
                // position indexes straight into this list.
                items.add(new VocabItem(R.drawable.vegetables, "Vegetables", "Panipariba", "\u0b2a\u0b28\u0b3f\u0b2a\u0b30\u0b3f\u0b2c\u0b3e", R.raw.vegetables));
                items.add(new VocabItem(R.drawable.tomatoe, "Tomato", "bilaati baaigana", "\u0b2c\u0b3f\u0b32\u0b3e\u0b24\u0b3f \u0b2c\u0b3e\u0b07\u0b17\u0b23", R.raw.tomato));
                items.add(new VocabItem(R.drawable.tamarind, "Tamarind", "tentuli", "\u0b24\u0b47\u0b28\u0b4d\u0b24\u0b41\u0b33\u0b3f ", R.raw.tamarind));
                items.add(new VocabItem(R.drawable.bitterguard, "Bitter Gourd ", "kalaraa", "\u0b15\u0b32\u0b30\u0b3e", R.raw.bittergourd));
                items.add(new VocabItem(R.drawable.bottleguard, "Bottle Gourd", "laau ", "\u0b32\u0b3e\u0b09 ", R.raw.bottlegourd));
                items.add(new VocabItem(R.drawable.cabbage, "Cabbage", "bandhakobi ", "\u0b2c\u0b28\u0b4d\u0b27\u0b3e\u0b15\u0b4b\u0b2c\u0b3f", R.raw.cabbage));
                items.add(new VocabItem(R.drawable.cauliflower, "Cauliflower", "foolkobi ", "\u0b2b\u0b41\u0b32\u0b15\u0b4b\u0b2c\u0b3f", R.raw.cauliflower));
                items.add(new VocabItem(R.drawable.carrot, "Carrot", "Gaajar", "\u0b17\u0b3e\u0b1c\u0b30 ", R.raw.carrot));
                items.add(new VocabItem(R.drawable.chilli, "Chilli", "lankaamaricha", "\u0b32\u0b19\u0b4d\u0b15\u0b3e\u0b2e\u0b30\u0b3f\u0b1a ", R.raw.chilli));
                items.add(new VocabItem(R.drawable.cucumber, "Cucumber", "kaakudi", "\u0b15\u0b3e\u0b15\u0b41\u0b21\u0b3f ", R.raw.cucumber));
                items.add(new VocabItem(R.drawable.brinjal, "Brinjal", "baaigana", "\u0b2c\u0b3e\u0b07\u0b17\u0b23", R.raw.brinjal));
                items.add(new VocabItem(R.drawable.ash_gourd1, "Ash Gourd", "paani kakhaaru", "\u0b2a\u0b3e\u0b23\u0b3f \u0b15\u0b16\u0b3e\u0b30\u0b41", R.raw.ashgourd));
                items.add(new VocabItem(R.drawable.beetroot, "Beetroot", "beet", "\u0b2c\u0b3f\u0b1f", R.raw.beetroot));
                items.add(new VocabItem(R.drawable.bellpepper, "Capsicum", "Simala Marich", "Simala Marich", R.raw.capsicum));
                items.add(new VocabItem(R.drawable.coriander, "Coriander", "dhaniaa ", "\u0b27\u0b28\u0b3f\u0b06 ", R.raw.coriander));
                items.add(new VocabItem(R.drawable.corn, "Corn", "Makaa", "\u0b2e\u0b15\u0b3e", R.raw.corn));
                items.add(new VocabItem(R.drawable.fenugreek_leaves, "Fenugreek Leaf", "methi", "\u0b2e\u0b47\u0b25\u0b3f ", R.raw.fenugreekleaf));
                items.add(new VocabItem(R.drawable.garlic, "Garlic", "rasoona", "\u0b30\u0b38\u0b41\u0b23 ", R.raw.garlic));
                items.add(new VocabItem(R.drawable.green_chili, "Green chilli", "kanchaa Maricha", "\u0b15\u0b1e\u0b4d\u0b1a\u0b3e  \u0b2e\u0b30\u0b3f\u0b1a", R.raw.greenchilli));
                items.add(new VocabItem(R.drawable.okra, "Okra", "bhendi", "\u0b2d\u0b47\u0b23\u0b4d\u0b21\u0b3f", R.raw.okra));
                items.add(new VocabItem(R.drawable.mushroom, "Mushroom", "chhatoo", "\u0b1b\u0b24\u0b41 ", R.raw.mushroom));
                items.add(new VocabItem(R.drawable.onion, "Onions", " Piaaja", "\u0b2a\u0b3f\u0b06\u0b1c  ", R.raw.onions));
                items.add(new VocabItem(R.drawable.peas, "Peas", "matara", "\u0b2e\u0b1f\u0b30", R.raw.peas));
                items.add(new VocabItem(R.drawable.potato, "Potato", "aalu ", "\u0b06\u0b33\u0b41 ", R.raw.potato));
                items.add(new VocabItem(R.drawable.radish, "Radish", "moolaa", "\u0b2e\u0b42\u0b33\u0b3e", R.raw.radish));
                items.add(new VocabItem(R.drawable.spinach, "Spinach", "poi", "\u0b2a\u0b4b\u0b07", R.raw.spinach));
                items.add(new VocabItem(R.drawable.sweet_potato_1, "Sweet Potato ", "kandamoola", "\u0b15\u0b28\u0b4d\u0b26\u0b2e\u0b42\u0b33", R.raw.sweetpotato));
                items.add(new VocabItem(R.drawable.turmeric, "Turmeric", "haladi", "\u0b39\u0b33\u0b26\u0b40 ", R.raw.turmeric));
                items.add(new VocabItem(R.drawable.turnip, "Turnip", "Saalgam", "\u0b38\u0b3e\u0b32\u0b17\u0b2e\u0b4d", R.raw.turnip));
                items.add(new VocabItem(R.drawable.ginger, "Ginger", "adaa", "\u0b05\u0b26\u0b3e ", R.raw.ginger));
                items.add(new VocabItem(R.drawable.blackpepper, "Black Pepper", "Golamaricha ", "\u0b17\u0b4b\u0b32\u0b2e\u0b30\u0b3f\u0b1a ", R.raw.blackpepper));
                items.add(new VocabItem(R.drawable.elaichi, "Cardamom", "Alaichi", "\u0b05\u0b33\u0b47\u0b07\u0b1a", R.raw.cardamom));
                items.add(new VocabItem(R.drawable.ridgeguard, "ridge guard", "jahni ", "\u0b1c\u0b39\u0b4d\u0b28\u0b3f  ", R.raw.ridgeguard));
                items.add(new VocabItem(R.drawable.mint, "mint ", "podinaapatra", "\u0b2a\u0b4b\u0b26\u0b3f\u0b28\u0b3e\u0b2a\u0b24\u0b4d\u0b30  ", R.raw.mint));
                items.add(new VocabItem(R.drawable.clusterbeans, "cluster beans ", "guaanra chhuin ", "\u0b17\u0b41\u0b06\u0b01\u0b33 \u0b1b\u0b41\u0b08\u0b01 ", R.raw.clusterbeans));
                items.add(new VocabItem(R.drawable.curryleaves, "curry leaves ", "Barsunga Patra", "Barsunga Patra ", R.raw.curryleaves));
                items.add(new VocabItem(R.drawable.groundnut, "ground nut", "chinaabaadaam", "\u0b1a\u0b3f\u0b28\u0b3e\u0b2c\u0b3e\u0b26\u0b3e\u0b2e  ", R.raw.groundnut));
                items.add(new VocabItem(R.drawable.lentils, "lentils", "masoor", "\u0b2e\u0b38\u0b41\u0b30", R.raw.lentils));
                items.add(new VocabItem(R.drawable.cuminseeds, "cumin seeds", "Jeeraa", "\u0b1c\u0b3f\u0b30\u0b3e ", R.raw.cuminseeds));
                items.add(new VocabItem(R.drawable.pumpkin, "pumpkin", "kakhaaru", "\u0b15\u0b16\u0b3e\u0b30\u0b41", R.raw.pumpkin));
                items.add(new VocabItem(R.drawable.gram, "gram", "boota ", "\u0b2c\u0b41\u0b1f  ", R.raw.gram));

                //Create the adapter for the list
                VocabAdapter adapter = new VocabAdapter(this, items, Color.parseColor("#000066"));
                // The adapter and the tap handler use the same items list, so a row's position
                // refers to the same entry in both.
                ListView listView = findViewById(R.id.Listview1);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Freeing the previous player first stops any earlier clip and drops its
                        // focus before new focus is requested, so quick taps in a row never play
                        // over each other.
                        releasePlayer();
                        VocabItem word = items.get(position);
                        // AUDIOFOCUS_GAIN_TRANSIENT requests focus only for a short clip. If focus
                        // is not granted, nothing plays and mediaPlayer stays null.
                        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            // We have audio focus now.

                            // Create and setup the MediaPlayer for the audio resource associated
                            // with the current word
                            mediaPlayer = MediaPlayer.create(VegetablesActivity.this, word.getAudioResourceId());
                            // Start the audio file


                            mediaPlayer.start();

                            // Setup a listener on the media player, so that we can stop and release the
                            // media player once the sound has finished playing.
                            mediaPlayer.setOnCompletionListener(completionListener);
                        }

                    }
                });
            }

        @Override
            protected void onStop() {
                super.onStop();
                // Releasing the player here stops playback and frees audio focus once the screen
                // is no longer visible.
                releasePlayer();
            }

        @Override
            protected void onDestroy() {
                // The ad view is destroyed before the activity's own teardown runs.
                adView.destroy();
                super.onDestroy();
            }
        }
