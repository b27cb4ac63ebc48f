/*
 * next() takes the last activity a screen started, checks its class and builds it with that
 * intent. tile() searches the three home rows for a title.
 */
package br.com.belvizo.peixonauta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Opens screens the way the app hands them on, and finds views on them. */
public class Screens {

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If another screen was started the class check fails; if nothing was started the intent
        // is null and getComponent throws instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The product tile on the home screen whose title is the given one. */
    public static View tile(Activity home, String title) {
        // Rows are searched in order, so the first tile with a matching title wins, and an
        // unmatched title fails the test.
        for (int row : new int[]{R.id.hm_videos_container, R.id.hm_videos_container2, R.id.hm_videos_container3}) {
            ViewGroup tiles = home.findViewById(row);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                if (((TextView) tile.findViewById(R.id.hm_title)).getText().toString().equals(title)) {
                    return tile;
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }
}
