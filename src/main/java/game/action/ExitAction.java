/*
 * Clears SP_MIDlet's started flag before asking the engine to exit.
 */
package game.action;

import app.ui.GameEngine;

import game.org.SP_MIDlet;

import app.action.Action;

public final class ExitAction implements Action {
	public final void execute() {
		SP_MIDlet.started = false;
		GameEngine.exit();
	}
}
