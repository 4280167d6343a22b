package game.action;

import app.ui.GameEngine;

import app.action.Action;

/**
 * OK on the legal-age dialog: opens the pfrURL page.
 */
public final class PlayForCashAction implements Action {
	/**
	 * A missing pfrURL passes null to platformRequest. Any exception is swallowed and the game
	 * continues.
	 */
	public final void execute() {
		try {
			// Some phones can open the page only once the MIDlet has ended.
			if (GameEngine.midlet.platformRequest(GameEngine.readSetting("pfrURL", null))) GameEngine.exit();
		} catch (Exception e) {}
	}
}
