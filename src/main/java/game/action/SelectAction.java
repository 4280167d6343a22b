package game.action;

import app.ui.ActionItem;
import game.roulette.RouletteScreen;

import app.action.Action;

public final class SelectAction implements Action {
	public SelectAction() {}

	public final void execute() {
		// Disabled items ignore selection; the cast assumes every item in the current menu is an
		// ActionItem.
		if (RouletteScreen.currentMenu.items[RouletteScreen.currentMenu.selectedIndex].enabled) {
			ActionItem item = (ActionItem) RouletteScreen.currentMenu.items[RouletteScreen.currentMenu.selectedIndex];
			// A kind-0 item with no value only moves to its target menu instead of running its
			// action.
			if (item.kind == 0 && !item.hasValue)
				RouletteScreen.currentMenu.navigate(item.target);
			else item.activate();
		}
	}
}
