/*
 * A self-scheduling runnable moves the bubble arrays on the main thread every 40 ms and asks for a
 * redraw. It starts when the view is attached and stops when it is detached. onSizeChanged
 * scatters the bubbles over the new bounds, and onDraw strokes them as translucent white rings.
 */
package br.com.belvizo.peixonauta.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * Bubbles that rise and sway over the home screen, moved and redrawn every frame while attached.
 */
public class SnowFallView extends View {

    private static final int BUBBLES = 12;
    private final Random random = new Random();
    private final float[] x = new float[BUBBLES], y = new float[BUBBLES], radius = new float[BUBBLES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BUBBLES; i++) {
                // Each tick a bubble rises by a quarter of its radius, so radius 20 climbs 5 px
                // per 40 ms and bigger bubbles move faster.
                y[i] -= radius[i] / 4;
                x[i] += (float) Math.sin(y[i] / 40);
                // Once a bubble is fully above the top edge it re-enters just below the bottom,
                // keeping its sideways drift.
                if (y[i] < -radius[i]) {
                    y[i] = getHeight() + radius[i];
                }
            }
            invalidate();
            postDelayed(this, 40);
        }
    };

    public SnowFallView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.argb(160, 255, 255, 255));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (int i = 0; i < BUBBLES; i++) {
            // The +1 keeps nextInt's bound positive when a side is 0; radii fall between 8 and 31.
            x[i] = random.nextInt(w + 1);
            y[i] = random.nextInt(h + 1);
            radius[i] = 8 + random.nextInt(24);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < BUBBLES; i++) {
            canvas.drawCircle(x[i], y[i], radius[i], paint);
        }
    }
}
