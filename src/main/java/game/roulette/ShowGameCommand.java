package game.roulette;

import app.command.Action;
import app.ui.GameEngine;
import game.org.GameUI;

final class ShowGameCommand implements Action {

    public final void execute() {
	// GameUI.padding is passed as the scene index.
	GameEngine.showScene(GameUI.padding);

    }
}
