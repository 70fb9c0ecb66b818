/*
 * Singleton audio manager: init creates the instance that getInstance returns. Music is registered
 * by filename into musicNames with a loop type in musicTypes. An OwnBGMFile is created lazily in
 * files on the first playMusic call and set back to null by stopMusic. changeMusic stops the
 * tracked track before playing another. Sound effects use a fixed pool of MediaPlayers: playSfx
 * claims a free one and prepares it asynchronously, onPrepared starts it, and onCompletion resets
 * it and either frees it or plays its next queued effect.
 */
package com.dratatec.engine.sound;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.dratatec.engine.OwnActivity;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnAnimation;
import com.dratatec.engine.graphics.OwnAnimationListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OwnBGMPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	/**
	 * Package-private so that the OwnBGMPlayer$1 and OwnBGMPlayer$2 listeners can swap and chain
	 * these players.
	 */
	MediaPlayer currentPlayer;
	MediaPlayer nextPlayer;
	Uri uri;
	
	private boolean paused;
	
	/**
	 * Only the files that pauseAll actually paused, so that resumeAll restarts those and not
	 * tracks that were already stopped.
	 */
	private List<OwnBGMFile> pausedFiles = new LinkedList<OwnBGMFile>();
	
	/**
	 * Keyed by filename, so two music indexes registered with the same filename share one
	 * OwnBGMFile.
	 */
	private HashMap<String, OwnBGMFile> files;
	
	private AssetManager assets;
	private OwnActivity activity;
	
	private List<String> musicNames;
	/**
	 * Keyed by position in musicNames.
	 */
	private HashMap<Integer, Integer> musicTypes;

	/**
	 * Stays -1 until changeMusic runs; changeMusic is the only method that sets it.
	 */
	private int currentMusic;
	
	private List<String> sfxPaths;
	
	private MediaPlayer[] sfxPlayers;
	/**
	 * Parallel to sfxPlayers: a slot is marked busy when playSfx claims it and cleared when
	 * onCompletion finds no further effect to play.
	 */
	private boolean[] sfxBusy;
	/**
	 * Effect indexes still to play on a given player; onCompletion takes the first entry and
	 * stores the rest.
	 */
	private HashMap<MediaPlayer, int[]> sfxQueues;
	
	private float sfxVolume;
	private float musicVolume;
	
	private static OwnBGMPlayer instance;
	
	public static void init(AssetManager assets, OwnActivity activity) {
		instance = new OwnBGMPlayer(assets, activity);
	}
	
	public static OwnBGMPlayer getInstance() {
		return instance;
	}
	
	private OwnBGMPlayer(AssetManager assets, OwnActivity activity) {
		this.activity = activity;
		files = new HashMap<String, OwnBGMFile>();
		musicNames = new LinkedList<String>();
		sfxPaths = new LinkedList<String>();
		musicTypes = new HashMap<Integer, Integer>(); // 0 = looped, 1 = looped by swapping two players, -1 = played once
		
		sfxQueues = new HashMap<MediaPlayer, int[]>();
		
		this.assets = assets;
		this.currentMusic = -1;
		
		// With eight channels at most eight effects overlap; a call made while all of them are
		// busy finds no slot and plays nothing.
		int channels = 8;
		
		sfxPlayers = new MediaPlayer[channels];
		sfxBusy = new boolean[channels];
		
    	for (int i = 0; i < sfxPlayers.length; i++) {
    		sfxPlayers[i] = new MediaPlayer();
    		sfxBusy[i] = false;
    		
    		// These listeners make this instance start each effect once it is prepared and recycle
    		// the player when it finishes.
    		sfxPlayers[i].setOnPreparedListener(this);
    		sfxPlayers[i].setOnCompletionListener(this);
    	}
    	
    	this.sfxVolume = 0.8f;

		this.musicVolume = 0.5f;
	}
	
	// returns the index of the set sound
    public int addSfx(String filename) {
    	// The asset is copied to a cache file at registration, and setDataSource later reads that
    	// cached path.
    	sfxPaths.add(resolvePath(filename));
    	return sfxPaths.size() - 1;
    }
    
	public void setSfx(int index, String filename) {
		sfxPaths.set(index, resolvePath(filename));
	}
    
    /**
     * The player must already be reset to idle, as onCompletion does before calling this method.
     */
    private void playSfxOnPlayer(MediaPlayer player, int index) {
		try {
			Log.d("Play SFX Seq", "soundID: " + index);
			
			player.setDataSource(sfxPaths.get(index));
    		player.prepareAsync();
    		player.setVolume(sfxVolume, sfxVolume);
		} catch (Exception e) {e.printStackTrace();}
	}
	
	public void playSfx(int index) {
        // Effects requested between pauseAll and resumeAll are dropped, not deferred.
        if (paused) return;

		try {
			for (int i = 0; i < sfxPlayers.length; i++) {
				if (sfxPlayers[i] == null || !sfxBusy[i]) {
					sfxBusy[i] = true;
					
					try {
						String filename = sfxPaths.get(index);
						sfxPlayers[i].setDataSource(filename);
			    		sfxPlayers[i].prepareAsync();
			    		sfxPlayers[i].setVolume(sfxVolume, sfxVolume);
					} catch (Exception ex) {
						sfxPlayers[i].reset();
						sfxBusy[i] = false;
						throw ex;
					}

					return;
				}
			}
		} catch (Exception e) {
			Log.d("FAILED TO PLAY", "" + sfxPaths.get(index));
			e.printStackTrace();
		}
    }
	
	public void pauseAll() {
		Iterator<Map.Entry<String, OwnBGMFile>> i = files.entrySet().iterator();
		
		while (i.hasNext()) {
			Map.Entry<String, OwnBGMFile> e = i.next();
			
			if (e.getValue() != null && e.getValue().isPlaying()) {
				e.getValue().pause();
				pausedFiles.add(e.getValue());
			}
		}
		
		paused = true;
	}
	
	public void resumeAll() {
		Iterator<Map.Entry<String, OwnBGMFile>> i = files.entrySet().iterator();
		
		while (i.hasNext()) {
			Map.Entry<String, OwnBGMFile> e = i.next();
			
			if (e.getValue() != null && pausedFiles.contains(e.getValue())) e.getValue().resume();
		}
		
		pausedFiles.clear();
		paused = false;
	}
	
	public void setSfxVolume(float volume) {
		sfxVolume = volume;
	}
	
	public float getSfxVolume() {
		return sfxVolume;
	}
	
	public void setMusicVolume(float volume) {
		// actually sets the volume of the currently playing bgm
		musicVolume = volume;
		
		// The bounds check covers currentMusic still being -1 or an index with no registered name.
		if (currentMusic != -1 && currentMusic < musicNames.size()) {
			OwnBGMFile currentMusicFile = files.get(musicNames.get(currentMusic));
			
			if (currentMusicFile != null) currentMusicFile.setVolume(volume);
		}
	}
	
	public float getMusicVolume() {
		return musicVolume;
	}
	
	public void addLoopingMusic(String filename) {
		musicNames.add(filename);
		int index = musicNames.size() - 1;
		musicTypes.put(index, 0);
	}
	
	public void addSingleMusic(String filename) {
		musicNames.add(filename);
		int index = musicNames.size() - 1;
		musicTypes.put(index, -1);
	}
	
	/**
	 * Type 0 uses MediaPlayer looping, 1 uses two-player swapping and -1 plays once; any other
	 * value stores and returns null.
	 */
	private OwnBGMFile createMusicFile(String filename, Integer type) {
		OwnBGMFile result;
		
		if (type == 0) result = new OwnBGMFile(assets, true, GraphicUtilities.getInstance2().copyAssetToCache(filename), true);
		else if (type == 1) result = new OwnBGMFile(assets, true, GraphicUtilities.getInstance2().copyAssetToCache(filename));
		else if (type == -1) result = new OwnBGMFile(assets, false, GraphicUtilities.getInstance2().copyAssetToCache(filename));
		else result = null;
		
		files.put(filename, result);
		
		return result;
	}
	
	private String resolvePath(String filename) {
		return GraphicUtilities.getInstance2().copyAssetToCache(filename);
	}
	
	public void playMusic(int soundId) {
    	// Example: addLoopingMusic("a.ogg") followed by playMusic(0) finds no file, creates one of
    	// type 0, applies musicVolume and starts it. A second playMusic(0) returns early because
    	// the track is already playing.
    	OwnBGMFile toPlay = files.get(musicNames.get(soundId));
    	Integer musicType = musicTypes.get(soundId);
    	
    	if (musicType == null) {
    		musicType = 0;
    	}
    	
    	if (toPlay == null) toPlay = createMusicFile(musicNames.get(soundId), musicType);
    	
    	// Returning here keeps a running track from restarting and skips the volume update.
    	if (toPlay.isPlaying()) return;
    	
		try {            
			toPlay.setVolume(musicVolume);
			toPlay.resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	public void fadeMusic(int soundId, float volume) {
		fadeMusic(soundId, volume, false);
	}
	
	public void fadeMusic(final int soundId, float volume, boolean stopAfter) {
		OwnBGMFile toPlay = files.get(musicNames.get(soundId));
    	
    	// A track that was never played or has been stopped has a null entry, so there is nothing
    	// to fade.
    	if (toPlay == null) return;
    	if (stopAfter) {
			// The volume is animated from its current value to the target over a duration of 1.0,
			// and stopMusic runs once the animation finishes.
			OwnAnimation.mediaVolume(toPlay, toPlay.getVolume(), volume, 1.0f).setListener(new OwnAnimationListener() {
				@Override
				public void onFinished(OwnAnimation animation) {
					stopMusic(soundId);
				}
			}).start();
    	} else OwnAnimation.mediaVolume(toPlay, toPlay.getVolume(), volume, 1.0f).start();
	}
	
	public void stopMusic(int soundId) {
    	// Failures such as a null entry are swallowed, so stopping a track that is not loaded has
    	// no effect.
    	try {
    		OwnBGMFile toPause = files.get(musicNames.get(soundId));
    		toPause.pause();
    		toPause.stop();
    		toPause.reset();
    		toPause.release();
    	} catch (Exception e) {}
    	
    	// Clearing the entry makes the next playMusic build a fresh OwnBGMFile, because the old
    	// one is released.
    	files.put(musicNames.get(soundId), null);
	}
	
	public void changeMusic(int soundId) {
		if (currentMusic != -1) stopMusic(currentMusic);
	
		Log.d("CHANGE MUSIC", "MUSIC: " + soundId);
		currentMusic = soundId;
		playMusic(currentMusic);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Only the effect players register this listener, so each effect starts as soon as its
		// asynchronous preparation ends.
		mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			mp.stop();
			
	    	for (int i = 0; i < sfxPlayers.length; i++) {
	    		if (sfxPlayers[i] == mp) {
	    			mp.reset();
	    			
	    			// Example: with queue [3,5], the player keeps [5] and plays effect 3. At the
	    			// next completion the queue [5] has length 1, so the slot is freed and
	    			// playSfx(5) may take any free slot.
	    			int[] queue = sfxQueues.get(mp);
	    			if (queue == null || queue.length == 0) {
		    			sfxQueues.put(mp, null);
		    			sfxBusy[i] = false;
		    		} else if (queue.length > 1) {
		    			sfxQueues.put(mp, Arrays.copyOfRange(queue, 1, queue.length));
		    			playSfxOnPlayer(mp, queue[0]);
		    		} else {
		    			sfxQueues.put(mp, null);
		    			sfxBusy[i] = false;
		    			playSfx(queue[0]);
		    		}
		    		

	    			return;
	    		}
	    	}
		} catch (Exception e) {e.printStackTrace();}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d("MEDIA PLAYER ERROR: ", what + " " + extra);
		mp.release();
		// Returning false lets the framework go on to call the completion listener for this
		// player.
		return false;
	}
	
	

}
