/*
 * Plays one music file from a filesystem path with a MediaPlayer, in one of three modes chosen by
 * the constructor: the player's built-in looping (realLoop), looping by alternating two players
 * (isLoop on API 16 and later), or a single play. In two-player mode, onCompletion resets the
 * finished player, promotes secondPlayer to player and starts it if it is prepared. The finished
 * player then becomes secondPlayer and is prepared asynchronously. onPrepared either starts that
 * player at once, when a completion arrived before it was ready (pendingStart), or marks it
 * prepared. The constructor never starts playback; callers use resume().
 */
package com.dratatec.engine.sound;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Build;

public class OwnBGMFile implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{
	
	/**
	 * True once secondPlayer has finished preparing and can take over immediately when the current
	 * player completes.
	 */
	private boolean prepared;
	/**
	 * Set when the current player finished before secondPlayer was ready, so that onPrepared
	 * starts it instead of only marking it prepared.
	 */
	private boolean pendingStart;
	
	private AssetManager assets;
	private String path;
	private float volume;
	private MediaPlayer player;
	private MediaPlayer secondPlayer;
	
	public OwnBGMFile(AssetManager assets, boolean isLoop, String path) {
		this(assets, isLoop, path, false);
	}
	
	public OwnBGMFile(AssetManager assets, boolean isLoop, String path, boolean realLoop) {
		this.assets = assets;
		this.path = path;
		this.volume = 0.5f;
		
		player = new MediaPlayer();
		
		// Preparation is synchronous, so construction blocks until the file is ready; any failure
		// is swallowed.
		try {
			player.setDataSource(path);
			player.prepare();
			player.setVolume(volume, volume);
		} catch (Exception e) {}
		
		if (realLoop) {
			player.setLooping(true);
		} else if (isLoop) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				player.setOnCompletionListener(this);
				
				prepareSecondPlayer();
			} else player.setLooping(true);
		}
		
	}
	
	public float getVolume() {
		return volume;
	}
	
	/**
	 * The volume is applied to both players, and prepareSecondPlayer and prepareSecondPlayerAsync
	 * reapply the stored volume to a newly prepared player.
	 */
	public void setVolume(float volume) {
		this.volume = volume;
		
		try {
			if (player != null) {
				player.setVolume(volume, volume);
				
				if (secondPlayer != null) {
					secondPlayer.setVolume(volume, volume);
				}
			}
		} catch (Exception e) {}
	}
	
	private void prepareSecondPlayer() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				secondPlayer = new MediaPlayer();
				
				secondPlayer.setDataSource(path);
			
				secondPlayer.prepare();
				secondPlayer.setVolume(volume, volume);
				secondPlayer.setOnCompletionListener(this);
				prepared = true;
			}
		} catch (Exception e) {}
	}
	
	/**
	 * Expects secondPlayer to be a player that onCompletion has just reset to idle, which makes
	 * setDataSource valid again.
	 */
	private void prepareSecondPlayerAsync() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				secondPlayer.setDataSource(path);
				
				prepared = false;
				
				secondPlayer.setOnPreparedListener(this);
				secondPlayer.prepareAsync();
				secondPlayer.setVolume(volume, volume);
			}
		} catch (Exception e) {}
	}
	
	public void stop() {
		player.stop();
		if (secondPlayer != null) secondPlayer.stop();
	}
	
	public void reset() {
		player.reset();
		if (secondPlayer != null) secondPlayer.reset();
	}
	
	public void release() {
		player.release();
		player = null;
		
		if (secondPlayer != null) {
    		secondPlayer.release();
    		secondPlayer = null;
		}
	}
	
    @Override
	public void onCompletion(MediaPlayer mp) {
    	// Resetting returns the finished player to idle so it can be reloaded as the next
    	// secondPlayer.
    	mp.reset();
    	
    	player = secondPlayer;
    	
    	// If secondPlayer is not prepared yet, player already points to it, and onPrepared will
    	// start it through pendingStart.
    	if (prepared) {
    		player.start();
    		secondPlayer = mp;
    		
    		pendingStart = false;
    		prepareSecondPlayerAsync();
    	} else pendingStart = true;
	}

	public void pause() {
		player.pause();
	}
	
	/**
	 * Starts playback for the first time or continues after pause. The null check covers a file
	 * that has already been released.
	 */
	public void resume() {
		if (player != null) {
			player.start();
		}
	}
	
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// In pending mode the prepared player is already the current player, so it is started
		// without setting prepared.
		if (pendingStart) {
			mp.start();
			pendingStart = false;
		} else {
			prepared = true;
		}
	}

}
