/*
 * Works on the highlighted item of the active table only if it is enabled: a kind 0 item without a
 * value navigates to its target, and any other item runs activate.
 */
package game.action;

import app.ui.ActionItem;
import game.roulette.RouletteScreen;

import app.action.Action;

public final class SelectAction implements Action {
	public SelectAction() {}

	public final void execute() {
		if (RouletteScreen.activeTable.items[RouletteScreen.activeTable.selectedIndex].enabled) {
			ActionItem item = (ActionItem) RouletteScreen.activeTable.items[RouletteScreen.activeTable.selectedIndex];
			if (item.kind == 0 && !item.hasValue)
				RouletteScreen.activeTable.navigate(item.target);
			else item.activate();
		}
	}
}
