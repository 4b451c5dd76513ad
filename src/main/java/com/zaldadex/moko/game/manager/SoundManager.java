package com.zaldadex.moko.game.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.zaldadex.moko.utils.LRUCache;
import com.zaldadex.moko.utils.LRUCache.CacheEntryRemovedListener;
import com.zaldadex.moko.utils.MokoLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Sound manager
 */
public class SoundManager implements Disposable, CacheEntryRemovedListener<SoundManager.MokoSound, Sound> {	
		
	private float volume = 1;
	private boolean enabled = true;
	private final LRUCache<MokoSound, Sound> cache;
	private final Map<String, Sound> playingSounds;

	public SoundManager() {
		/*
		 * Use a LRU cache to clean memory.
		 */
		cache = new LRUCache<MokoSound, Sound>(10);
		// Sounds dropped by the cache come back through onEntryRemoved, which disposes them.
		cache.setRemovalListener(this);
		
		/*
		 * Looping sounds, keyed by their path.
		 */
		playingSounds = new HashMap<String, Sound>();
	}

	/**
	 * Plays a sound.
	 * 
	 * @param pMokoSound
	 *            Sound to play.
	 * @return Sound id, or -1 if no sound was played.
	 */
	public long play(MokoSound pMokoSound) {
		// While disabled, returns -1 without loading the sound.
		if (!enabled) {
			return -1;
		}

		final Sound sound = getSound(pMokoSound);
		return sound.play(volume);
	}

	public long playWithPriority(MokoSound pMokoSound, int priority) {
		if (!enabled) {
			return -1;
		}

		final Sound sound = getSound(pMokoSound);
		return sound.play(volume);
	}

	/**
	 * Retrieve sound from the cache, or load it if not present.
	 * 
	 * @param pMokoSound
	 *            Sound to retrieve.
	 * @return Sound to play.
	 */
	public Sound getSound(MokoSound pMokoSound) {
		Sound sound = this.cache.get(pMokoSound);
		// On a miss the sound is loaded and cached, which may make the cache drop and dispose
		// another entry.
		if (sound == null) {
			final FileHandle baseFileHandle = Gdx.files
					.internal(pMokoSound.getPath());
			sound = Gdx.audio.newSound(baseFileHandle);
			this.cache.put(pMokoSound, sound);
		}
		return sound;
	}

	/**
	 * Loop a sound.
	 * 
	 * @param pMokoSound
	 *            Sound to play.
	 * @return Sound id, or -1 if no sound was played.
	 */
	public long loop(MokoSound pMokoSound) {
		if (!enabled) {
			return -1;
		}
		long soundId = -1;
		Sound sound = getSound(pMokoSound);
		
		// A sound already looping is not started again, and the call then returns -1 even though
		// it is still playing.
		if(!playingSounds.containsKey(pMokoSound.path)) {
			soundId = sound.loop(volume);
			playingSounds.put(pMokoSound.path, sound);
		}
		return soundId;
	}

	/**
	 * Stops a sound.
	 * @param pMokoSound Sound to stop.
	 */
	public void stop(MokoSound pMokoSound) {
		String path = pMokoSound.path;
		if(playingSounds.containsKey(path)) {
			// Sound.stop() stops every instance of this sound, including those from play, and
			// removing the path lets the sound loop again.
			playingSounds.get(path).stop();
			playingSounds.remove(path);
		}
	}

	/**
	 * Pause all looping sounds.
	 */
	public void pauseAll() {
		Set<Entry<String, Sound>> entrySet = playingSounds.entrySet();
		for(Entry<String, Sound> entry : entrySet) {
			entry.getValue().pause();
		}
	}

	/**
	 * Resume all looping sounds.
	 */
	public void resumeAll() {
		Set<Entry<String, Sound>> entrySet = playingSounds.entrySet();
		for(Entry<String, Sound> entry : entrySet) {
			entry.getValue().resume();
		}
	}

	/**
	 * This only blocks new playback; looping sounds keep playing until stopped.
	 */
	public void setEnabled(boolean pEnabled) {
		this.enabled = pEnabled;
	}

	/**
	 * Dispose sounds that are removed from the cache.
	 */
	@Override
	public void onEntryRemoved(MokoSound pMokoSound, Sound pSound) {
		MokoLog.log("Disposing sound: " + pMokoSound.name());
		pSound.dispose();
	}

	/**
	 * Dispose all sound.
	 */
	@Override
	public void dispose() {
		MokoLog.log("Disposing sound manager");
		for (Sound sound : this.cache.values()) {
			sound.stop();
			sound.dispose();
		}
	}

	/**
	 * Each constant names an internal asset path, and that path is also the key for looping
	 * sounds.
	 */
	public static enum MokoSound {
		HIT("sounds/phaseJump1.ogg"),
		HIT2("sounds/phaseJump2.ogg"),
		LEVEL_UP("sounds/jingles_pizza.ogg"),
		LOSE_LIFE("sounds/highDown.ogg"),
		USE_LAST_ITEM("sounds/zapThreeToneDown.ogg"),
		POWER_UP("sounds/powerUp7.ogg"),
		WARNING("sounds/lowThreeToneLong.ogg"),
		EXPLOSION("sounds/rumble.ogg");

		final String path;

		MokoSound(String pPath) {
			this.path = pPath;
		}

		public String getPath() {
			return path;
		}
	}
}
