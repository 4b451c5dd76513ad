/*
 * Plays one looping music track at a time at the stored volume. Starting a different track stops
 * and disposes the current one first, and the new Music handle is kept on its MusicFile so later
 * stop calls can reach it. Disabling the manager or disposing it stops the current track.
 */
package com.zaldadex.moko.game.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.zaldadex.moko.resources.MusicFile;
import com.zaldadex.moko.utils.MokoLog;

/**
 * Music manager.
 */
public class MusicManager implements Disposable {

	private float volume = 1;
	private boolean enabled = true;
	private MusicFile currentMusicFile;

	public void playMusic(MusicFile pMusicFile) {
		// Asking for the track already playing does nothing, so it keeps going instead of
		// restarting; while disabled the request is dropped and not remembered.
		if(enabled && currentMusicFile != pMusicFile) {
			MokoLog.log("Playing music: " + pMusicFile.name());
			stopMusic();
			FileHandle baseFileHandle = Gdx.files.internal(pMusicFile.getPath());
			Music music = Gdx.audio.newMusic(baseFileHandle);
			music.setVolume(volume);
			music.setLooping(true);
			music.play();
			currentMusicFile = pMusicFile;
			// stopMusic reads the handle back from the file, so this must follow setting
			// currentMusicFile.
			currentMusicFile.setMusic(music);
		}
	}

	public void stopMusic() {
		if(currentMusicFile != null) {
			MokoLog.log("Stopping current music");
			final Music music = currentMusicFile.getMusic();
			music.stop();
			music.dispose();
			// Clearing the field lets the same file be played again later, which loads a fresh
			// Music.
			currentMusicFile = null;
		}
	}

	public void setEnabled(boolean pEnabled) {
		this.enabled = pEnabled;
		if(!pEnabled) {
			stopMusic();
		}
	}

	@Override
	public void dispose() {
		MokoLog.log("Disposing music manager");
		stopMusic();
	}
}
