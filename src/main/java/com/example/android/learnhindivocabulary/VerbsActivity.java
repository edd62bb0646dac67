/*
 * Shows a list of vocabulary entries made of three strings and a raw audio clip each, with no
 * image, and plays the clip for the row that is tapped. onCreate inflates the shared list layout,
 * adds an adaptive banner ad, gets the audio service and binds the entries through a VocabAdapter
 * with its own colour. Each tap frees the current player, requests transient audio focus and
 * starts a new MediaPlayer only when focus is granted. The mediaPlayer field is shared by the tap
 * handler, the focus and completion listeners and onStop, and releasePlayer alone frees it and
 * returns focus.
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

public class VerbsActivity extends Activity {
    /**
     * Frame in the layout into which the code-created AdView is placed.
     */
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Set in onCreate; used to request focus on each tap and to abandon it when the player is
     * freed.
     */
    private AudioManager audioManager;

    /**
     * The only live player, or null; every tap releases the old one before assigning a new one.
     */
    MediaPlayer mediaPlayer;
    /**
     * On a short focus loss the clip is paused and rewound to zero, so a later AUDIOFOCUS_GAIN
     * plays it again from the start. On a permanent loss the player is released and focus is
     * abandoned.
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
     * Converts the screen width from pixels to dp by dividing by density and truncating: 720 px at
     * density 2.0 gives 360 dp. That width yields an anchored adaptive banner size for the current
     * orientation.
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
     * The ad size has to be set before the request is loaded, which is why both steps happen here
     * in that order.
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
            // Because the field is cleared after release, any later call finds null and does
            // nothing, so taps, clip completion, focus loss and onStop can all call this freely.
            if (mediaPlayer != null) {
                // Regardless of the current state of the media player, release its resources
                // because we no longer need it.
                mediaPlayer.release();
                mediaPlayer = null;
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }

        /**
         * Shared by every player the tap handler creates; when a clip finishes it frees the player
         * and its audio focus at once.
         */
        private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            };


        /**
         * The layout is set before any findViewById call so the ad frame and list exist.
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

        // Collapses the banner when loading fails and shows it when an ad arrives, so an empty ad
        // slot takes no room.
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

                // Must be available before the first tap, since the click handler requests focus
                // through it.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE)
                        ;
                //Create a list of words
                final ArrayList<VocabItem> items = new ArrayList<VocabItem>();
                // These entries use the constructor without a drawable. Each ends with the raw
                // clip id later passed to MediaPlayer.create, and the list order is the row order.
                items.add(new VocabItem("hard", "kathina", "\u0b15\u0b20\u0b3f\u0b28", R.raw.hard));
                items.add(new VocabItem("soft", "komala", "\u0b15\u0b4b\u0b2e\u0b33", R.raw.soft));
                items.add(new VocabItem("hot", " uttapta ", "\u0b09\u0b24\u0b4d\u0b24\u0b2a\u0b4d\u0b24", R.raw.hot));
                items.add(new VocabItem("cold", "sheetala", "\u0b36\u0b40\u0b24\u0b33", R.raw.cold));
                items.add(new VocabItem("light", "haalookaa", "\u0b39\u0b3e\u0b32\u0b41\u0b15\u0b3e", R.raw.light));
                items.add(new VocabItem("pleasure", "sookha", "\u0b38\u0b41\u0b16", R.raw.pleasure));
                items.add(new VocabItem("pain", "jantranaa", "\u0b2f\u0b28\u0b4d\u0b24\u0b4d\u0b30\u0b23\u0b3e", R.raw.pain));
                items.add(new VocabItem("joy", "aananda", "\u0b06\u0b28\u0b28\u0b4d\u0b26", R.raw.joy));
                items.add(new VocabItem("sorrow", "bishaada", "\u0b2c\u0b3f\u0b37\u0b3e\u0b26", R.raw.sorrow));
                items.add(new VocabItem("laughter", "haasya", "\u0b39\u0b3e\u0b38\u0b4d\u0b5f", R.raw.laughter));
                items.add(new VocabItem("Happy", "santosha", "\u0b38\u0b28\u0b4d\u0b24\u0b4b\u0b37", R.raw.happy));
                items.add(new VocabItem("dream", "swapna", "\u0b38\u0b4d\u0b71\u0b2a\u0b4d\u0b28", R.raw.dream));
                items.add(new VocabItem("passion", "reepoo", "\u0b30\u0b3f\u0b2a\u0b41", R.raw.passion));
                items.add(new VocabItem("lust", "kaama", "\u0b15\u0b3e\u0b2e", R.raw.lust));
                items.add(new VocabItem("anger", "krodha", "\u0b15\u0b4d\u0b30\u0b4b\u0b27", R.raw.anger));
                items.add(new VocabItem("pride", "garba", "\u0b17\u0b30\u0b4d\u0b2c", R.raw.pride));
                items.add(new VocabItem("spite", "ishraa", "\u0b08\u0b30\u0b4d\u0b37\u0b3e", R.raw.spite));
                items.add(new VocabItem("Hate", "dwesha  ", "\u0b26\u0b4d\u0b71\u0b47\u0b37 ", R.raw.hate));
                items.add(new VocabItem("greed", "lobha ", "\u0b32\u0b4b\u0b2d ", R.raw.greed));
                items.add(new VocabItem("attraction", "moha", "\u0b2e\u0b4b\u0b39", R.raw.attraction));
                items.add(new VocabItem("love", "prema", "\u0b2a\u0b4d\u0b30\u0b47\u0b2e", R.raw.love));
                items.add(new VocabItem("doubt", "sandeha", "\u0b38\u0b28\u0b4d\u0b26\u0b47\u0b39", R.raw.doubt));
                items.add(new VocabItem("hatred", "ghrunaa", "\u0b18\u0b4d\u0b44\u0b23\u0b3e", R.raw.hatred));
                items.add(new VocabItem("friendship", "sneha", "\u0b38\u0b4d\u0b28\u0b47\u0b39", R.raw.friendship));
                items.add(new VocabItem("trust", "bishwaasa", "\u0b2c\u0b3f\u0b36\u0b4d\u0b71\u0b3e\u0b38", R.raw.trust));
                items.add(new VocabItem("distrust", "abishwaasa", "\u0b05\u0b2c\u0b3f\u0b36\u0b4d\u0b71\u0b3e\u0b38", R.raw.distrust));
                items.add(new VocabItem("hope", "aashaa", "\u0b06\u0b36\u0b3e", R.raw.hope));
                items.add(new VocabItem("despair", "niraashaa", "\u0b28\u0b3f\u0b30\u0b3e\u0b36\u0b3e", R.raw.despair));
                items.add(new VocabItem("fear", "bhaya ", "\u0b2d\u0b5f ", R.raw.fear));
                items.add(new VocabItem("fearless", "nirbhaya", "\u0b28\u0b3f\u0b30\u0b4d\u0b2d\u0b5f", R.raw.fearless));
                items.add(new VocabItem("shame", "lajjaa", "\u0b32\u0b1c\u0b4d\u0b1c\u0b3e", R.raw.shame));
                items.add(new VocabItem("sympathy", "sahaanubhooti", "\u0b38\u0b39\u0b3e\u0b28\u0b41\u0b2d\u0b42\u0b24\u0b3f", R.raw.sympathy));
                items.add(new VocabItem("hunger", "kshudhaa", "\u0b15\u0b4d\u0b37\u0b41\u0b27\u0b3e", R.raw.hunger));
                items.add(new VocabItem("congratulation", "abhinandana ", "\u0b05\u0b2d\u0b3f\u0b28\u0b28\u0b4d\u0b26\u0b28 ", R.raw.congratulation));
                items.add(new VocabItem("thirst", "trushaa", "\u0b24\u0b4d\u0b44\u0b37\u0b3e", R.raw.thirst));
                //Create the adapter for the list
                VocabAdapter adapter = new VocabAdapter(this, items, Color.parseColor("#00008b"));
                // Rows come from the same items list the tap handler reads, so position selects
                // the matching entry.
                ListView listView = findViewById(R.id.Listview1);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stops and frees any clip still playing, and gives up its focus, before a
                        // new request is made.
                        releasePlayer();
                        VocabItem word = items.get(position);
                        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                        // A player is created and started only when focus is granted; otherwise
                        // the tap plays nothing and mediaPlayer stays null.
                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            // We have audio focus now.

                            // Create and setup the MediaPlayer for the audio resource associated
                            // with the current word
                            mediaPlayer = MediaPlayer.create(VerbsActivity.this, word.getAudioResourceId());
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
                // Frees the player and focus when the activity is no longer visible, so no clip
                // keeps playing in the background.
                releasePlayer();
            }

        @Override
            protected void onDestroy() {
                // Destroys the ad view before the activity's own teardown.
                adView.destroy();
                super.onDestroy();
            }
        }
