/*
 * Runs every test once per row of the screens table, whose columns the runner passes to the
 * constructor in order. startFromLauncher resolves the launcher entries and builds the matching
 * activity with the launcher intent through setup. It keeps the controller, the list and the
 * shadow AudioManager that every test reads. Tests cover the second row's texts, colour and
 * picture, playback and audio focus driven by taps and focus changes, release on leaving, and the
 * banner's size and visibility.
 */
package com.example.android.learnhindivocabulary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnodiafromenglish.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Each screen, started from its launcher entry as a launcher starts it, at a density of 2. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ScreensTest {

    /**
     * Android resource ids are never 0, so 0 can mark a row that is expected to hide its picture.
     */
    private static final int NO_PICTURE = 0;

    /** The screen, its row count and colour, then what its second row (position 1) holds. */
    @Parameters(name = "{index}: {3}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {
                {AnimalsActivity.class, 55, "#00008b", "Dog", "kukura", "କୁକୁର  ", R.drawable.dog, R.raw.dog},
                {BirdsActivity.class, 54, "#190033", "AA", "", " ଆ ", NO_PICTURE, R.raw.w2},
                {BodypartsActivity.class, 56, "#00008b", "Eyes", "aakhi", "\u0b06\u0b16\u0b3f", R.drawable.eyes1, R.raw.eyes},
                {ColorsActivity.class, 15, "#190033", "Black", "Kalaa", "\u0b15\u0b33\u0b3e", R.drawable.black, R.raw.black},
                {FruitsActivity.class, 32, "#003300", "Apple", "seo", "ସେଓ ", R.drawable.apple, R.raw.apple},
                {PeopleActivity.class, 44, "#336600", "Mother", "maataa", "\u0b2e\u0b3e\u0b24\u0b3e", R.drawable.mother, R.raw.mother},
                {SentencesActivity.class, 34, "#333300", "goodbye", "shubidaaya", "\u0b38\u0b41\u0b2c\u0b3f\u0b26\u0b3e\u0b5f  ", NO_PICTURE, R.raw.goodbye},
                {VegetablesActivity.class, 41, "#000066", "Tomato", "bilaati baaigana", "\u0b2c\u0b3f\u0b32\u0b3e\u0b24\u0b3f \u0b2c\u0b3e\u0b07\u0b17\u0b23", R.drawable.tomatoe, R.raw.tomato},
                {VerbsActivity.class, 35, "#00008b", "soft", "komala", "\u0b15\u0b4b\u0b2e\u0b33", NO_PICTURE, R.raw.soft},
        });
    }

    private final Class<? extends Activity> screen;
    private final int rows;
    private final String colour;
    private final String english;
    private final String transliteration;
    private final String odia;
    private final int picture;
    private final int clip;

    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private ListView list;
    private ShadowAudioManager audio;

    public ScreensTest(Class<? extends Activity> screen, int rows, String colour, String english,
                       String transliteration, String odia, int picture, int clip) {
        this.screen = screen;
        this.rows = rows;
        this.colour = colour;
        this.english = english;
        this.transliteration = transliteration;
        this.odia = odia;
        this.picture = picture;
        this.clip = clip;
    }

    @Before
    public void startFromLauncher() {
        // Every clip reports 500 ms, which the 600 ms idle in tapPlaysTheRowsClipUntilItEnds
        // outlasts, so completion fires there.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launch, 0);
        // There are nine entries, one per screen; orElseThrow fails the case if its screen class
        // has no launcher entry.
        assertEquals(9, entries.size());
        ResolveInfo entry = entries.stream()
                .filter(e -> e.activityInfo.name.equals(screen.getName())).findFirst().orElseThrow();
        // setup runs create, start, postCreate, resume and visible, so the list is laid out and
        // getChildAt returns rows.
        controller = Robolectric.buildActivity(screen,
                launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.Listview1);
        audio = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int position) {
        // Passes the on-screen child and its item id as a real tap would; a position that is off
        // screen gives a null view.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private MediaPlayer player() throws ReflectiveOperationException {
        return (MediaPlayer) screen.getDeclaredField("mediaPlayer").get(activity);
    }

    private ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    @Test
    public void showsItsRowsOnItsColour() {
        assertEquals(rows, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals(english, ((TextView) row.findViewById(R.id.english)).getText().toString());
        assertEquals(transliteration, ((TextView) row.findViewById(R.id.transliteration)).getText().toString());
        assertEquals(odia, ((TextView) row.findViewById(R.id.odia)).getText().toString());
        // setBackgroundColor leaves a ColorDrawable as the row's background, hence the cast.
        assertEquals(Color.parseColor(colour), ((ColorDrawable) row.getBackground()).getColor());
        ImageView image = row.findViewById(R.id.image);
        if (picture == NO_PICTURE) {
            assertEquals(View.GONE, image.getVisibility());
        } else {
            assertEquals(View.VISIBLE, image.getVisibility());
            // getCreatedFromResId ties the drawable that is shown back to the resource id in the
            // table.
            assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapPlaysTheRowsClipUntilItEnds() throws Exception {
        // Tapping row 2 first shows that a second tap must release the earlier player, state END,
        // before row 1's clip starts.
        tap(2);
        MediaPlayer first = player();
        tap(1);
        assertEquals(ShadowMediaPlayer.State.END, state(first));
        // Focus must be asked for as a transient gain on the music stream; this listener is the
        // one expected to be abandoned later.
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
        MediaPlayer player = player();
        assertEquals(clip, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        // 600 ms outlasts the 500 ms clip, so completion runs; the screen must then null its
        // player and abandon focus with the same listener.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ShadowMediaPlayer.State.END, state(player));
        assertNull(player());
        assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void refusedFocusPlaysNothing() throws Exception {
        // The shadow answers the next focus request with failure, after which no player may be
        // kept.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(1);
        assertNull(player());
    }

    @Test
    public void focusChangesPauseReplayAndRelease() throws Exception {
        tap(1);
        MediaPlayer player = player();
        AudioManager.OnAudioFocusChangeListener listener = audio.getLastAudioFocusRequest().listener;
        for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}) {
            // Advancing 200 ms first moves the position past 0, so the 0 checked below shows that
            // a transient loss also rewinds the clip.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            listener.onAudioFocusChange(loss);
            shadowOf(getMainLooper()).idle();
            assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
            assertEquals(0, player.getCurrentPosition());
            // Regaining focus must resume the same player, not create another.
            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(player.isPlaying());
        }
        // A permanent loss ends the player and abandons focus with the listener it was requested
        // with.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(ShadowMediaPlayer.State.END, state(player));
        assertSame(listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void leavingReleasesTheClip() throws Exception {
        tap(1);
        MediaPlayer player = player();
        // Leaving the screen mid-playback must release the clip and give up focus.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, state(player));
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void bannerSpansTheScreenAndHidesWhenNoAdLoads() {
        FrameLayout container = activity.findViewById(R.id.adView);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // AdSize scales dp by the density of 2 here, so this holds only if the screen asks for the
        // display width in dp.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getWidth());
        // The list must begin at or below the banner's bottom, so the banner covers no row.
        assertTrue(list.getTop() >= banner.getBottom());

        // Calls the screen's own listener directly with error code 3; any failure must hide the
        // banner, and a later load must show it again.
        banner.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
