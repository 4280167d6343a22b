/*
 * Opens a given menu list: execute freezes RouletteScreen only for the main menu, then openScreen
 * updates the soft keys, links a non-main target back to the current table as its parent, makes it
 * active and lays out scene 2.
 */
package game.action;

import app.ui.GameEngine;
import app.ui.MenuList;
import game.roulette.RouletteScreen;

import app.action.Action;

public final class MenuAction implements Action {
	private MenuList target;

	public MenuAction(MenuList target) {
		this.target = target;
	}

	public final void execute() {
		if (this.target == RouletteScreen.mainMenu)
			RouletteScreen.frozen = true;
		else RouletteScreen.frozen = false;
		openScreen(this.target);
	}

	public static final void openScreen(MenuList targetMenu) {
		RouletteScreen.updateSoftkeys(targetMenu);
		if (targetMenu != RouletteScreen.mainMenu) targetMenu.parent = RouletteScreen.activeTable;
		RouletteScreen.activeTable = targetMenu;
		GameEngine.scenes[2].relayout();
	}
}
