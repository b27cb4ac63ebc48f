/* Replacement for the maker's missing library: draws the puzzle's pieces with outlines. */
package br.com.belvizo.balboa.addons.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ZUPuzzleView extends View {

    private final Paint stroke = new Paint();

    public ZUPuzzleView(Context context, ZUPuzzleActivity activity, float strokeWidth, int strokeColor) {
        super(context);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
        stroke.setColor(strokeColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ZUPuzzleManager.Piece p : ZUPuzzleManager.pieces) {
            RectF at = new RectF(p.x, p.y, p.x + p.home.width(), p.y + p.home.height());
            canvas.drawBitmap(ZUPuzzleManager.image, p.home, at, null);
            canvas.drawRect(at, stroke);
        }
    }
}
