/* Replacement for the maker's missing library: the puzzle's open and close sounds. */
package br.com.belvizo.balboa.support.sound;

import android.media.AudioManager;
import android.media.ToneGenerator;

public class ZUSoundManager {

    private static ZUSoundManager instance;
    private final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);

    public static synchronized ZUSoundManager getInstance() {
        if (instance == null) {
            instance = new ZUSoundManager();
        }
        return instance;
    }

    public void playOpen() {
        tones.startTone(ToneGenerator.TONE_PROP_ACK, 150);
    }

    public void playClose() {
        tones.startTone(ToneGenerator.TONE_PROP_NACK, 150);
    }
}
