package game.roulette;

import app.action.Action;
import game.org.GameResources;

/**
 * Switches the sound on or off and updates the label of the sound button.
 */
final class SoundToggleCommand implements Action {
    /**
     * @see RouletteScreen#soundButton
     */
    public final void execute() {
	// The button text uses a digit zero, "0N" and "0FF", matching the text set at start.
	if (GameResources.soundPlayer.isPlaying()) {
	    GameResources.soundPlayer.stop();
	    RouletteScreen.soundButton.text = "0FF";
	} else {
	    GameResources.soundPlayer.play(GameResources.music);
	    RouletteScreen.soundButton.text = "0N";
	}
    }
}
