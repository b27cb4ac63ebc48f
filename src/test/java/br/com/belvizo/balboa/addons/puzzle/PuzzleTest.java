/*
 * Robolectric tests for the puzzle screen. Each test starts the game activity with a puzzle number
 * in the intent and taps a level button. It then reads the static piece list in ZUPuzzleManager,
 * drags pieces with synthetic touches sent to the container's first child, and advances the main
 * looper so delayed win and menu changes take effect.
 */
package br.com.belvizo.balboa.addons.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import br.com.belvizo.peixonauta.GameActivity;
import br.com.belvizo.peixonauta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    private static GameActivity game(int puzzle, int level) {
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(GameActivity.PUZZLE_IMAGE, puzzle)).setup().get();
        game.findViewById(level).performClick();
        return game;
    }

    /** Drags the topmost loose piece by the given offset from its home. */
    private static ZUPuzzleManager.Piece drag(GameActivity game, int offset) {
        ZUPuzzleManager.Piece p = ZUPuzzleManager.pieces.get(ZUPuzzleManager.pieces.size() - 1);
        View view = game.getContainerView().getChildAt(0);
        // dx and dy carry the piece from where it lies to its home corner, plus offset pixels to
        // the right; an offset of 5 should snap and 200 should not.
        float dx = p.home.left - p.x + offset, dy = p.home.top - p.y;
        // The touch starts at the piece's centre so that it lands on the piece.
        float x = p.x + p.home.width() / 2f, y = p.y + p.home.height() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // DOWN goes at the start point, and MOVE and UP both go at the shifted point.
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0));
        }
        return p;
    }

    @Test
    public void levelsCutTheirNumberOfPieces() {
        int[] levels = {R.id.ga_btn_level_easy, R.id.ga_btn_level_normal, R.id.ga_btn_level_hard};
        for (int i = 0; i < 3; i++) {
            GameActivity game = game(1, levels[i]);
            // Easy, normal and hard should give 6, 12 and 24 pieces.
            assertEquals(new int[]{6, 12, 24}[i], ZUPuzzleManager.pieces.size());
            assertEquals(View.GONE, game.findViewById(R.id.levelLayout).getVisibility());
        }
    }

    @Test
    public void piecesDroppedHomeSnapAndTheLastOneWins() {
        GameActivity game = game(3, R.id.ga_btn_level_easy);
        ZUPuzzleManager.Piece far = drag(game, 200);
        assertFalse(far.placed);
        // A piece dropped 200 px off stays where it was left, within half a pixel.
        assertEquals(far.home.left + 200, far.x, 0.5);
        // The easy level has six pieces, and each of these six short drags must snap.
        for (int i = 0; i < 6; i++) {
            assertTrue(drag(game, 5).placed);
        }
        // The win layout is checked only after two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, game.findViewById(R.id.winLayout).getVisibility());
    }

    @Test
    public void nextGoesFromTwentyThreeToTwentyFourThenToOne() {
        // Starting at 23 checks the wrap: next gives 24, then 1 rather than 25, and the new puzzle
        // keeps the easy level's 6 pieces.
        GameActivity game = game(23, R.id.ga_btn_level_easy);
        ImageView image = game.findViewById(R.id.image);
        game.onClickNext(null);
        assertEquals(R.drawable.ga_puzzle_24, shadowOf(image.getDrawable()).getCreatedFromResId());
        game.onClickNext(null);
        assertEquals(R.drawable.ga_puzzle_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(6, ZUPuzzleManager.pieces.size());
    }

    @Test
    public void pauseOpensAndClosesTheMenuAndHomeLeaves() {
        GameActivity game = game(1, R.id.ga_btn_level_easy);
        game.findViewById(R.id.ga_btn_pause).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.pauseLayout).getVisibility());
        game.findViewById(R.id.ga_btn_pause).performClick();
        // The menu reaches GONE only after a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, game.findViewById(R.id.pauseLayout).getVisibility());
        game.findViewById(R.id.ga_btn_home).performClick();
        assertTrue(game.isFinishing());
    }
}
