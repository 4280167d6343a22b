package game.roulette;

import app.action.Action;
import app.ui.GameEngine;
import game.org.GameUI;

final class ShowGameCommand implements Action {

    public final void execute() {
	// The table scene is 4 once the images are loaded.
	GameEngine.showScene(GameUI.tableScene);

    }
}
