/*
 * Shows a scrolling list of animal and bird vocabulary and plays an entry's sound when its row is
 * tapped. Each entry holds a picture, English text, a romanized spelling, script text and a raw
 * sound resource. onCreate builds the list and hands it to VocabAdapter, adds an adaptive banner
 * ad, and sets a click listener that asks for transient audio focus before creating a new
 * MediaPlayer. The click handler, the focus listener and the completion listener share that one
 * player. releasePlayer tears it down: it is called before each new tap, when a clip ends, on
 * permanent focus loss and in onStop.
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

public class AnimalsActivity extends Activity {

    /**
     * Holds the player for the clip now playing. It is null before the first tap and after every
     * releasePlayer call, and each granted tap replaces it with a new instance.
     */
    MediaPlayer mediaPlayer;

    /**
     * Set in onCreate. Used to request focus before playback and to give focus back in
     * releasePlayer.
     */
    private AudioManager audioManager;

    /**
     * Handles focus changes for the current clip. A short interruption, ducking included, pauses
     * and rewinds to position 0, so when focus comes back the word replays from its start. A
     * permanent loss frees the player through releasePlayer.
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
     * Set on each new player, so resources and audio focus are returned as soon as a clip ends
     * rather than at the next tap or in onStop.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //Now that the sound file has finished playing, release the media player resources.
            releasePlayer();
        }
    };

    /**
     * Container from the layout that receives the AdView, which is built in code.
     */
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Works out an anchored adaptive banner size from the screen width in density-independent
     * pixels. For example, a 1080-pixel-wide display at density 2.75 gives (int)(1080 / 2.75) =
     * 392, and the ads library picks a banner height for that width in the current orientation.
     */
    private AdSize getAdSize(){
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics outmetrics=new DisplayMetrics();
        display.getMetrics(outmetrics);

        float widthPixels=outmetrics.widthPixels;
        float density= outmetrics.density;
        // The int cast truncates toward zero, so a fractional dp width is rounded down.
        int adWidth=(int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    /**
     * Needs adView to exist already with its unit id set, because the size is applied to that view
     * just before the request is sent.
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

        // The banner is created in code, not declared in the layout, so its size can be taken from
        // the measured screen width before the ad loads.
        adContainer=findViewById(R.id.adView);
        adView=new AdView(this);
        adView.setAdUnitId(getString(R.string.listviewbannerid));
        adContainer.addView(adView);
        loadAd();
        // Hides the banner on failure so it takes no space, and shows it again once an ad arrives.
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



        // Final so the anonymous click listener can read it. Click positions are used directly as
        // indexes into this list.
        final ArrayList<VocabItem> vocabulary = new ArrayList<VocabItem>();

        // Each entry gives an image drawable, English text, a romanized spelling, script text and
        // the raw clip whose id is read back on tap.
        vocabulary.add(new VocabItem(R.drawable.animals,"Animal","praani","ପ୍ରାଣୀ  ",R.raw.animal));
        vocabulary.add(new VocabItem(R.drawable.dog,"Dog",
                "kukura", "କୁକୁର  ",R.raw.dog));
        vocabulary.add(new VocabItem(R.drawable.cat,"Cat",
                "Billi ", "ବିଲେଇ  ",R.raw.cat));
        vocabulary.add(new VocabItem(R.drawable.bear,"Bear",
                "bhaalu", "ଭାଲୁ",R.raw.bear));
        vocabulary.add(new VocabItem(R.drawable.buffalo,"Buffalo",
                "maishi", "ମଇଁଷି",R.raw.buffalo));
        vocabulary.add(new VocabItem(R.drawable.camel,"Camel",
                "ota", "ଓଟ ",R.raw.camel));
        vocabulary.add(new VocabItem(R.drawable.cow,"Cow",
                "gaai", "ଗାଈ ",R.raw.cow));
        vocabulary.add(new VocabItem(R.drawable.donkey,"Donkey", "gadha", "ଗଧ",R.raw.donkey));
        vocabulary.add(new VocabItem(R.drawable.elephant,"Elephant","haati", "ହାତୀ ",R.raw.elephant));
        vocabulary.add(new VocabItem(R.drawable.fox,"Fox", "kokishiaala","କୋକିଶିଆଳ ",R.raw.fox));
        vocabulary.add(new VocabItem(R.drawable.crocodile,"Crocodile", "kumbheera", "କୁମ୍ଭୀର ",R.raw.crocodile));
        vocabulary.add(new VocabItem(R.drawable.deer,"Deer", "harina","ହରିଣ",R.raw.deer));
        vocabulary.add(new VocabItem(R.drawable.frog,"Frog", "benga", "ବେଙ୍ଗ",R.raw.frog));
        vocabulary.add(new VocabItem(R.drawable.goat,"Goat", "cheli", "ଛେଳି ",R.raw.goat));
        vocabulary.add(new VocabItem(R.drawable.horse,"Horse",
                "Ghodaa","\u0b18\u0b4b\u0b5c\u0b3e  ",R.raw.horse));
        vocabulary.add(new VocabItem(R.drawable.lion,"Lion", "singha","ସିଂହ ",R.raw.lion));
        vocabulary.add(new VocabItem(R.drawable.lizard,"Lizard", "jhitipiti", "ଝିଟିପିଟି ",R.raw.lizard));
        vocabulary.add(new VocabItem(R.drawable.monkey,"Monkey", "baanara", "ବାନର ",R.raw.monkey));
        vocabulary.add(new VocabItem(R.drawable.mosquito,"Mosquito", "mashaa", "ମଶା ",R.raw.mosquito));
        vocabulary.add(new VocabItem(R.drawable.rat,"Mouse",
                "Mooshaa", "ମୂଷା  ",R.raw.rat));
        vocabulary.add(new VocabItem(R.drawable.ox,"Ox", "balada", "ବଳଦ",R.raw.ox));
        vocabulary.add(new VocabItem(R.drawable.pig,"Pig", "ghooshoorichhuaa", "ଘୁଷୁରିଛୁଆ ",R.raw.pig));
        vocabulary.add(new VocabItem(R.drawable.rabbit,"Rabbit", "thekuaa", "ଠେକୁଆ",R.raw.rabbit));
        vocabulary.add(new VocabItem(R.drawable.sheep,"Sheep","bheda", "ଭେଡା",R.raw.sheep));
        vocabulary.add(new VocabItem(R.drawable.snake,"Snake",
                "Saap", "ସାପ",R.raw.snake));
        vocabulary.add(new VocabItem(R.drawable.spider,"Spider", "boodhiaani", "ବୁଢିଆଣୀ ",R.raw.spider));
        vocabulary.add(new VocabItem(R.drawable.squirrel,"Squirrel", "gunduchimushaa", "ଗୁଣ୍ଡୁଚିମୂଷା",R.raw.squirrel));
        vocabulary.add(new VocabItem(R.drawable.animals,"Tiger",
                "baagha", "ବାଘ ",R.raw.tiger));
        vocabulary.add(new VocabItem(R.drawable.tortoise,"Tortoise", "kachhap", "କଚ୍ଛପ ",R.raw.tortoise));
        vocabulary.add(new VocabItem(R.drawable.wolf,"Wolf", "gadhiaa","ଗଧିଆ",R.raw.wolf));
        vocabulary.add(new VocabItem(R.drawable.ant,"Ant", "pimpoodi", "ପିମ୍ପୁଡି ",R.raw.ant));
        vocabulary.add(new VocabItem(R.drawable.housefly,"House fly", "maachhi", "ମାଛି",R.raw.housefly));
        vocabulary.add(new VocabItem(R.drawable.swans,"Birds",
                "Pakshee", "ପକ୍ଷୀ",R.raw.birds));
        vocabulary.add(new VocabItem(R.drawable.cock,"Cock", "kukudaa", "କୁକୁଡା",R.raw.cock));
        vocabulary.add(new VocabItem(R.drawable.hen,"Hen", "maai kukudaa", "ମାଈ କୁକୁଡା",R.raw.hen));
        vocabulary.add(new VocabItem(R.drawable.crow,"Crow", "kaau", "କାଉ",R.raw.crow));
        vocabulary.add(new VocabItem(R.drawable.cuckoo,"Cuckoo", "koili", "କୋଇଲି",R.raw.cuckoo));
        vocabulary.add(new VocabItem(R.drawable.pigeon,"Pigeon", "paaraa", "ପାରା",R.raw.pigeon));
        vocabulary.add(new VocabItem(R.drawable.duck,"Duck", "paatihansi", "ପାତିହଂସୀ",R.raw.duck));
        vocabulary.add(new VocabItem(R.drawable.eagle2,"Eagle", "chhanchaana", "ଛଞ୍ଚାଣ",R.raw.eagle));
        vocabulary.add(new VocabItem(R.drawable.kingfisher,"Kingfisher ", "maachharankaa", "ମାଛରଙ୍କା",R.raw.kingfisher));
        vocabulary.add(new VocabItem(R.drawable.mynah,"Mynah", "bani", "ବଣି",R.raw.mynah));
        vocabulary.add(new VocabItem(R.drawable.nightingale,"Nightingale",
                "Bulbul", "ବୁଲବୁଲ୍",R.raw.nightingale));
        vocabulary.add(new VocabItem(R.drawable.ostrich,"Ostrich",
                "otapakshi", "ଓଟପକ୍ଷୀ",R.raw.ostrich));
        vocabulary.add(new VocabItem(R.drawable.owl,"Owl",
                "pechaa", "ପେଚା",R.raw.owl));
        vocabulary.add(new VocabItem(R.drawable.parrot,"Parrot",
                "shooaa", "ଶୁଆ",R.raw.parrot));
        vocabulary.add(new VocabItem(R.drawable.peacock,"Peacock",
                "mayoora", "ମୟୂର",R.raw.peacock));
        vocabulary.add(new VocabItem(R.drawable.skylark,"Skylark",
                "bharatiaa", "ଭରତିଆ",R.raw.skylark));
        vocabulary.add(new VocabItem(R.drawable.sparrow,"Sparrow",
                "gharachatiaa", "ଘରଚଟିଆ",R.raw.sparrow));
        vocabulary.add(new VocabItem(R.drawable.swans,"Swan",
                "Hans", "ହଂସ",R.raw.swan));
        vocabulary.add(new VocabItem(R.drawable.woodpecker,"Woodpecker", "kaathahanaa", "କାଠହଣା",R.raw.woodpecker));
        vocabulary.add(new VocabItem(R.drawable.crane,"Crane", "saarasa", "ସାରସ",R.raw.crane));
        vocabulary.add(new VocabItem(R.drawable.quail,"Quail",
                "goonthoori ", "ଗୁଣ୍ଠୁରୀ ",R.raw.quail));
        vocabulary.add(new VocabItem(R.drawable.scorpion,"scorpion", "kankadaabichhaa", "କଙ୍କଡାବିଛା",R.raw.scorpion));
        vocabulary.add(new VocabItem(R.drawable.fish,"fish", "maachha", "ମାଛ ",R.raw.fish));


        // The adapter receives the list and a dark blue colour parsed from the hex string.
        VocabAdapter itemsAdapter=new VocabAdapter(this,vocabulary,
                Color.parseColor("#00008b"));
        final ListView listview= findViewById(R.id.Listview1);
        listview.setAdapter(itemsAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Releasing first stops any clip still playing and returns its focus, so rapid
                // taps never leave two players alive.
                releasePlayer();

                VocabItem vocabObj = vocabulary.get(position);
                //Request audiofocus for playback
                int result = audioManager.requestAudioFocus(audioFocusListener, //Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        //Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Playback starts only when focus is granted. Otherwise the tap makes no sound and
                // mediaPlayer stays null after the release above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //Then play the corresponding audio file
                    mediaPlayer = MediaPlayer.create(AnimalsActivity.this, vocabObj.getAudioResourceId());
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(completionListener);
                }
            }
        });

    }

    /**
     * Frees the player when the activity stops, so no clip keeps playing after the screen is left.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Destroys the banner before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Safe to call more than once: a second call finds mediaPlayer null and does nothing, so the
     * many callers need no coordination. Focus is abandoned only when a player existed.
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
