package game.action;

import game.org.GameResources;
import game.org.GameUI;
import game.roulette.RouletteScreen;

import app.action.Action;

public final class HelpAction implements Action {
	private int helpIndex = -1;

	public HelpAction(int helpIndex) {
		this.helpIndex = helpIndex;
	}

	public final void execute() {
		// An index of -1 opens the dialog with no title or text.
		if (helpIndex != -1) GameUI.showDialog(GameResources.helpTopics[helpIndex][0],
				GameResources.helpTopics[helpIndex][1], null);
		else GameUI.showDialog(null, null, null);
		// Set after showDialog, so it overrides the label that showDialog may set.
		RouletteScreen.leftSoftKey.label = 1;
	}
}
