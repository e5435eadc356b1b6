/*
 * A MediaPlayer wrapper that plays one file path at a time. resetMusic() only queues a path;
 * play() either loads the queued path or resumes the current one. Once a status listener is set, a
 * Timer samples duration, position and playing state every second. It posts each sample to a
 * Handler, which delivers it to the listener on the thread that created the player. After
 * destroy() the MediaPlayer is null, and every method checks for that and does nothing.
 */
package com.zennolia.jutang.widget.Player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayer implements IMusicPlayer {

    private MediaPlayer mediaPlayer;
    private MusicStatusListener listener;
    /**
     * path is the source currently loaded into mediaPlayer; nextPath is the one queued by
     * resetMusic() and not yet loaded.
     */
    private String path;
    private String nextPath;

    private Handler handler;
    private Timer timer;
    private TimerTask task;

    private final String MUSIC_PLAYER = "MUSIC_PLAYER";

    public MusicPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });

        // Uses the Looper of the constructing thread, so listener callbacks run there rather than
        // on the Timer thread. what == -1 marks a sample taken while paused or stopped: max and
        // progress are still reported, but playing() is not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) {
                    if (msg.what != -1)
                        listener.playing();
                    listener.max(msg.arg1);
                    listener.progress(msg.arg2);
                }
            }
        };
    }

    @Override
    public void resetMusic(String path) {
        nextPath = path;
    }

    @Override
    public void play() {
        if (mediaPlayer != null) {
            // Nothing queued: play() resumes the loaded path.
            if (nextPath == null) {
                nextPath = path;
            }
            // Nothing loaded yet, or another path queued: load the queued path into the player,
            // reset first because a stopped or playing player takes no new source.
            if (TextUtils.isEmpty(path) || !path.equals(nextPath)) {
                // For example, with "a" loaded and resetMusic("b") called, this branch sets path
                // to "b", clears the queue and prepares "b". No start() call is made here; the
                // OnPreparedListener set in the constructor is what calls start().
                path = nextPath;
                nextPath = null;
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    // Nothing is loaded, so the next play() loads the path again.
                    nextPath = path;
                    path = null;
                    Log.e(MUSIC_PLAYER, e.getMessage());
                    e.printStackTrace();
                }
            } else {
                path = nextPath;
                nextPath = null;
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            // Clearing path makes the next play() take the reload branch instead of calling
            // start() on a stopped player; that branch loads whatever path resetMusic() has
            // queued.
            path = null;
            mediaPlayer.stop();
        }
    }

    @Override
    public void destroy() {
        destroyTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(int porgress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(porgress);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPlaying(String path) {
        // True only while playing and only for the exact path that is loaded; comparing with path,
        // not nextPath, means a queued path does not count.
        return mediaPlayer != null && mediaPlayer.isPlaying() && !TextUtils.isEmpty(this.path) && this.path.equals(path);
    }

    @Override
    public void setLoop(boolean bol) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(bol);
        }
    }

    @Override
    public void setPlayerStatusListener(MusicStatusListener listener) {
        this.listener = listener;
        // Each call swaps in the new listener and tries to schedule the sampling task again.
        initTimer();
    }

    private void initTimer() {
        if (timer == null)
            timer = new Timer();
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (listener == null || mediaPlayer == null)
                        return;
                    Message message = handler.obtainMessage();
                    message.arg1 = mediaPlayer.getDuration();
                    message.arg2 = mediaPlayer.getCurrentPosition();
                    if (mediaPlayer.isPlaying())
                        message.what = 1;
                    else
                        message.what = -1;
                    handler.sendMessage(message);
                }
            };
        }


        try {
            // A TimerTask can be scheduled only once, so a repeat call throws here, and the catch
            // keeps the existing one-second schedule running.
            timer.schedule(task, 0, 1000);
        } catch (Exception e) {
            Log.e(MUSIC_PLAYER, "timer is already on");
        }
    }

    private void destroyTimer() {
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            // Nulling both lets a later setPlayerStatusListener() build a new Timer and TimerTask,
            // since a cancelled Timer cannot schedule again.
            timer = null;
            task = null;
        }
    }
}
