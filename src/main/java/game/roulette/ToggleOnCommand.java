/*
 * Resets the table with true, as the credit-exceeded dialog's OK action.
 */
package game.roulette;

import app.action.Action;

/**
 * @see RouletteScreen#showCreditExceeded()
 */
final class ToggleOnCommand implements Action {
    /**
     * @see TableScreen#reset(boolean)
     */
    public final void execute() {
	TableScreen.reset(true);
    }
}
