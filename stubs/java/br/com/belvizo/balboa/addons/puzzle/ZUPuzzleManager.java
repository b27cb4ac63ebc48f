/* Replacement for the maker's missing library: cuts the picture into pieces and drags them home. */
package br.com.belvizo.balboa.addons.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public class ZUPuzzleManager {

    static class Piece {
        final Rect home;
        float x, y;
        boolean placed;

        Piece(Rect home) {
            this.home = home;
        }
    }

    static final ArrayList<Piece> pieces = new ArrayList<>();
    static Bitmap image;
    private static ZUPuzzleActivity activity;
    private static Piece dragging;
    private static float offsetX, offsetY;

    static void setup(ZUPuzzleActivity puzzle, int count) {
        activity = puzzle;
        int width = puzzle.getContainerView().getWidth();
        int height = puzzle.getContainerView().getHeight();
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable picture = puzzle.getPuzzleImage();
        picture.setBounds(0, 0, width, height);
        picture.draw(new Canvas(image));
        int rows = (int) Math.sqrt(count);
        int cols = count / rows;
        int w = width / cols;
        int h = height / rows;
        Random random = new Random();
        pieces.clear();
        dragging = null;
        for (int i = 0; i < count; i++) {
            Piece p = new Piece(new Rect(i % cols * w, i / cols * h, (i % cols + 1) * w, (i / cols + 1) * h));
            p.x = random.nextInt(width - w + 1);
            p.y = random.nextInt(height - h + 1);
            pieces.add(p);
        }
    }

    public static void touchEvents(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                for (Piece p : pieces) {
                    if (!p.placed && x >= p.x && y >= p.y && x < p.x + p.home.width() && y < p.y + p.home.height()) {
                        dragging = p;
                    }
                }
                if (dragging != null) {
                    pieces.remove(dragging);
                    pieces.add(dragging);
                    offsetX = x - dragging.x;
                    offsetY = y - dragging.y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    dragging.x = x - offsetX;
                    dragging.y = y - offsetY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging != null && Math.hypot(dragging.x - dragging.home.left, dragging.y - dragging.home.top)
                        < Math.min(dragging.home.width(), dragging.home.height()) / 3f) {
                    dragging.x = dragging.home.left;
                    dragging.y = dragging.home.top;
                    dragging.placed = true;
                    pieces.remove(dragging);
                    pieces.add(0, dragging);
                    if (pieces.stream().allMatch(p -> p.placed)) {
                        activity.onPuzzleFinished();
                    }
                }
                dragging = null;
                break;
        }
        activity.getContainerView().getChildAt(0).invalidate();
    }
}
