package game.roulette;

import app.action.Action;
import app.ui.GameEngine;
import game.action.MenuAction;

final class ExitTableCommand implements Action {

    /**
     * @see GameEngine#showScene(int)
     * @see MenuAction#openScreen(app.ui.MenuList)
     */
    public final void execute() {
	// The menu scene 2 is shown first, then the main menu is opened in it.
	GameEngine.showScene(2);
	MenuAction.openScreen(RouletteScreen.mainMenu);
    }
}
