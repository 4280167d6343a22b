package game.roulette;

import app.action.Action;
import app.ui.BitmapFont;

/**
 * Restores the last bets when the third item of the bet menu has id 22,
 * otherwise resets the bet board.
 */
public final class ChecksumCommand implements Action {
    public final void execute() {
	// Id 22 on the third item marks restore, otherwise the board is reset.
	if (BetBoard.menu.items[2].id == 22) {
	    BetBoard.totalBet = 0;
	    // Copies all 157 bet slots and adds up the total from them, so totalBet always matches the
	    // restored bets.
	    for (int i = 0; i < 157; i++) {
		BetBoard.bets[i] = BetBoard.lastBets[i];

		BetBoard.totalBet += BetBoard.bets[i];
	    }
	    TableScreen.betText = BitmapFont.formatAmount(BetBoard.totalBet);
            TableScreen.refresh();
	    return;
	}
	BetBoard.reset();
    }
}
