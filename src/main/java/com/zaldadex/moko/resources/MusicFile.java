/*
 * Lists music tracks, each pairing a fixed asset path with a Music object that stays null until
 * something passes one to setMusic.
 */
package com.zaldadex.moko.resources;

import com.badlogic.gdx.audio.Music;

public enum MusicFile {
    SUNSHINE("music/sunshine_0.mp3");

    private String path;

    private Music music;

    private MusicFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

}
