/*
 * Shows a scrollable list of people and family words, each pairing an English word with a
 * transliteration, a native-script string, a picture and a raw audio clip, and plays the clip when
 * a row is tapped. onCreate sets up a banner ad, fetches the audio service, fills the word list
 * and hands it to VocabAdapter for the ListView. The click handler first releases any earlier
 * player, then asks for transient audio focus and creates and starts a MediaPlayer only if focus
 * is granted. The mediaPlayer field is the shared state: releaseMediaPlayer frees it and gives
 * focus back, and it runs before each new clip, when a clip ends, on permanent focus loss and in
 * onStop.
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

public class PeopleActivity extends Activity {
	/**
	 * Non-null only while a clip is loaded; releaseMediaPlayer sets it back to null, so a non-null
	 * value means this activity currently holds audio focus.
	 */
	MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private AdView adView;
	private FrameLayout adContainer;
	/**
	 * The same listener instance is passed to requestAudioFocus in the click handler and to
	 * abandonAudioFocus in releaseMediaPlayer, which is how the system matches the abandon call to
	 * the earlier request.
	 */
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener()
	{
		public void onAudioFocusChange (int focusChange){
			
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
					focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
	                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a
	                // short amount of time. The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case means that
	                // our app is allowed to continue playing sound but at a lower volume. We'll treat
	                // both cases the same way: pause and rewind the current word's audio rather
	                // than play it while another program is trying to interact with the user.
                mediaPlayer.pause();
                // Rewinding to the start means that, when AUDIOFOCUS_GAIN arrives and start is
                // called, the word is heard from its beginning instead of from the middle.
                mediaPlayer.seekTo(0);
	
	        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
	                // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback.
                mediaPlayer.start();
	
	        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
	                // The AUDIOFOCUS_LOSS case means we've lost audio focus and Stop playback
	                // and clean up resources. We have lost focus for an extended amount of time.
	        	releaseMediaPlayer();
	
	        }
			
			
		}
		
	};
	
	/**
	 * Releasing as soon as a clip finishes frees the player and returns audio focus right away
	 * instead of holding both until the next tap or onStop.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener(){
		@Override 
		public void onCompletion(MediaPlayer mediaPlayer){
			releaseMediaPlayer();
		}
	};
	
	/**
	 * Converts the screen width from physical pixels to density-independent pixels, the unit the
	 * adaptive banner size method takes, so the banner spans the full width.
	 */
	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// The cast truncates toward zero; for example 1080 pixels at density 2.75 gives 392.7,
		// stored as 392.
		int adWidth = (int) (widthPixels / density);

		// we are setting the size as full screen width
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Builds a default request and sizes the AdView from getAdSize before loading, so the size is
	 * in place when the request is sent.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = getAdSize();
		// Set the adSize (full-width) and load the ad.
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}
	
	/**
	 * Releasing here stops playback and gives up audio focus once the activity is no longer
	 * visible, so a clip does not keep sounding behind another screen.
	 */
	@Override
	protected void onStop(){
		super.onStop();
		releaseMediaPlayer();
	}

	@Override
	protected void onDestroy(){
		// The AdView is torn down before the superclass finishes destroying the activity.
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * The null check makes repeat calls do nothing, so the click handler, completion listener,
	 * focus listener and onStop can all call this freely; focus is abandoned only when a player
	 * existed.
	 */
	private void releaseMediaPlayer(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	}
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);
		
		 // The container comes from the layout, while the AdView itself is built in code so its
		 // unit id can be read from a string resource before it is added as a child.
		 adContainer = findViewById(R.id.adView);
			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.listviewbannerid));
			adContainer.addView(adView);
			loadAd();
			// Hiding the banner on failure keeps an empty ad from taking space above the list; a
			// successful load makes it visible again.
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
		
		// Must be set before any row is tapped, since the click handler and releaseMediaPlayer
		// both use it.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Declared final so the anonymous click listener can read it; the order of the add calls
		// below is the order of rows, so a row position indexes straight into this list.
		final ArrayList<VocabItem> items = new ArrayList<VocabItem>();

		items.add(new VocabItem(R.drawable.father, "Father", "baapaa", "\u0b2c\u0b3e\u0b2a\u0b3e", R.raw.father));
		items.add(new VocabItem(R.drawable.mother, "Mother", "maataa", "\u0b2e\u0b3e\u0b24\u0b3e",R.raw.mother));
		items.add(new VocabItem(R.drawable.son, "Son", "pooa", "\u0b2a\u0b41\u0b05", R.raw.son));
		items.add(new VocabItem(R.drawable.daughter, "Daughter", "jhia", "\u0b1d\u0b3f\u0b05",R.raw.daughter));
		items.add(new VocabItem(R.drawable.younger_brother, "Younger Brother", "bhaai", "\u0b2d\u0b3e\u0b07",R.raw.youngerbrother));
		items.add(new VocabItem(R.drawable.older_brother, "Elder Brother", "bada bhaai", "\u0b2c\u0b21 \u0b2d\u0b3e\u0b07 ",R.raw.elderbrother));
		items.add(new VocabItem(R.drawable.older_sister, "Elder Sister", "bada   bhauni", "\u0b2c\u0b21  \u0b2d\u0b09\u0b23\u0b40",R.raw.eldersister));
		items.add(new VocabItem(R.drawable.younger_sister, "Younger Sister", "bhauni", "\u0b2d\u0b09\u0b23\u0b40",R.raw.youngersister));
		items.add(new VocabItem(R.drawable.father, "Husband", "swami", "\u0b38\u0b4d\u0b71\u0b3e\u0b2e\u0b40 ",R.raw.husband));
		items.add(new VocabItem(R.drawable.mother, "Wife", "stri", "\u0b38\u0b4d\u0b24\u0b4d\u0b30\u0b40 ",R.raw.wife));
		items.add(new VocabItem(R.drawable.older_brother, "wife's brother", "shalaa", "\u0b36\u0b33\u0b3e",R.raw.wifesbrother));
		items.add(new VocabItem(R.drawable.older_sister, "wife's Sister", "shaali", "\u0b36\u0b3e\u0b33\u0b40",R.raw.wifessister));
		items.add(new VocabItem(R.drawable.older_sister, "Brother's Wife", "bhaauja", "\u0b2d\u0b3e\u0b09\u0b1c",R.raw.elderbrotherswife));
		items.add(new VocabItem(R.drawable.younger_brother, "grand son", "naati", "\u0b28\u0b3e\u0b24\u0b3f ",R.raw.grandson));
		items.add(new VocabItem(R.drawable.younger_sister, "grand daughter", "Naatuni", "\u0b28\u0b3e\u0b24\u0b41\u0b23\u0b40 ",R.raw.granddaughter));
		items.add(new VocabItem(R.drawable.grandfather, "Father in law", "swasoor", "\u0b36\u0b4d\u0b71\u0b36\u0b41\u0b30",R.raw.fatherinlaw));
		items.add(new VocabItem(R.drawable.grandmother, "Mother in law", "shaashu", "\u0b36\u0b3e\u0b36\u0b41 ",R.raw.motherinlaw));
		items.add(new VocabItem(R.drawable.father, "Son in law", "jwai", "\u0b1c\u0b4d\u0b71\u0b3e\u0b07\u0b01",R.raw.soninlaw));
		items.add(new VocabItem(R.drawable.mother, "Daughter in law", "bohu", "\u0b2c\u0b4b\u0b39\u0b42",R.raw.daughterinlaw));
		items.add(new VocabItem(R.drawable.children1, "Children", "pilaa", "\u0b2a\u0b3f\u0b32\u0b3e ",R.raw.children));
		items.add(new VocabItem(R.drawable.son, "sister's son", "bhanajaa", "\u0b2d\u0b23\u0b1c\u0b3e",R.raw.sistersson));
		items.add(new VocabItem(R.drawable.daughter, "sister's daughter", "bhaaniji", "\u0b2d\u0b3e\u0b23\u0b3f\u0b1c\u0b40",R.raw.sistersdaughter));
		items.add(new VocabItem(R.drawable.younger_brother, "brother's son", "putura", "\u0b2a\u0b41\u0b24\u0b41\u0b30\u0b3e",R.raw.brothersson));
		items.add(new VocabItem(R.drawable.younger_sister, "brother's daughter", "jhiaari", "\u0b1d\u0b3f\u0b06\u0b30\u0b40",R.raw.brothersdaughter));
		items.add(new VocabItem(R.drawable.grandfather, "Grand father", "ajaa", "\u0b05\u0b1c\u0b3e",R.raw.fathersfather));
		items.add(new VocabItem(R.drawable.grandmother, "Grand Mother", "aai", "\u0b06\u0b08",R.raw.fathersmother));
		items.add(new VocabItem(R.drawable.father, "mother's brother", "Maamu", "\u0b2e\u0b3e\u0b2e\u0b41",R.raw.mothersbrother));
		items.add(new VocabItem(R.drawable.mother, "mother's brother's wife", "Maai", "\u0b2e\u0b3e\u0b07\u0b01",R.raw.mothersbrotherswife));
		items.add(new VocabItem(R.drawable.older_sister, "mother's sister", "mausi", "\u0b2e\u0b3e\u0b09\u0b38\u0b40",R.raw.motherssister));
		items.add(new VocabItem(R.drawable.father, "mother's sister's husband", "mausaa", "\u0b2e\u0b09\u0b38\u0b3e",R.raw.motherssistershusband));
		items.add(new VocabItem(R.drawable.mother, "elder brother's wife", "bhaauja", "\u0b2d\u0b3e\u0b09\u0b1c",R.raw.elderbrotherswife));
		items.add(new VocabItem(R.drawable.older_brother, "neighbour", "pratibeshi", "\u0b2a\u0b4d\u0b30\u0b24\u0b3f\u0b2c\u0b47\u0b36\u0b40 ",R.raw.neighbour));
		items.add(new VocabItem(R.drawable.older_sister, "bride", "kanyaa", "\u0b15\u0b28\u0b4d\u0b5f\u0b3e  ",R.raw.bride));
		items.add(new VocabItem(R.drawable.father, "bride groom", "bara", "\u0b2c\u0b30 ",R.raw.bridegroom));
		items.add(new VocabItem(R.drawable.father, "Uncle", "kakei", "\u0b15\u0b15\u0b47\u0b07",R.raw.fathersyoungerbrother));
		items.add(new VocabItem(R.drawable.mother, "Aunty", "khudi", "\u0b16\u0b41\u0b21\u0b40",R.raw.fathersyoungerbrotherswife));
		items.add(new VocabItem(R.drawable.son, "Friend", "saanga baa bandhu", "\u0b38\u0b3e\u0b19\u0b4d\u0b17 \u0b2c\u0b3e \u0b2c\u0b28\u0b4d\u0b27\u0b41",R.raw.friend));
		items.add(new VocabItem(R.drawable.son, "Boy", "baalaka", "\u0b2c\u0b3e\u0b33\u0b15 ",R.raw.boy));
		items.add(new VocabItem(R.drawable.daughter, "Girl", "baalikaa", "\u0b2c\u0b3e\u0b33\u0b3f\u0b15\u0b3e ",R.raw.girl));
		items.add(new VocabItem(R.drawable.father, "Man", "purush", "\u0b2a\u0b41\u0b30\u0b41\u0b37  ",R.raw.man));
		items.add(new VocabItem(R.drawable.mother, "Woman", "mahilaa", "\u0b2e\u0b39\u0b3f\u0b33\u0b3e  ",R.raw.woman));
		items.add(new VocabItem(R.drawable.people, "Family", "paribaar", "\u0b2a\u0b30\u0b3f\u0b2c\u0b3e\u0b30",R.raw.family));
		items.add(new VocabItem(R.drawable.older_brother, "Relatives", "aatmiyaswajan", "\u0b06\u0b24\u0b4d\u0b2e\u0b40\u0b5f\u0b38\u0b4d\u0b71\u0b1c\u0b28",R.raw.relative));
		items.add(new VocabItem(R.drawable.people, "guest", "atithi", "\u0b05\u0b24\u0b3f\u0b25\u0b3f",R.raw.guest));


		// The adapter renders each VocabItem as a row; the parsed color is passed in as this
		// category's row color.
		VocabAdapter adapter = new VocabAdapter(this, items, Color.parseColor("#336600"));

		ListView listView = findViewById(R.id.Listview1);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Releasing first stops any clip still playing from an earlier tap, so only one
				// player exists at a time.
				releaseMediaPlayer();
				
				// Position matches the list index because the adapter is built from this same list
				// in the same order.
				VocabItem selectedItem = items.get(position);
				
				// Transient focus is requested because each clip is a single short word; other
				// apps are expected to get focus back once it is abandoned.
				int requestAudioFocusResult = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				if(requestAudioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
				// MediaPlayer.create returns a player already prepared for the raw resource, which
				// is why start can be called immediately without a separate prepare step.
				mediaPlayer = MediaPlayer.create(PeopleActivity.this, selectedItem.getAudioResourceId());
				
				mediaPlayer.start();
				
				// When playback ends the completion listener calls releaseMediaPlayer, freeing the
				// player and abandoning focus without waiting for another tap.
				mediaPlayer.setOnCompletionListener(completionListener);
				}
				
			}
		});

	}

}
