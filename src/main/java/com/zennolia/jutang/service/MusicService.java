/*
 * Bound Android service that owns one MusicPlayer and forwards each IMusicPlayer call to it
 * through getPlayer. Every forwarding method catches any exception and logs it under
 * MUSIC_SERVICE, so callers never see a failure, and the two isPlaying queries then report false.
 * Clients bind, receive the MusicBinder from onBind and call getService to reach the service.
 * onDestroy releases the player, and onLowMemory asks the system to stop the service.
 */
package com.zennolia.jutang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zennolia.jutang.widget.Player.IMusicPlayer;
import com.zennolia.jutang.widget.Player.MusicPlayer;

public class MusicService extends Service implements IMusicPlayer {

    /**
     * Log tag shared by every catch block below.
     */
    private static final String MUSIC_SERVICE = "music_service";

    /**
     * Created in the constructor and set to null in onDestroy; getPlayer is the only reader.
     */
    private MusicPlayer musicPlayer;

    private static MusicService musicServiceInstance;


    private final MusicBinder musicBinder = new MusicBinder();

    /**
     * The player exists as soon as the object is built, so calls through the binder need no
     * separate setup step.
     */
    public MusicService() {
        musicPlayer = new MusicPlayer();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return musicBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicPlayer.destroy();
        // After destroy the field is cleared, so later calls fail in getPlayer and are logged
        // instead of reaching a destroyed player. The stored instance is dropped too, so a service
        // created later hands out itself.
        musicPlayer = null;
        musicServiceInstance = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.stopSelf();
    }

    @Override
    public void resetMusic(String path) {
        try {
            getPlayer().resetMusic(path);
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        try {
            getPlayer().play();
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {

        try {
            getPlayer().pause();
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            getPlayer().stop();
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            getPlayer().destroy();
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int porgress) {
        try {
            getPlayer().seekTo(porgress);
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public boolean isPlaying() {
        // Stays false when getPlayer throws, so a missing player reads as "not playing".
        boolean res = false;
        try {
            res = getPlayer().isPlaying();
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public boolean isPlaying(String path) {
        // Same fallback as isPlaying(): false when the player is gone or the call throws.
        boolean res = false;
        try {
            res = getPlayer().isPlaying(path);
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void setLoop(boolean bol) {
        try {
            getPlayer().setLoop(bol);
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerStatusListener(IMusicPlayer.MusicStatusListener listener) {
        try {
            getPlayer().setPlayerStatusListener(listener);
        } catch (Exception e) {
            Log.e(MUSIC_SERVICE, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Throws a checked Exception when the player has been cleared, which is why every wrapper
     * above wraps its call in try/catch.
     */
    private IMusicPlayer getPlayer() throws Exception {
        if (musicPlayer == null) {
            throw new Exception("player is null");
        }
        return musicPlayer;
    }


    /**
     * Returned from onBind; as an inner class it holds a reference to the service that created it.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            // The first call stores this service in a static field. Every later call returns that
            // stored instance, whichever binder is used, until the service is destroyed.
            return musicServiceInstance == null ? (musicServiceInstance = MusicService.this) : musicServiceInstance;
        }
    }
}
