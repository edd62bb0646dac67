/*
 * Shows a list of English phrases, each with a romanized pronunciation and native-script text, and
 * plays the phrase's audio clip when it is tapped, with an adaptive banner ad above or below the
 * list. onCreate builds the banner, fills the phrase list, binds it to the ListView and installs
 * the click handler. Each tap, clip completion, permanent focus loss and onStop all go through
 * releaseMediaPlayer, which is the single teardown path. The shared mediaPlayer field is null
 * whenever no clip is held, and that state decides whether a release and an audio-focus abandon
 * happen.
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

public class SentencesActivity extends Activity {
  /**
   * Holds at most one player at a time and is null when none exists; read and replaced by the
   * click handler, both listeners and releaseMediaPlayer.
   */
  MediaPlayer mediaPlayer;
  private AudioManager audioManager;
  private AdView adView;
  private FrameLayout adContainer;

  /*the banner ad view needs the dimension of the banner ad in dp. The code below gets the screen
    width in dp and uses it to define the banner  ad view*/
  private AdSize getAdSize() {
    Display dis = getWindowManager().getDefaultDisplay();
    DisplayMetrics dismetrics = new DisplayMetrics();
    dis.getMetrics(dismetrics);

    float widthpx = dismetrics.widthPixels;
    float density = dismetrics.density;

    // Converts pixels to dp by dividing by the density, e.g. 1080 px at density 2.625 gives
    // 411.43, which the cast below truncates to 411.
    float screenwidth = (widthpx / density);
    // The SDK works out the banner height for the current orientation from this width, so only the
    // width has to be supplied.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) screenwidth);
  }

  //builds an ad request and loads the banner with the screen-wide size
  private void loadAd() {
    AdRequest adRequest = new AdRequest.Builder().build();
    AdSize adSize = getAdSize();
    // The size is set before loadAd because the AdView needs a size before it can load a request.
    adView.setAdSize(adSize);
    adView.loadAd(adRequest);
  }

  //called when audio focus is changed
  private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
    // Transient losses pause and rewind, a gain resumes, and a permanent loss tears the player
    // down entirely.
    public void onAudioFocusChange(int focusChange) {
      if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
        mediaPlayer.pause();
        // Rewinding means that when focus comes back the clip restarts from its beginning rather
        // than mid-phrase.
        mediaPlayer.seekTo(0);
      } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
        mediaPlayer.start();
      } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
        // Permanent loss frees the player and also gives focus back, since releaseMediaPlayer
        // abandons focus too.
        releaseMediaPlayer();

      }
    }
  };

  //called when the audio clip has finished playing
  private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      // Freeing the player as soon as the clip ends returns audio focus at once; the next tap
      // creates a fresh player.
      releaseMediaPlayer();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must provide both the ad container and the list view looked up below.
    setContentView(R.layout.listview_layout);

    //find the ad container
    adContainer = findViewById(R.id.adView);
    // The banner is built in code instead of inflated so its size can come from the screen width
    // measured at runtime.
    adView = new AdView(this);
    adView.setAdUnitId(getString(R.string.listviewbannerid));
    adContainer.addView(adView);
    loadAd();
    adView.setAdListener(new AdListener() {
      // Hiding the view on failure keeps an empty banner from taking space; onAdLoaded makes it
      // visible again.
      public void onAdFailedToLoad(int error) {
        adView.setVisibility(View.GONE);
      }

      @Override
      public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
      }
    });

    //set audio manager
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    //create an array list
    final ArrayList<VocabItem> items = new ArrayList<VocabItem>();
    // Each item takes the English phrase, its romanized pronunciation, its native-script text and
    // a raw audio resource; the order added here is the order shown and the index the click
    // handler uses.
    items.add(new VocabItem("Hello", "namaskaara", "\u0b28\u0b2e\u0b38\u0b4d\u0b15\u0b3e\u0b30 ", R.raw.hi));
    items.add(new VocabItem("goodbye", "shubidaaya", "\u0b38\u0b41\u0b2c\u0b3f\u0b26\u0b3e\u0b5f  ", R.raw.goodbye));
    items.add(new VocabItem("good morning", "suprabhaata", "\u0b38\u0b41\u0b2a\u0b4d\u0b30\u0b2d\u0b3e\u0b24 ", R.raw.goodmorning));
    items.add(new VocabItem("good evening ", "Shubh sandhyaa", "\u0b38\u0b41\u0b2d\u0b38\u0b28\u0b4d\u0b27\u0b4d\u0b5f\u0b3e ", R.raw.goodevening));
    items.add(new VocabItem("good night ", "shubharaatra", "\u0b38\u0b41\u0b2d\u0b30\u0b3e\u0b24\u0b4d\u0b30 ", R.raw.goodnight));
    items.add(new VocabItem("welcome ", "swaagata ", "\u0b38\u0b4d\u0b2c\u0b3e\u0b17\u0b24 ", R.raw.welcome));
    items.add(new VocabItem(" how are you ", "aapa\u1e47a kipari achanti? ", "\u0b06\u0b2a\u0b23 \u0b15\u0b3f\u0b2a\u0b30\u0b3f \u0b05\u0b1b\u0b28\u0b4d\u0b24\u0b3f? ", R.raw.howareyou));
    items.add(new VocabItem(" iam fine ", "moo bhala achi", "\u0b2e\u0b41\u0b01 \u0b2d\u0b32 \u0b05\u0b1b\u0b3f", R.raw.iamfine));
    items.add(new VocabItem("good", "bhala ", "\u0b2d\u0b32 ", R.raw.good));
    items.add(new VocabItem("thank you", "dhanyabaad", "\u0b27\u0b28\u0b4d\u0b5f\u0b2c\u0b3e\u0b26\u0b4d ", R.raw.thankyou));
    items.add(new VocabItem("Pleased to meet you", "aapananku bheti bhala laagilaa", "\u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15\u0b41 \u0b2d\u0b47\u0b1f\u0b3f \u0b2d\u0b32 \u0b32\u0b3e\u0b17\u0b3f\u0b32\u0b3e", R.raw.pleasedtomeetyou));
    items.add(new VocabItem("Good afternoon ", "shubha kharaa bela", "\u0b38\u0b41\u0b2d \u0b16\u0b30\u0b3e \u0b2c\u0b47\u0b33", R.raw.goodafternoon));
    items.add(new VocabItem("Do you speak Odia?", "aapana oriya koohanti ki", "\u0b06\u0b2a\u0b23 \u0b13\u0b5c\u0b3f\u0b06 \u0b15\u0b41\u0b39\u0b28\u0b4d\u0b24\u0b3f \u0b15\u0b3f?", R.raw.doyouspeakodia));
    items.add(new VocabItem("Yes, a little", "haa, tike tike", "\u0b39\u0b01, \u0b1f\u0b3f\u0b15\u0b47, \u0b1f\u0b3f\u0b15\u0b47", R.raw.yesalittle));
    items.add(new VocabItem("How much is this?", "yaara daam kete", "\u0b5f\u0b3e\u0b30 \u0b26\u0b3e\u0b2e\u0b4d \u0b15\u0b47\u0b24\u0b47? ", R.raw.howmuchisthis));
    items.add(new VocabItem("Long time no see", "bahut din helani dekhaa naahi", "\u0b2c\u0b39\u0b41\u0b24 \u0b26\u0b3f\u0b28 \u0b39\u0b47\u0b32\u0b3e\u0b23\u0b3f \u0b26\u0b47\u0b16\u0b3e \u0b28\u0b3e\u0b39\u0b3f\u0b01 ", R.raw.longtimenosee));
    items.add(new VocabItem("Sorry ", "moo duhkhita", "\u0b2e\u0b41\u0b01 \u0b26\u0b41\u0b03\u0b16\u0b3f\u0b24 ", R.raw.sorry));
    items.add(new VocabItem(" Please ", "dayakari", "\u0b26\u0b5f\u0b15\u0b4d\u0b30\u0b3f ", R.raw.please));
    items.add(new VocabItem("what is your name ", "tumara naama kana?", "\u0b24\u0b41\u0b2e\u0b30 \u0b28\u0b3e\u0b2e \u0b15\u2019\u0b23? ", R.raw.whatisyourname));
    items.add(new VocabItem("my name is raj ", "mora naama Raj", "\u0b2e\u0b4b\u0b30 \u0b28\u0b3e\u0b2e \u0b30\u0b3e\u0b1c ", R.raw.mynameisraj));
    items.add(new VocabItem("Where are you from?", "aapana ke\u1e6daaru aasichanti?", "\u0b06\u0b2a\u0b23 \u0b15\u0b47\u0b09\u0b01\u0b20\u0b3e\u0b30\u0b41 \u0b06\u0b38\u0b3f\u0b1b\u0b28\u0b4d\u0b24\u0b3f?", R.raw.whereareyoufrom));
    items.add(new VocabItem("Iam from london", "moo aasichi london", "\u0b2e\u0b41\u0b01 \u0b06\u0b38\u0b3f\u0b1b\u0b3f \u0b32\u0b23\u0b4d\u0b21\u0b28", R.raw.iamfromlondon));
    items.add(new VocabItem("Get well soon", "sighra thik heijantu", "\u0b38\u0b3f\u0b18\u0b4d\u0b30 \u0b20\u0b3f\u0b15 \u0b39\u0b47\u0b07\u0b1c\u0b3e\u0b28\u0b4d\u0b24\u0b41 ", R.raw.getwellsoon));
    items.add(new VocabItem("Leave me alone ! ", "mate ekutiyaa chaadi diyantu", "\u0b2e\u0b24\u0b47 \u0b0f\u0b15\u0b41\u0b1f\u0b3f\u0b06 \u0b1b\u0b3e\u0b21\u0b3f \u0b26\u0b3f\u0b5f\u0b28\u0b4d\u0b24\u0b41", R.raw.leavemealone));
    items.add(new VocabItem("Stop", "rooha", "\u0b30\u0b41\u0b39", R.raw.stop));
    items.add(new VocabItem(" Call the police ", "polis ku \u1e0daaka", "\u0b2a\u0b4b\u0b32\u0b3f\u0b38\u0b4d \u0b15\u0b41 \u0b21\u0b3e\u0b15!", R.raw.callthepolice));
    items.add(new VocabItem("New Year greetings ", "nababarsara subhechha", "\u0b28\u0b2c\u0b2c\u0b30\u0b4d\u0b37\u0b30 \u0b38\u0b41\u0b2d\u0b47\u0b1a\u0b4d\u0b1b\u0b3e", R.raw.newyeargreetings));
    items.add(new VocabItem("Birthday greetings ", "janmadina ra subhechha", "\u0b1c\u0b28\u0b4d\u0b2e\u0b26\u0b3f\u0b28\u0b30 \u0b38\u0b41\u0b2d\u0b47\u0b1a\u0b4d\u0b1b\u0b3e", R.raw.birthdaygreetings));
    items.add(new VocabItem("Where is the Toilet", "shauchalya keunthi achi?", "\u0b38\u0b4c\u0b1a\u0b3e\u0b33\u0b5f \u0b15\u0b47\u0b09\u0b01\u0b20\u0b3f \u0b05\u0b1b\u0b3f? ", R.raw.whereisthetoilet));
    items.add(new VocabItem("Have a good journey", "subha jaatra", "\u0b38\u0b41\u0b2d \u0b1c\u0b3e\u0b24\u0b4d\u0b30\u0b3e ", R.raw.haveagoodjourney));
    items.add(new VocabItem(" I don't know", "moo jaani naahi\u0310", "\u0b2e\u0b41\u0b01 \u0b1c\u0b3e\u0b23\u0b3f \u0b28\u0b3e\u0b39", R.raw.idontknow));
    items.add(new VocabItem("I don't understand ", "moo boojhi paaru naahi", "\u0b2e\u0b41\u0b01 \u0b2c\u0b41\u0b1d\u0b3f \u0b2a\u0b3e\u0b30\u0b41 \u0b28\u0b3e\u0b39", R.raw.idontunderstand));
    items.add(new VocabItem("Please speak more slowly ", "dayaa kaari tike aste aste koohantu", "\u0b26\u0b5f\u0b3e \u0b15\u0b3e\u0b30\u0b3f \u0b1f\u0b3f\u0b15\u0b3f\u0b0f \u0b06\u0b38\u0b4d\u0b24\u0b47 \u0b15\u0b41\u0b39\u0b28\u0b4d\u0b24\u0b41", R.raw.pleasespeakmoreslowly));
    items.add(new VocabItem("Please say that again ", "dayaakari authare koohantu", "\u0b26\u0b5f\u0b3e\u0b15\u0b30\u0b3f \u0b06\u0b09\u0b25\u0b30\u0b47 \u0b15\u0b41\u0b39\u0b28\u0b4d\u0b24\u0b41", R.raw.pleasesaythatagain));

    // The adapter is built over the same list that the click handler indexes, with a fixed color
    // parsed from a hex string.
    VocabAdapter adapter = new VocabAdapter(this, items, Color.parseColor("#333300"));
    ListView listView = findViewById(R.id.Listview1);
    listView.setAdapter(adapter);

    //when user clicks on items of the list, it setups the code for the listener for what to do
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        //releases any player still running before a new clip is played
        releaseMediaPlayer();
        //gets the item from the ArrayList at the position the user pressed
        VocabItem vocabWord = items.get(position);
        //requests audio focus and plays the clip once it is granted
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // If focus is denied no player is created, and mediaPlayer stays null from the release
        // above.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
          // create returns an already prepared player, so start can follow immediately without
          // waiting for preparation.
          mediaPlayer = MediaPlayer.create(SentencesActivity.this, vocabWord.getAudioResourceId());
          mediaPlayer.start();
          // Registering the completion listener makes the player release itself and return focus
          // once the clip ends.
          mediaPlayer.setOnCompletionListener(completionListener);
        }
      }
    });
  }

  //called when activity has stopped
  @Override
  protected void onStop() {
    super.onStop();
    // Releasing here stops playback and returns audio focus whenever the activity is no longer
    // visible.
    releaseMediaPlayer();
  }

  @Override
  protected void onDestroy() {
    // The ad view is destroyed before the activity's own teardown so it frees its resources while
    // the activity still exists.
    adView.destroy();
    super.onDestroy();
  }

  //releases media player from resources
  private void releaseMediaPlayer() {
    // The null check makes release safe to call repeatedly, since taps, completion, focus loss and
    // onStop can each reach it.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      // Clearing the field marks that no player exists, so later calls skip both the release and
      // the abandon.
      mediaPlayer = null;
      // Focus is abandoned only when a player existed, matching the grant that preceded its
      // creation in the click handler.
      audioManager.abandonAudioFocus(audioFocusListener);
    }
  }
}
