/*
 * Switches the engine to the scene whose number was fixed when the action was built.
 */
package game.action;

import app.ui.GameEngine;
import app.action.Action;

public final class ScreenAction implements Action {
	private int screenNumber;

	public ScreenAction(int screenNumber) {
		this.screenNumber = screenNumber;
	}

	public final void execute() {
		GameEngine.showScene(this.screenNumber);
	}
}
