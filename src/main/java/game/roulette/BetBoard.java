package game.roulette;

import app.ui.MenuList;

public final class BetBoard {
	public static int[] bets = new int[157], lastBets = new int[157];
	public static int totalBet;
	public static MenuList menu;
	public static void reset() {}
}
