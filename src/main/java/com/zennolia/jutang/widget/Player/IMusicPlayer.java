/*
 * Contract for a single-track audio player: queue a path, control playback and looping, and
 * receive duration, position and playing-state updates through MusicStatusListener.
 */
package com.zennolia.jutang.widget.Player;

public interface IMusicPlayer {
    void setPlayerStatusListener(MusicStatusListener listener);

    void resetMusic(String path);

    void play();

    void pause();

    void stop();

    void destroy();

    void seekTo(int porgress);

    boolean isPlaying();

    boolean isPlaying(String path);

    void setLoop(boolean bol);

    public interface MusicStatusListener {
        void max(int max);

        void progress(int progress);

        void playing();
    }
}
