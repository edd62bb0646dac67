/*
 * Shows a scrolling list of colour words with pictures and plays a word's recording when its row
 * is tapped, with an adaptive banner ad on the same screen. onCreate sets up the banner, builds
 * one ArrayList of VocabItem entries for VocabAdapter, and the click listener reads that list by
 * position. The shared mediaPlayer field is created per tap and freed through releasePlayer, which
 * also gives up audio focus, so only one clip plays at a time.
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

public class ColorsActivity extends Activity {
    /**
     * Handles playback of all the sound files
     */
    MediaPlayer mediaPlayer;

    private AdView adView;

    private FrameLayout adContainer;

    private AudioManager audioManager;

    /**
     * Pauses and rewinds on a transient or ducking loss, resumes on regain, and releases the
     * player on a permanent loss; it is the same object used to request and abandon focus.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mediaPlayer.pause();
                // Rewinding means a resumed clip replays the whole word.
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                releasePlayer();
            }
        }
    };

    /**
     * Converts the screen width from pixels to dp for the adaptive banner API; for example, 720 px
     * at density 2.0 gives 360 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The int cast drops any fraction, so the width is rounded down.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        //Dynamically sizing the AdView
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * listens for completion of sound file and responds accordingly
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releasePlayer();
        }
    };

    /**
     * Does nothing when no player exists; otherwise it frees the player, clears the field and
     * abandons focus, in that order.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            mediaPlayer = null;

            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        //Implementing admob banner
        adContainer = findViewById(R.id.adView);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));

        adContainer.addView(adView);

        loadAd();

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

        //end of admob

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ArrayList<VocabItem> vocabItemArrayList = new ArrayList<>();

        // Arguments: picture, English word, romanised form, Unicode string, audio resource. The
        // order of the add calls is the display order and the index the click handler reads.
        vocabItemArrayList.add(new VocabItem(R.drawable.colors, "Colors", "Rang", "\u0b30\u0b19\u0b4d\u0b17", R.raw.color));
        vocabItemArrayList.add(new VocabItem(R.drawable.black, "Black", "Kalaa", "\u0b15\u0b33\u0b3e", R.raw.black));
        vocabItemArrayList.add(new VocabItem(R.drawable.blue, "Blue", "Neela", "\u0b28\u0b40\u0b33", R.raw.blue));
        vocabItemArrayList.add(new VocabItem(R.drawable.brown, "Brown", "baadaami", "\u0b2c\u0b3e\u0b26\u0b3e\u0b2e\u0b40", R.raw.brown));
        vocabItemArrayList.add(new VocabItem(R.drawable.green, "Green", "sabooja", "\u0b38\u0b2c\u0b41\u0b1c", R.raw.green));
        vocabItemArrayList.add(new VocabItem(R.drawable.orange, "Orange Color", "Naarangi", "\u0b28\u0b3e\u0b30\u0b19\u0b4d\u0b17\u0b40", R.raw.orangecolor));
        vocabItemArrayList.add(new VocabItem(R.drawable.pink, "Pink", "ishat laal", "\u0b08\u0b37\u0b24\u0b4d \u0b32\u0b3e\u0b32", R.raw.pink));
        vocabItemArrayList.add(new VocabItem(R.drawable.purple, "Purple", "baaigani", "\u0b2c\u0b3e\u0b07\u0b17\u0b23\u0b40", R.raw.purple));
        vocabItemArrayList.add(new VocabItem(R.drawable.red, "Red", "naali", "\u0b28\u0b3e\u0b32\u0b3f  ", R.raw.red));
        vocabItemArrayList.add(new VocabItem(R.drawable.white, "White", "dhalaa", "\u0b27\u0b33\u0b3e", R.raw.white));
        vocabItemArrayList.add(new VocabItem(R.drawable.yellow, "Yellow", "haladiaa", "\u0b39\u0b33\u0b26\u0b3f\u0b06", R.raw.yellow));
        vocabItemArrayList.add(new VocabItem(R.drawable.violet, "Violet", "baaigani  ", "\u0b2c\u0b3e\u0b07\u0b17\u0b23\u0b40  ", R.raw.violet));
        vocabItemArrayList.add(new VocabItem(R.drawable.silver, "Silver color", "roopeli ", "\u0b30\u0b42\u0b2a\u0b47\u0b32\u0b3f", R.raw.silver));
        vocabItemArrayList.add(new VocabItem(R.drawable.gold, "Golden color", "sooneli", "\u0b38\u0b41\u0b28\u0b47\u0b32\u0b3f", R.raw.golden));
        vocabItemArrayList.add(new VocabItem(R.drawable.gray, "Gray", "dhoosar", "\u0b27\u0b42\u0b38\u0b30", R.raw.gray));


        // This colour goes to the adapter as #RRGGBB: red 0x19 (25), green 0, blue 0x33 (51).
        VocabAdapter vocabAdapter = new VocabAdapter(this, vocabItemArrayList, Color.parseColor("#190033"));

        ListView listView = findViewById(R.id.Listview1);

        listView.setAdapter(vocabAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The previous clip is stopped and its focus returned before focus is requested
                // again.
                releasePlayer();

                VocabItem vocabItem = vocabItemArrayList.get(position);

                //Request audio focus for play back
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // use the music stream
                        AudioManager.STREAM_MUSIC,
                        // request transient focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Without granted focus, no player is created and the tap has no effect.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //creating and running a new mediaPlayer, so the correct audio can be played
                    mediaPlayer = MediaPlayer.create(ColorsActivity.this, vocabItem.getAudioResourceId());
                    mediaPlayer.start();

                    // OnCompletion event is triggered when the mediaPlayer has finished playing audio
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();

        releasePlayer();
    }

    /**
     * The banner is destroyed before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
