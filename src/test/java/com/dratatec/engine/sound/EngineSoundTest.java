/*
 * Tests OwnBGMPlayer sound effects and looping music against ShadowMediaPlayer. A create listener
 * collects every player, and helpers register media info for files in the cache directory and find
 * which player is playing a given file. The test plays an effect, switches between two tracks,
 * then pauses and resumes the activity lifecycle.
 */
package com.dratatec.engine.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.dratatec.engine.EngineTestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineSoundTest {

	/**
	 * Every MediaPlayer created during the test, filled by the create listener.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	private String cached(String packedName) {
		String path = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath() + "/" + packedName;
		// Registers a 1000 ms track with no preparation delay for the cache-directory path, so the
		// shadow player can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		return path;
	}

	/**
	 * Returns the first recorded player whose data source is the path and that is playing, or
	 * null.
	 */
	private MediaPlayer playing(String path) {
		for (MediaPlayer p : players) {
			ShadowMediaPlayer shadow = Shadow.extract(p);
			if (DataSource.toDataSource(path).equals(shadow.getDataSource()) && p.isPlaying()) return p;
		}
		return null;
	}

	@Test
	public void effectFromEncodedAssetPlaysMusicChangesTrackAndPausesWithTheActivity() {
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		EngineTestGame game = EngineTestGame.start();
		String click = cached("enginetest/click.ogm");
		String song1 = cached("enginetest/song1.ogm");
		String song2 = cached("enginetest/song2.ogm");
		OwnBGMPlayer bgm = OwnBGMPlayer.getInstance();

		// Assets named .mp3 are played from the cache copy with the .ogm name, as the paths
		// checked below show.
		int clickId = bgm.addSfx("enginetest/click.mp3");
		bgm.playSfx(clickId);
		// Lets anything posted to the main looper for the effect run before checking.
		ShadowLooper.idleMainLooper();
		assertTrue(playing(click) != null);

		bgm.addLoopingMusic("enginetest/song1.mp3");
		bgm.addLoopingMusic("enginetest/song2.mp3");
		bgm.changeMusic(0);
		MediaPlayer first = playing(song1);
		// Music plays at volume 0.5.
		assertEquals(0.5f, Shadow.<ShadowMediaPlayer>extract(first).getLeftVolume(), 0f);
		bgm.changeMusic(1);
		assertTrue(playing(song2) != null);
		assertEquals(null, playing(song1));
		// Changing track leaves the old player in the END state, not just stopped.
		assertEquals(ShadowMediaPlayer.State.END, Shadow.<ShadowMediaPlayer>extract(first).getState());

		// Pausing the lifecycle stops the current track, and resuming starts the same track again.
		game.lifecycle.pause();
		assertFalse(playing(song2) != null);
		game.lifecycle.resume();
		assertTrue(playing(song2) != null);
	}
}
