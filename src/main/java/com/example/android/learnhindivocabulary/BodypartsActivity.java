/*
 * Shows a scrolling list of body-part words, each with a picture, and plays a word's recording
 * when its row is tapped, with an adaptive banner ad in a container on the same screen. onCreate
 * sets up the banner, fills one ArrayList of VocabItem entries and gives it to VocabAdapter. The
 * click listener reads that same list by row position. The mediaPlayer field is shared by the
 * click handler, the audio-focus listener, the completion listener and onStop. releasePlayer is
 * the one place that frees the player and gives up audio focus, and each tap calls it before
 * starting a new clip, so only one clip plays at a time.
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

public class BodypartsActivity extends Activity {
    /**
     * Handles playback of all the sound files
     */
    MediaPlayer mediaPlayer;

    /**
     * Built in code rather than taken from the layout, then placed inside adContainer; onDestroy
     * must call destroy on it.
     */
    private AdView adView;

    /**
     * The FrameLayout with id adView from listview_layout; it only hosts the banner created in
     * onCreate.
     */
    private FrameLayout adContainer;

    /**
     * Assigned in onCreate. releasePlayer only reaches it when mediaPlayer is non-null, which
     * happens only after a tap, so it is always set by then.
     */
    private AudioManager audioManager;

    /**
     * Reacts to other audio taking or returning focus while a clip holds it; the same listener
     * object is passed to requestAudioFocus and abandonAudioFocus so the system can match the two.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus came back after a transient loss, so the paused clip plays again.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                mediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // A transient loss and a ducking loss are handled the same way: the clip pauses
                // rather than playing at lower volume.
                mediaPlayer.pause();
                // Rewinding to the start means a resumed clip replays the whole word instead of
                // continuing partway through.
                mediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss ends playback and releases the player, which also abandons focus.
                releasePlayer();
            }
        }
    };

    /**
     * Adaptive banners take their width in dp, so the screen width in pixels is divided by
     * density; for example, 1080 px at density 2.75 gives 392.7, and the cast truncates that to
     * 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        // The SDK chooses the banner height for this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called from onCreate after the AdView exists and has its unit id; the size must be set
     * before loadAd.
     */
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
        // When a clip finishes, the player is freed and focus is abandoned, so other apps' audio
        // can resume.
        @Override
        public void onCompletion(MediaPlayer mp) {
            releasePlayer();
        }
    };

    /**
     * The null check makes repeat calls (from completion, focus loss, a new tap or onStop) do
     * nothing once the player is gone.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();

            // Clearing the field marks the player as freed, so later calls skip it and no released
            // player is reused.
            mediaPlayer = null;

            // Focus is only given up when a player existed, matching the request made before each
            // player is created.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * The steps run in this order: inflate the layout, build and load the banner, get the audio
     * service, build the word list, then attach the adapter and the click handler.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        //Implementing admob banner
        adContainer = findViewById(R.id.adView);

        // Created with the activity as context and added to the container before the ad is
        // requested.
        adView = new AdView(this);
        // The unit id comes from string resources and must be set before loadAd runs.
        adView.setAdUnitId(getString(R.string.listviewbannerid));

        adContainer.addView(adView);

        loadAd();

        // If loading fails, GONE hides the banner and frees its space; when an ad arrives, it
        // becomes visible again.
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

        // Each VocabItem takes a picture resource, the English word, a romanised form, the same
        // word as a Unicode string, and a raw audio resource. The order of the add calls is the
        // display order, and it is also the index the click handler uses.
        ArrayList<VocabItem> vocabItemArrayList = new ArrayList<>();

        vocabItemArrayList.add(new VocabItem(R.drawable.hair, "Hair", "baala", "\u0b2c\u0b3e\u0b33", R.raw.hair));
        vocabItemArrayList.add(new VocabItem(R.drawable.eyes1, "Eyes", "aakhi", "\u0b06\u0b16\u0b3f", R.raw.eyes));
        vocabItemArrayList.add(new VocabItem(R.drawable.face, "Mouth", "paati", "\u0b2a\u0b3e\u0b1f\u0b3f", R.raw.mouth));
        vocabItemArrayList.add(new VocabItem(R.drawable.arm, "Arm", "baahoo", "\u0b2c\u0b3e\u0b39\u0b41", R.raw.arm));
        vocabItemArrayList.add(new VocabItem(R.drawable.teeth, "Teeth", "Daant", "\u0b26\u0b3e\u0b28\u0b4d\u0b24", R.raw.teeth));
        vocabItemArrayList.add(new VocabItem(R.drawable.back, "Back", "peethi", "\u0b2a\u0b3f\u0b20\u0b3f", R.raw.back));
        vocabItemArrayList.add(new VocabItem(R.drawable.shoulder, "Shoulder", "kaandha", "\u0b15\u0b3e\u0b28\u0b4d\u0b27", R.raw.shoulder));
        vocabItemArrayList.add(new VocabItem(R.drawable.stomach, "Stomach", "paakastali", "\u0b2a\u0b3e\u0b15\u0b38\u0b4d\u0b25\u0b33\u0b40", R.raw.stomach));
        vocabItemArrayList.add(new VocabItem(R.drawable.throat, "Throat", "Galaa", "\u0b17\u0b33\u0b3e", R.raw.throat));
        vocabItemArrayList.add(new VocabItem(R.drawable.leg, "Leg", "goda", "\u0b17\u0b4b\u0b21", R.raw.leg));
        vocabItemArrayList.add(new VocabItem(R.drawable.hand, "Hand", "Haat", "\u0b39\u0b3e\u0b24", R.raw.hand));
        vocabItemArrayList.add(new VocabItem(R.drawable.nose, "Nose", "Naak", "\u0b28\u0b3e\u0b15", R.raw.nose));
        vocabItemArrayList.add(new VocabItem(R.drawable.ear, "Ear", "Kaan", "\u0b15\u0b3e\u0b28", R.raw.ear));
        vocabItemArrayList.add(new VocabItem(R.drawable.head, "Head", "moonda", "\u0b2e\u0b41\u0b23\u0b4d\u0b21", R.raw.head));
        vocabItemArrayList.add(new VocabItem(R.drawable.face, "Face", "mukhamandal", "\u0b2e\u0b41\u0b16\u0b2e\u0b23\u0b4d\u0b21\u0b33", R.raw.face));
        vocabItemArrayList.add(new VocabItem(R.drawable.neck, "Neck", "gribaa", "\u0b17\u0b4d\u0b30\u0b40\u0b2c\u0b3e", R.raw.neck));
        vocabItemArrayList.add(new VocabItem(R.drawable.beard, "Beard", "Daadhi", "\u0b26\u0b3e\u0b22\u0b3f", R.raw.beard));
        vocabItemArrayList.add(new VocabItem(R.drawable.moustach, "Moustache", "nisha", "\u0b28\u0b3f\u0b36", R.raw.moustache));
        vocabItemArrayList.add(new VocabItem(R.drawable.hip, "Hip", "peethi", "\u0b2a\u0b3f\u0b20\u0b3f", R.raw.hip));
        vocabItemArrayList.add(new VocabItem(R.drawable.nails, "Nail", "Nakh", "\u0b28\u0b16", R.raw.nail));
        vocabItemArrayList.add(new VocabItem(R.drawable.skin, "Skin", "charma", "\u0b1a\u0b30\u0b4d\u0b2e", R.raw.skin));
        vocabItemArrayList.add(new VocabItem(R.drawable.fist, "Fist", "mootha", "\u0b2e\u0b41\u0b20\u0b3e", R.raw.fist));
        vocabItemArrayList.add(new VocabItem(R.drawable.lips, "Lips", "adhar", "\u0b05\u0b27\u0b30", R.raw.lips));
        vocabItemArrayList.add(new VocabItem(R.drawable.blood, "Blood", "Rakt", "\u0b30\u0b15\u0b4d\u0b24", R.raw.blood));
        vocabItemArrayList.add(new VocabItem(R.drawable.brows, "Eye Brow", "bhroolataa", "\u0b2d\u0b4d\u0b30\u0b42\u0b32\u0b24\u0b3e", R.raw.brow));
        vocabItemArrayList.add(new VocabItem(R.drawable.elbow, "Elbow", "kahooni", "\u0b15\u0b39\u0b41\u0b23\u0b40", R.raw.elbow));
        vocabItemArrayList.add(new VocabItem(R.drawable.navel, "Navel", "Naabhi", "\u0b28\u0b3e\u0b2d\u0b3f", R.raw.navel));
        vocabItemArrayList.add(new VocabItem(R.drawable.armpit, "Armpit", "Kaakh", "\u0b15\u0b3e\u0b16", R.raw.armpit));
        vocabItemArrayList.add(new VocabItem(R.drawable.chin, "Chin", "chibooka", "\u0b1a\u0b3f\u0b2c\u0b41\u0b15", R.raw.chin));
        vocabItemArrayList.add(new VocabItem(R.drawable.cheek, "Cheek", "Gaal", "\u0b17\u0b3e\u0b32", R.raw.cheek));
        vocabItemArrayList.add(new VocabItem(R.drawable.ankle, "Ankle", "naliganthi", "\u0b28\u0b33\u0b3f\u0b17\u0b23\u0b4d\u0b20\u0b3f", R.raw.ankle));
        vocabItemArrayList.add(new VocabItem(R.drawable.brain, "Brain", "mastishka", "\u0b2e\u0b38\u0b4d\u0b24\u0b3f\u0b37\u0b4d\u0b15", R.raw.brain));
        vocabItemArrayList.add(new VocabItem(R.drawable.eyelid, "Eyelid", "aakhipataa", "\u0b06\u0b16\u0b3f\u0b2a\u0b24\u0b3e", R.raw.eyelid));
        vocabItemArrayList.add(new VocabItem(R.drawable.tongue, "Tongue", "Jeebh", "\u0b1c\u0b3f\u0b2d", R.raw.tongue));
        vocabItemArrayList.add(new VocabItem(R.drawable.heart, "Heart", "hruday", "\u0b39\u0b4d\u0b44\u0b26\u0b5f", R.raw.heart));
        vocabItemArrayList.add(new VocabItem(R.drawable.toes, "Toe", "angooli", "\u0b05\u0b19\u0b4d\u0b17\u0b41\u0b33\u0b3f", R.raw.toe));
        vocabItemArrayList.add(new VocabItem(R.drawable.body, "Body", "Shareer", "\u0b36\u0b30\u0b40\u0b30", R.raw.body));
        vocabItemArrayList.add(new VocabItem(R.drawable.fingers, "Fingers", "angooli ", "\u0b05\u0b19\u0b4d\u0b17\u0b41\u0b33\u0b3f ", R.raw.fingers));
        vocabItemArrayList.add(new VocabItem(R.drawable.thumb, "Thumb", "brudhaangooli", "\u0b2c\u0b4d\u0b44\u0b26\u0b4d\u0b27\u0b3e\u0b19\u0b4d\u0b17\u0b41\u0b33\u0b3f ", R.raw.thumb));
        vocabItemArrayList.add(new VocabItem(R.drawable.intestine, "Intestine", "anta", "\u0b05\u0b28\u0b4d\u0b24", R.raw.intestine));
        vocabItemArrayList.add(new VocabItem(R.drawable.heel, "Heel", "goithi", "\u0b17\u0b4b\u0b07\u0b20\u0b3f", R.raw.heel));
        vocabItemArrayList.add(new VocabItem(R.drawable.wrist, "Wrist", "manibandha", "\u0b2e\u0b23\u0b3f\u0b2c\u0b28\u0b4d\u0b27", R.raw.wrist));
        vocabItemArrayList.add(new VocabItem(R.drawable.skull, "Skull", "mundakhapuri ", "\u0b2e\u0b41\u0b23\u0b4d\u0b21\u0b16\u0b2a\u0b41\u0b30\u0b3f ", R.raw.skull));
        vocabItemArrayList.add(new VocabItem(R.drawable.kidneys, "Kidney", "mutragranthi", "\u0b2e\u0b42\u0b24\u0b4d\u0b30\u0b17\u0b4d\u0b30\u0b28\u0b4d\u0b25\u0b3f", R.raw.kidney));
        vocabItemArrayList.add(new VocabItem(R.drawable.knee, "Knee", "aanthu", "\u0b06\u0b23\u0b4d\u0b20\u0b41", R.raw.knees));
        vocabItemArrayList.add(new VocabItem(R.drawable.chest, "Chest", "Chaati", "\u0b1b\u0b3e\u0b24\u0b3f", R.raw.chest));
        vocabItemArrayList.add(new VocabItem(R.drawable.thigh, "Thigh", "jangha", "\u0b1c\u0b18\u0b02", R.raw.thigh));
        vocabItemArrayList.add(new VocabItem(R.drawable.liver, "Liver", "jakruta", "\u0b2f\u0b15\u0b4d\u0b44\u0b24", R.raw.liver));
        vocabItemArrayList.add(new VocabItem(R.drawable.nostrill, "Nostril", "naakapoodaa", "\u0b28\u0b3e\u0b15\u0b2a\u0b41\u0b21\u0b3e", R.raw.nostril));
        vocabItemArrayList.add(new VocabItem(R.drawable.nerve, "Nerve", "snaayoo", "\u0b38\u0b4d\u0b28\u0b3e\u0b5f\u0b41", R.raw.nerve));
        vocabItemArrayList.add(new VocabItem(R.drawable.rib, "Rib", "panjaraa", "\u0b2a\u0b1e\u0b4d\u0b1c\u0b30\u0b3e", R.raw.rib));
        vocabItemArrayList.add(new VocabItem(R.drawable.lungs, "Lungs", "foosfoos", "\u0b2b\u0b41\u0b38\u0b2b\u0b41\u0b38\u0b4d", R.raw.lungs));
        vocabItemArrayList.add(new VocabItem(R.drawable.muscle, "Muscles", "peshi", "\u0b2a\u0b47\u0b36\u0b40", R.raw.muscles));
        vocabItemArrayList.add(new VocabItem(R.drawable.spine, "Spine", "merudanda ", "\u0b2e\u0b47\u0b30\u0b41\u0b26\u0b23\u0b4d\u0b21 ", R.raw.spine));
        vocabItemArrayList.add(new VocabItem(R.drawable.bone, "Bone", "asti", "\u0b05\u0b38\u0b4d\u0b25\u0b3f", R.raw.bone));
        vocabItemArrayList.add(new VocabItem(R.drawable.fingers, "Palm", "paapooli", "\u0b2a\u0b3e\u0b2a\u0b41\u0b32\u0b3f", R.raw.palm));


        // The colour passed to the adapter for this list; parseColor reads #RRGGBB, so here it is
        // red 0, green 0, blue 0x8b (139).
        VocabAdapter vocabAdapter = new VocabAdapter(this, vocabItemArrayList, Color.parseColor("#00008b"));

        // The list view from listview_layout that the adapter fills.
        ListView listView = findViewById(R.id.Listview1);

        listView.setAdapter(vocabAdapter);

        // Each tap plays the tapped row's recording, replacing any clip that is still playing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Freeing the previous player first stops its sound and returns its focus before a
                // new request is made.
                releasePlayer();

                // This lookup assumes the adapter shows items in list order, so the row position
                // matches the index in vocabItemArrayList.
                VocabItem vocabItem = vocabItemArrayList.get(position);

                //Request audio focus for play back
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        // use the music stream
                        AudioManager.STREAM_MUSIC,
                        // request transient focus
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // A player is only created when focus is granted; otherwise the tap plays nothing
                // and no player is kept.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //creating and running a new mediaPlayer, so the correct audio can be played
                    mediaPlayer = MediaPlayer.create(BodypartsActivity.this, vocabItem.getAudioResourceId());
                    // MediaPlayer.create has already prepared the player, so it can start right
                    // away.
                    mediaPlayer.start();

                    // OnCompletion event is triggered when the mediaPlayer has finished playing audio
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }

    /**
     * Leaving the screen stops and frees any clip, so no sound plays while the activity is not
     * visible.
     */
    @Override
    protected void onStop() {
        super.onStop();

        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        // The banner's resources are released before the activity finishes its own teardown.
        adView.destroy();
        super.onDestroy();
    }

}
