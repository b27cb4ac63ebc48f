package br.com.belvizo.peixonauta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static String titles(LinearLayout row) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            s.append(((TextView) row.getChildAt(i).findViewById(R.id.hm_title)).getText()).append(';');
        }
        return s.toString();
    }

    @Test
    public void launchShowsFourthCollectionInRowsByOrder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("A Estrela do Mar;O Polvo;", titles(home.findViewById(R.id.hm_videos_container)));
        assertEquals("A Baleia;", titles(home.findViewById(R.id.hm_videos_container2)));
        assertEquals("O Tubarão;", titles(home.findViewById(R.id.hm_videos_container3)));
        assertEquals(OnBoardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
