package app.core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one sound resource in a loop through the phone's media API.
 */
public final class SoundPlayer {
	private Player player;

	public void play(String path) {
		// Any earlier player is closed first, so only one sound plays at a time.
		stop();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
			// A loop count of -1 repeats the sound until stop closes the player.
			player.setLoopCount(-1);
			player.start();
		} catch (Exception e) {
			// A phone without sound leaves the game silent.
			player = null;
		}
	}

	public boolean isPlaying() {
		// A player that failed to start is dropped, so true means a sound was started.
		return player != null;
	}

	public void stop() {
		if (player != null) player.close();
		player = null;
	}
}
