/*
 * Runs as one JUnit test so that Robolectric supplies the application, the package manager and
 * native rendering. It resolves the launcher entries and filters them by label. For each match it
 * builds the activity through setup, drains the main looper, prints each row's three texts and
 * draws the decor view into a PNG.
 */
package com.example.android.learnhindivocabulary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.devstudios.learnodiafromenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, the Android host here: does a launcher's part and no more.
 * It lists the manifest's launcher entries and starts the one named by -Dscreen (each in turn when
 * none is named), prints the rows the screen shows and saves its screenshot as
 * target/screen-NAME.png. Run by the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Spaces are stripped from the property and from each label, and matching ignores case, so
        // -Dscreen="body parts" would match a label Body Parts; an empty value keeps every entry.
        String wanted = System.getProperty("screen", "").replace(" ", "");
        int started = 0;
        for (ResolveInfo entry : packageManager.queryIntentActivities(launch, 0)) {
            String name = entry.loadLabel(packageManager).toString().replace(" ", "");
            if (!wanted.isEmpty() && !name.equalsIgnoreCase(wanted)) {
                continue;
            }
            // The launcher intent, with the entry's component set, is handed to the activity so it
            // starts the way a launcher would start it.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class),
                    new Intent(launch).setClassName(entry.activityInfo.packageName, entry.activityInfo.name))
                    .setup().get();
            // Runs the work posted during start-up before the rows are read and the window is
            // drawn.
            shadowOf(getMainLooper()).idle();
            started++;

            System.out.println("== " + screen.getTitle());
            ListView list = screen.findViewById(R.id.Listview1);
            for (int position = 0; position < list.getCount(); position++) {
                // Each row is built fresh with no recycled view, so rows the ListView has not laid
                // out are printed too.
                View row = list.getAdapter().getView(position, null, list);
                System.out.println(text(row, R.id.english) + " | " + text(row, R.id.transliteration)
                        + " | " + text(row, R.id.odia));
            }

            View window = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            // FileOutputStream does not create the target directory, so it must already exist; the
            // file name uses the space-stripped label.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        assertTrue("no launcher entry is named " + wanted, started > 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
