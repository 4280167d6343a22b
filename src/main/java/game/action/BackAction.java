/*
 * Routes the right soft key by its label: 1 climbs to the active table's parent, 7 asks to confirm
 * exit through ExitAction, and any other label returns to the main menu; scene 2 is then laid out
 * again.
 */
package game.action;

import app.ui.BitmapFont;
import app.ui.GameEngine;
import game.org.GameUI;
import game.roulette.RouletteScreen;

import app.action.Action;

public final class BackAction implements Action {
	public final void execute() {
		if (RouletteScreen.rightSoftKey.label == 1) {
			// A table that is its own parent would never move, so its parent becomes the main menu
			// first.
			if (RouletteScreen.activeTable == RouletteScreen.activeTable.parent)
				RouletteScreen.activeTable.parent = RouletteScreen.mainMenu;
			RouletteScreen.updateSoftkeys(RouletteScreen.activeTable.parent);
			RouletteScreen.activeTable = RouletteScreen.activeTable.parent;
		} else if (RouletteScreen.rightSoftKey.label == 7) {
			GameUI.showDialog(GameUI.commonLabels[9], "\n\nPress OK to exit the game", new ExitAction());
			RouletteScreen.betPanel.items[1].align = 3;
			RouletteScreen.betPanel.positions[1][0] = BitmapFont.screenWidth >> 1;
			RouletteScreen.betPanel.layoutVertical(76, 4);
		} else {
			RouletteScreen.updateSoftkeys(RouletteScreen.mainMenu);
			RouletteScreen.activeTable = RouletteScreen.mainMenu;
		}
		GameEngine.scenes[2].relayout();
	}
}
