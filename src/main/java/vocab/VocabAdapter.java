/*
 * Turns each VocabItem into a list row: getView reuses the recycled row it is handed or inflates
 * list_item, fills the picture and the three texts from the item at that position, and paints the
 * background with the colour fixed at construction.
 */
package vocab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devstudios.learnodiafromenglish.R;

import java.util.ArrayList;

/**
 * Shows each VocabItem as a row on the screen's colour, in list order, so a row's position is the
 * item's index in the list that the screen's tap handler reads.
 */
public class VocabAdapter extends ArrayAdapter<VocabItem> {

    private final int colour;

    public VocabAdapter(Context context, ArrayList<VocabItem> items, int colour) {
        // The layout id 0 is never used, because getView is overridden and inflates list_item
        // itself.
        super(context, 0, items);
        this.colour = colour;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        VocabItem item = getItem(position);

        ImageView image = row.findViewById(R.id.image);
        // Visibility is set on both branches because a recycled row may still carry the previous
        // item's picture or its GONE state.
        if (item.hasImage()) {
            image.setImageResource(item.getImageResourceId());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.english)).setText(item.getEnglish());
        ((TextView) row.findViewById(R.id.transliteration)).setText(item.getTransliteration());
        ((TextView) row.findViewById(R.id.odia)).setText(item.getOdia());

        row.setBackgroundColor(colour);
        return row;
    }
}
