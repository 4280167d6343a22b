package game.roulette;

import app.action.Action;
import app.ui.GameEngine;

/**
 * OK on About Us: visits the address that the panel shows.
 */
final class InfoCommand implements Action {
	public final void execute() {
		try {
			// Any exception from the request is ignored.
			GameEngine.midlet.platformRequest("http://northwind.example");
		} catch (Exception e) {}
	}
}
