package game.roulette;

import app.action.Action;
import app.ui.GameEngine;
import game.org.GameUI;

final class ShowGameCommand implements Action {

    public final void execute() {
	// GameUI.tableScene, 4 once the images are loaded, is the index of the table scene.
	GameEngine.showScene(GameUI.tableScene);

    }
}
