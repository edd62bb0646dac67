/*
 * An immutable word record: each field is set once by a constructor and only read back through
 * getters.
 */
package vocab;

/**
 * One word of a screen's list: an optional picture, the English word, its transliteration, the
 * Odia script and the clip that says it.
 */
public class VocabItem {

    /** Marks an item built without a picture; the adapter then hides the row's image. */
    private static final int NO_IMAGE = -1;

    /**
     * Holds a drawable id or the NO_IMAGE marker; getImageResourceId returns it unchecked, so
     * callers test hasImage first.
     */
    private final int imageResourceId;
    private final String english;
    private final String transliteration;
    private final String odia;
    private final int audioResourceId;

    public VocabItem(int imageResourceId, String english, String transliteration, String odia,
                     int audioResourceId) {
        this.imageResourceId = imageResourceId;
        this.english = english;
        this.transliteration = transliteration;
        this.odia = odia;
        this.audioResourceId = audioResourceId;
    }

    /**
     * Delegates to the full constructor with NO_IMAGE, so a picture-less item still assigns every
     * field exactly once.
     */
    public VocabItem(String english, String transliteration, String odia, int audioResourceId) {
        this(NO_IMAGE, english, transliteration, odia, audioResourceId);
    }

    public boolean hasImage() {
        // Only -1 counts as no picture: any other value, 0 included, makes the adapter pass it to
        // setImageResource.
        return imageResourceId != NO_IMAGE;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getEnglish() {
        return english;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getOdia() {
        return odia;
    }

    public int getAudioResourceId() {
        return audioResourceId;
    }
}
