/*
 * Shows a list of transliterated sounds paired with script characters, followed by rows that build
 * syllables, such as K + AA = KAA, and plays the matching raw clip when a row is tapped. onCreate
 * fills the list, binds it to VocabAdapter with a very dark purple colour, adds an adaptive banner
 * and sets a click listener. That listener first releases any earlier player, then asks for
 * transient audio focus, and only then creates and starts a new MediaPlayer. releasePlayer frees
 * the player and focus when a clip ends, on permanent focus loss and in onStop.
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

public class BirdsActivity extends Activity {

    /**
     * The one shared player. It is null whenever no clip is active, because releasePlayer clears
     * it after each release.
     */
    MediaPlayer mediaPlayer;


    /**
     * Set in onCreate. Every focus request made here is matched by abandonAudioFocus inside
     * releasePlayer.
     */
    private AudioManager audioManager;

    /**
     * A transient loss, ducking included, pauses and seeks to 0, so regaining focus restarts the
     * clip from the beginning. A permanent loss ends playback through releasePlayer.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener= new AudioManager.OnAudioFocusChangeListener(){
        @Override
        public void onAudioFocusChange(int audioFocusChange) {

            if (audioFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || audioFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
                mediaPlayer.pause();
                mediaPlayer.seekTo(0); // start the audio file from first
            }else if (audioFocusChange == AudioManager.AUDIOFOCUS_GAIN){
                //resume the player.
                mediaPlayer.start();
            }else if (audioFocusChange == AudioManager.AUDIOFOCUS_LOSS){
                //stop the player and clean up resources.
                releasePlayer();
            }
        }
    };

    /**
     * Attached to every newly created player, so the player and its audio focus are released the
     * moment a clip finishes.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //Now that the sound file has finished playing, release the media player resources.
            releasePlayer();
        }
    };

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Turns the screen width in pixels into dp for the anchored adaptive banner. For example, 720
     * pixels at density 2.0 gives (int)(720 / 2.0) = 360, and the library sizes the banner for
     * that width in the current orientation.
     */
    private AdSize getAdSize(){
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outmetrics=new DisplayMetrics();
        display.getMetrics(outmetrics);

        float widthPixels=outmetrics.widthPixels;
        float density= outmetrics.density;
        int adWidth=(int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    /**
     * Call only after adView has been created and given its unit id, since the size is applied to
     * that view right before the request.
     */
    private void loadAd(){
        AdRequest adRequest=new AdRequest.Builder().build();
        AdSize adSize=getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set the content view
        setContentView(R.layout.listview_layout);

        // The banner is added to the layout's container at runtime, so its size can come from
        // getAdSize.
        adContainer=findViewById(R.id.adView);
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // Collapses the banner when loading fails and makes it visible once an ad has loaded.
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded()
            {
                adView.setVisibility(View.VISIBLE);
            }
        });
        //create and setup the audiomanager to request audiofocus
        audioManager= (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Final so the click listener can reach it. A tapped row's position indexes straight into
        // this list. These entries use the four-argument VocabItem constructor, which takes no
        // drawable.
        final ArrayList<VocabItem> vocabulary = new ArrayList<VocabItem>();

        vocabulary.add(new VocabItem("A", "", " ଅ ", R.raw.w1));
        vocabulary.add(new VocabItem("AA", "", " ଆ ", R.raw.w2));
        vocabulary.add(new VocabItem("I", "", " ଇ", R.raw.w3));
        vocabulary.add(new VocabItem("EE", "", " ଈ", R.raw.w4));
        vocabulary.add(new VocabItem("U", "", " ଉ", R.raw.w5));
        vocabulary.add(new VocabItem("OO", "", " ଊ", R.raw.w6));

        vocabulary.add(new VocabItem("E", "", " ଏ", R.raw.w7));
        vocabulary.add(new VocabItem("AI", "", " ଐ", R.raw.w8));
        vocabulary.add(new VocabItem("O", "", " ଓ", R.raw.w9));
        vocabulary.add(new VocabItem("OU", "", " ଔ", R.raw.w10));


        vocabulary.add(new VocabItem("KA", "", " କ", R.raw.w13));
        vocabulary.add(new VocabItem("KHA", "", " ଖ", R.raw.w14));
        vocabulary.add(new VocabItem("GA", "", " ଗ", R.raw.w15));
        vocabulary.add(new VocabItem("GHA", "", " ଘ", R.raw.w16));


        vocabulary.add(new VocabItem("CHA", "", " ଚ", R.raw.w17));
        vocabulary.add(new VocabItem("CHHA", "", " ଛ", R.raw.w18));
        vocabulary.add(new VocabItem("JA", "", " ଜ", R.raw.w19));
        vocabulary.add(new VocabItem("JHA", "", " ଝ", R.raw.w20));

        vocabulary.add(new VocabItem("TA", "", " ଟ", R.raw.w21));
        vocabulary.add(new VocabItem("TA", "", " ଠ", R.raw.w22));
        vocabulary.add(new VocabItem("DA", "", " ଡ", R.raw.w23));
        vocabulary.add(new VocabItem("DA", "", " ଢ", R.raw.w24));
        vocabulary.add(new VocabItem("NA", "", " ଣ", R.raw.w25));


        vocabulary.add(new VocabItem("TA", "", " ତ", R.raw.w26));
        vocabulary.add(new VocabItem("THA", "", " ଥ", R.raw.w27));
        vocabulary.add(new VocabItem("DA", "", " ଦ", R.raw.w28));
        vocabulary.add(new VocabItem("DHA", "", " ଧ", R.raw.w29));
        vocabulary.add(new VocabItem("NA", "", " ନ", R.raw.w30));

        vocabulary.add(new VocabItem("PA", "", " ପ", R.raw.w31));
        vocabulary.add(new VocabItem("FA", "", " ଫ", R.raw.w32));
        vocabulary.add(new VocabItem("BA", "", " ବ", R.raw.w33));
        vocabulary.add(new VocabItem("BHA", "", " ଭ", R.raw.w34));
        vocabulary.add(new VocabItem("MA", "", " ମ", R.raw.w35));


        vocabulary.add(new VocabItem("YA", "", " ଯ,ୟ", R.raw.w36));
        vocabulary.add(new VocabItem("RA ", "", " ର", R.raw.w37));
        vocabulary.add(new VocabItem("LA", "", " ଳ,ଲ", R.raw.w38));
        vocabulary.add(new VocabItem("VA", "", " ବ", R.raw.w39));

        vocabulary.add(new VocabItem("SHA", "", " ଶ", R.raw.w40));
        vocabulary.add(new VocabItem("SHA", "", " ଷ", R.raw.w40));
        vocabulary.add(new VocabItem("SA", "", " ସ", R.raw.w41));
        vocabulary.add(new VocabItem("HA", "", " ହ", R.raw.w42));
        vocabulary.add(new VocabItem("KSHA", "", "  କ୍ଷ", R.raw.w43));


        // From here the rows show combination formulas, each pairing an English expression with
        // its script form and its own clip.
        vocabulary.add(new VocabItem("K  + A = KA", "", " କ +  ଅ =  କ", R.raw.w45));
        vocabulary.add(new VocabItem("K + AA = KAA", "", " କ +  ଆ =  କା", R.raw.w46));
        vocabulary.add(new VocabItem("K + I  = KI", "", " କ +  ଇ =  କି", R.raw.w47));
        vocabulary.add(new VocabItem("K + II  = KII", "", " କ +  ଈ =  କୀ", R.raw.w48));
        vocabulary.add(new VocabItem("K + U  = KU", "", " କ +  ଉ =  କୁ", R.raw.w49));
        vocabulary.add(new VocabItem("K + OO  = KOO ", "", " କ +  ଊ =  କୂ", R.raw.w50));
        vocabulary.add(new VocabItem("K  + E  = KE", "", " କ +  ଏ =  କେ", R.raw.w51));
        vocabulary.add(new VocabItem("K  + AI  = KAI", "", " କ +  ଐ =  କୈ", R.raw.w52));
        vocabulary.add(new VocabItem("K + O  = KO", "", " କ +  ଓ =  କୋ", R.raw.w53));
        vocabulary.add(new VocabItem("K+ OU =  KOU", "", " କ +  ଔ =  କୌ", R.raw.w54));
        vocabulary.add(new VocabItem("K + AN = KAN", "", "କ  +  ଂ=  କଂ", R.raw.w55));
        vocabulary.add(new VocabItem("K + AH = KAH", "", " କ + ଃ =  କଃ", R.raw.w56));



        // The adapter gets the list plus a dark purple colour parsed from hex.
        VocabAdapter itemsAdapter=new VocabAdapter(this,vocabulary,
                Color.parseColor("#190033"));
        final ListView listview= findViewById(R.id.Listview1);
        listview.setAdapter(itemsAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releasing before each tap stops the previous clip and returns its focus, so only
                // one player ever exists.
                releasePlayer();

                VocabItem vocabObj = vocabulary.get(position);
                //Request audiofocus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener, //Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // A refused focus request leaves mediaPlayer null and plays nothing.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //Then play the corresponding audio file
                    mediaPlayer = MediaPlayer.create(BirdsActivity.this, vocabObj.getAudioResourceId());
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }

    /**
     * Stopping the activity frees the player so audio does not continue in the background.
     */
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

    /**
     * Does nothing when no player exists. Otherwise it releases the player, nulls the field and
     * abandons focus, so repeated calls from the completion, focus and lifecycle paths do no harm.
     */
    private void releasePlayer(){
        if(mediaPlayer != null){
            mediaPlayer.release(); //Regardless of the current state of the media player, release its resources.
            mediaPlayer = null;

            // Abandon audiofocus when playback complete.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

}
