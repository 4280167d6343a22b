/*
 * Resets the table with false, as the bet-exceeded dialog's OK action.
 */
package game.roulette;

import app.action.Action;

/**
 * @see RouletteScreen#showBetExceeded()
 */
final class ToggleOffCommand implements Action {
    /**
     * @see TableScreen#reset(boolean)
     */
    public final void execute() {
	TableScreen.reset(false);
    }
}
