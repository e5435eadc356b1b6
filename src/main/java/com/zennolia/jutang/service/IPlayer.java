/*
 * Declares the playback contract: asking whether a given path or anything is playing, play, pause,
 * prepare, stop, seeking, looping, progress, and adding or resetting queued audio paths.
 */
package com.zennolia.jutang.service;

/**
 * 音频播放器接口
 */
public interface IPlayer {

    boolean isPlaying(String path);//根据音频歌曲路径判断当前歌曲是否在播放

    boolean isPlaying();

    void play();

    void pause();

    void prepare();

    void stop();

    void clearAll();

    void seekTo(int msec);

    void nextMusic();

    void setLoop(boolean bol);

    int progress();

    void addMusic(String path);//添加音频到播放队列

    void resetMusic(String path);
}
