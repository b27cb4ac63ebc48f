/*
 * Runs one picture puzzle: the picture number comes from the launching intent, its drawable is
 * shown as a reference image, and a puzzle view in the container forwards every touch to the
 * shared puzzle manager. The base puzzle activity is driven through setupPuzzle with the current
 * level, and this class overrides getPuzzleImage, getLevel and onPuzzleFinished for it. Button
 * handlers choose the level, toggle a sliding pause menu, restart by recreating the activity, and
 * advance to the next picture after the win layout has faded in.
 */
package br.com.belvizo.peixonauta;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.belvizo.balboa.addons.puzzle.ZUPuzzleActivity;
import br.com.belvizo.balboa.addons.puzzle.ZUPuzzleManager;
import br.com.belvizo.balboa.addons.puzzle.ZUPuzzleView;
import br.com.belvizo.balboa.support.sound.ZUSoundManager;

public class GameActivity extends ZUPuzzleActivity {

    /**
     * Intent extra key holding the picture number, which getPuzzleImage turns into a drawable
     * name.
     */
    static public final String PUZZLE_IMAGE = "puzzleNumber";
    /**
     * Current picture number, kept between 1 and 24 by onClickNext; 0 means it has not yet been
     * read from the intent.
     */
    private int index;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_puzzle;
    }

    /**
     * Difficulty value handed to setupPuzzle: 6, 12 or 24 from the level buttons, and 6 at start.
     */
    private int currentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A new instance starts with index 0, so the extra is read and the level reset to easy;
        // both are set before super.onCreate so they are already in place during the base setup.
        if(index == 0) {
            index = getIntent().getExtras().getInt(PUZZLE_IMAGE);
            currentLevel = 6;
        }
        super.onCreate(savedInstanceState);
        ZUSoundManager.getInstance().playOpen();

        ZUPuzzleView puzzle = new ZUPuzzleView(this, this, getStrokeWidth(), getStrokeColor());

        // Clearing the container leaves the new puzzle view as its only child, which onClickNext
        // reaches through getChildAt(0).
        getContainerView().removeAllViews();
        getContainerView().addView(puzzle);
        puzzle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // hide the pause button while touching
                        findViewById(R.id.ga_btn_pause).animate().alpha(0f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // show the pause button again
                        findViewById(R.id.ga_btn_pause).animate().alpha(1f).setDuration(200).start();
                        break;
                }
                // Every touch goes to the puzzle manager and is consumed by returning true; the
                // pause-button fade is only a side effect.
                ZUPuzzleManager.touchEvents(event);
                return true;
            }
        });

        ImageView image = findViewById(R.id.image);
        image.setImageDrawable(getPuzzleImage());
    }

    @Override
    public void onResume() {
        super.onResume();
        enableImmersiveMode(getWindow().getDecorView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZUSoundManager.getInstance().playClose();
    }

    @Override
    public Drawable getPuzzleImage() {
        // The drawable is looked up by name in this package, so index 7 gives ga_puzzle_7.
        int id = getResources().getIdentifier("ga_puzzle_" + index, "drawable", getPackageName());
        return getResources().getDrawable(id);
    }

    @Override
    public ViewGroup getContainerView() {
        return findViewById(R.id.ga_puzzle);
    }

    @Override
    public void onPuzzleFinished() {
        final View win = findViewById(R.id.winLayout);

        // The win layout fades in after 800 ms and becomes visible only when the fade starts;
        // onClickNext fades it back out and hides it.
        win.animate().alpha(1)
                .setStartDelay(800)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        win.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) { }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                });
    }

    @Override
    public int getLevel() {
        return currentLevel;
    }

    public void onClickNext(View v) {
        final View win = findViewById(R.id.winLayout);

        // Advances to the next picture; past 24 wraps back to 1.
        index++;
        if(index > 24) {
            index = 1;
        }
        ImageView image = findViewById(R.id.image);
        image.setImageDrawable(getPuzzleImage());
        // The picture is swapped first, then the puzzle is set up again at the current level.
        setupPuzzle(getLevel());
        // clean the puzzle from last
        getContainerView().getChildAt(0).invalidate();
        // setListener replaces the one left by onPuzzleFinished, so the layout is set to GONE only
        // when this fade-out ends.
        win.animate().alpha(0).setStartDelay(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                win.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
    }

    public void onClickPause(View v) {
        ZUSoundManager.getInstance().playOpen();

        View restart = findViewById(R.id.ga_btn_restart);
        View home = findViewById(R.id.ga_btn_home);

        View b = findViewById(R.id.ga_btn_pause);

        // The pause button's selected state records whether the menu is open, so a second tap
        // closes it.
        if(b.isSelected()) {
            b.setSelected(false);
            restart.animate().translationX(0).start();
            // pauseLayout is hidden only when home finishes sliding back, so the buttons stay
            // visible during the slide.
            home.animate().translationX(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    findViewById(R.id.pauseLayout).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).start();
            findViewById(R.id.pauseBlackLayout).setVisibility(View.GONE);
        }
        else {
            b.setSelected(true);
            findViewById(R.id.pauseLayout).setVisibility(View.VISIBLE);
            // Buttons slide out by multiples of the clicked view's width plus spacing: with a
            // width of 100 px, restart moves 110 px and home 220 px.
            restart.animate().translationX(v.getWidth() + 10).start();
            // The listener is cleared because the animator keeps the one set when closing, which
            // would otherwise hide pauseLayout at the end of this opening slide.
            home.animate().translationX((v.getWidth() * 2) + 20).setListener(null).start();
            findViewById(R.id.pauseBlackLayout).setVisibility(View.VISIBLE);
        }
    }

    public void onClickRestart(View v) {
        // Restarting recreates the activity, so onCreate runs again with the same intent.
        recreate();
    }

    public void onClickHome(View v) {
        onBackPressed();
    }

    public void onClickLevel(View v) {
        ZUSoundManager.getInstance().playOpen();
        findViewById(R.id.levelLayout).setVisibility(View.GONE);

        // An unknown id leaves currentLevel unchanged, so the puzzle is set up again at the
        // previous level.
        switch (v.getId()) {
            case R.id.ga_btn_level_easy:
                currentLevel = 6;
                break;
            case R.id.ga_btn_level_normal:
                currentLevel = 12;
                break;
            case R.id.ga_btn_level_hard:
                currentLevel = 24;
                break;
            default:
                break;
        }

        setupPuzzle(currentLevel);

        // The puzzle container goes to full opacity and the reference image is dimmed to 10% as a
        // faint guide.
        findViewById(R.id.ga_puzzle).animate().alpha(1).start();
        findViewById(R.id.image).animate().alpha(0.1f).start();

        setupInterface();
    }
}
