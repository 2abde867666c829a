package com.obviro.worker.common;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one sound at a time, such as an order's voice note; a new sound stops the one playing.
 */
public class MediaPlayerManager {
    private static MediaPlayer sMediaPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            // reset stops any sound that is playing and returns the player to idle, which
            // setDataSource needs.
            sMediaPlayer.reset();
        }
        try {
            sMediaPlayer.setDataSource(path);
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            // prepare blocks until the source is ready. A failure here is only logged, and nothing
            // plays.
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
