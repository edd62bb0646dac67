/*
 * Checks the tap-to-clip wiring on real screens under Robolectric. start builds an activity
 * through its lifecycle and keeps its list, and english renders a row fresh to read its word.
 * clipOf taps a row, reads the activity's mediaPlayer field reflectively and turns the clip's
 * resource id into its entry name. Tests compare that name with one derived from the row's English
 * text, and check single rows by word where the naming rule does not hold.
 */
package com.example.android.learnhindivocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnodiafromenglish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A tap on a row plays the clip of that row's own word, not another word's. */
@RunWith(RobolectricTestRunner.class)
public class RowClipsTest {

    private Activity activity;
    private ListView list;

    @Before
    public void knowTheClips() {
        // Every clip reports a 500 ms length, so the shadow MediaPlayer can prepare resource clips
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private void start(Class<? extends Activity> screen) {
        // activity and list are reassigned on each call, so a test may switch screens midway, as
        // the people and colours test does.
        activity = Robolectric.buildActivity(screen).setup().get();
        list = activity.findViewById(R.id.Listview1);
    }

    private String english(int position) {
        // A null convertView makes the adapter build a fresh row, so the text belongs to this
        // position alone and the row need not be on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.english))
                .getText().toString();
    }

    /** Taps the row and names the clip that plays. */
    private String clipOf(int position) throws ReflectiveOperationException {
        list.performItemClick(null, position, position);
        // get works without setAccessible only while mediaPlayer is not private, since this test
        // shares the activities' package; the player read is whatever the click left in that
        // field.
        MediaPlayer player = (MediaPlayer) activity.getClass().getDeclaredField("mediaPlayer").get(activity);
        return activity.getResources().getResourceEntryName(shadowOf(player).getSourceResId());
    }

    private String clipOf(String word) throws ReflectiveOperationException {
        for (int position = 0; position < list.getCount(); position++) {
            // Matches the shown English text exactly, case included; when no row matches, the loop
            // ends in an AssertionError naming the word.
            if (english(position).equals(word)) {
                return clipOf(position);
            }
        }
        throw new AssertionError("no row " + word);
    }

    /** Each row's clip is named for its words: "Yes, a little" plays yesalittle. */
    private void assertClipsNamedForTheirWords(int from) throws ReflectiveOperationException {
        for (int position = from; position < list.getCount(); position++) {
            // For a row reading Don't go!, the expected entry name is dontgo: the text is
            // lowercased, then every character outside a to z is removed.
            assertEquals(english(position).toLowerCase().replaceAll("[^a-z]", ""), clipOf(position));
        }
    }

    @Test
    public void everyVerbsRowPlaysItsOwnWord() throws Exception {
        start(VerbsActivity.class);
        assertClipsNamedForTheirWords(0);
    }

    @Test
    public void everySentencesRowPlaysItsOwnSentence() throws Exception {
        start(SentencesActivity.class);
        // Row 0 of the sentences screen, Hello, plays hi and breaks the naming rule, so it is
        // checked alone and the loop starts at 1.
        assertEquals("hi", clipOf("Hello"));
        assertClipsNamedForTheirWords(1);
    }

    @Test
    public void peopleAndColoursRowsPlayTheirOwnWord() throws Exception {
        start(PeopleActivity.class);
        // "bhaauja" is the word of both rows, and so one clip.
        assertEquals("elderbrotherswife", clipOf("Brother's Wife"));
        assertEquals("guest", clipOf("guest"));
        start(ColorsActivity.class);
        assertEquals("gray", clipOf("Gray"));
    }
}
