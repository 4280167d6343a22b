/*
 * Opens the legal-age notice through showDialog, with PlayForCashAction placed on the left soft
 * key and title item as the confirm action.
 */
package game.action;

import game.org.GameUI;

import app.action.Action;

public final class LegalAgeAction implements Action {
	public final void execute() {
		GameUI.showDialog(GameUI.commonLabels[11], "You must be of legal age to continue.\n\n"
				+ "Click OK to open the Casino download page and play for real money.\n"
				+ "Click Back to return to the game.", new PlayForCashAction());
	}
}
