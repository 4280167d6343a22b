/*
 * Plays the roulette table through the Phone helpers. Each test starts from a fresh New Game with
 * 100000 on the balance, the cursor on the zero and the smallest chip. It checks cursor travel,
 * chip choice, touch placement, spin, repeat, clear, the limit panels and the menu round trip.
 * wonOn calls BetBoard directly, without keys, to check each bet kind's payout on one covered and
 * one uncovered number. Amounts are in cents: a 100 stake shows as "1".
 */
package game.roulette;

import static game.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.BitmapFont;
import app.ui.GameEngine;

import org.junit.Before;
import org.junit.Test;

public class TableTest {
	/**
	 * Character codes of the digits, sent through press as number keys that pick the table menu
	 * items.
	 */
	private static final int KEY_1 = '1', KEY_2 = '2', KEY_3 = '3';

	/**
	 * New Game on a fresh table, past the key help, with the cursor on the zero.
	 */
	@Before
	public void newGame() throws Exception {
		start();
		run(new Runnable() {
			public void run() {
				// The state is set inside run, so it holds before the soft key opens the menu and
				// New Game enters scene 4.
				TableScreen.reset(true);
				TableScreen.cursorX = 1;
				TableScreen.cursorY = 0;
				TableScreen.chip = 0;
			}
		});
		press(RIGHT_SOFT);
		assertEquals(RouletteScreen.mainMenu, RouletteScreen.activeTable);
		press(SELECT);
		assertEquals(4, GameEngine.currentScene);
		// The first key on a fresh table only closes the key help. UP spends that key without
		// moving the cursor off row 0.
		if (!TableScreen.helpSeen) press(UP);
	}

	/**
	 * Clears the board, stakes one credit (100 cents) on the slot under cursor (x, y) and returns
	 * what the spin of number pays. Straight 17 on 17 returns 3600: 35 times 100 plus the 100
	 * stake.
	 */
	private static int wonOn(int x, int y, int number) {
		BetBoard.reset();
		BetBoard.bets[BetBoard.slotAt(x, y)] = 100;
		return BetBoard.payout(number);
	}

	@Test
	public void theKeyHelpShowsOnFirstEntryUntilAKeyIsPressed() throws Exception {
		TableScreen.helpSeen = false;
		press(DOWN);
		assertTrue(TableScreen.helpSeen);
		assertEquals("the key only closed the help", 0, TableScreen.cursorY);
		press(DOWN);
		assertEquals(1, TableScreen.cursorY);
		assertEquals(100000, TableScreen.balance);
		assertEquals("", TableScreen.betText);
	}

	@Test
	public void theCursorReachesAndFireBetsOnAll157Slots() throws Exception {
		for (int row = 0; row <= TableScreen.COLUMN_ROW; row++) {
			// Eight LEFTs reach the first column of the row from anywhere, then each SELECT and
			// RIGHT/SELECT pair bets one slot across the row.
			press(LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, LEFT, SELECT);
			for (int i = 0; i < 8; i++) press(RIGHT, SELECT);
			// DOWN is skipped on the last row, where the loop ends.
			if (row < TableScreen.COLUMN_ROW) press(DOWN);
		}
		int slots = 0;
		for (int s = 0; s < 157; s++)
			if (BetBoard.bets[s] > 0) slots++;
		assertEquals(157, slots);
	}

	@Test
	public void aChipIsChosenAmongSevenAndATapPlacesIt() throws Exception {
		// Down the zero's column: 25 numbers and lines, the columns, then the chips.
		for (int i = 0; i < 26; i++) press(DOWN);
		// From row 0, twenty-six DOWNs land on the chip row.
		assertEquals(TableScreen.CHIP_ROW, TableScreen.cursorY);
		// Seven RIGHTs reach the seventh chip, index 6.
		press(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, SELECT);
		assertEquals(6, TableScreen.chip);
		// The middle of the cell of 17: row 6, column 2.
		tap(102 + 36 + 18, 20 + 6 * 16 + 8);
		// Chip 6 is worth 50000 cents, shown as "500", and the tap bets it on straight 17, slot
		// (3, 12).
		assertEquals(50000, BetBoard.bets[BetBoard.slotAt(3, 12)]);
		assertEquals("500", TableScreen.betText);
	}

	@Test
	public void spinPaysTheCoveredSlotsAndOffersRepeat() throws Exception {
		// SELECT stakes chip 0 on the zero, and KEY_1 spins.
		press(SELECT);
		press(KEY_1);
		int number = TableScreen.number;
		assertTrue(number >= 0 && number <= 36);
		// Only the zero is covered, so the win is 3600 when it comes up and 0 otherwise.
		assertEquals(number == 0 ? 3600 : 0, TableScreen.win);
		assertEquals(100000 - 100 + TableScreen.win, TableScreen.balance);
		// The spun bets are kept in lastBets while the board and totalBet are emptied.
		assertEquals(100, BetBoard.lastBets[0]);
		assertEquals(0, BetBoard.totalBet);
		assertEquals(22, BetBoard.menu.items[2].id);
		// KEY_3 puts the last bets back, and menu item 2 changes its id from 22 to 20.
		press(KEY_3);
		assertEquals(100, BetBoard.bets[0]);
		assertEquals("1", TableScreen.betText);
		assertEquals(20, BetBoard.menu.items[2].id);
		press(LEFT_SOFT);
		assertEquals("the left soft key spun", 0, BetBoard.totalBet);
	}

	@Test
	public void clearEmptiesTheTableAndSpinWithoutBetDoesNothing() throws Exception {
		// Bets on two rows, then KEY_2 clears both.
		press(SELECT, DOWN, SELECT, KEY_2);
		assertEquals(0, BetBoard.totalBet);
		assertEquals(0, BetBoard.bets[0]);
		press(KEY_1);
		// A spin with nothing staked draws no number (-1) and takes nothing from the balance.
		assertEquals(-1, TableScreen.number);
		assertEquals(100000, TableScreen.balance);
	}

	@Test
	public void aBetAboveTheBalanceLeavesTheMinimumBet() throws Exception {
		TableScreen.chip = 6;
		// Three 50000 chips ask for more than the 100000 balance. The spin opens the BET EXCEEDED
		// panel, and confirming it leaves just 100 on the zero.
		press(SELECT, SELECT, SELECT, LEFT_SOFT);
		assertEquals(RouletteScreen.betPanel, RouletteScreen.activeTable);
		assertEquals("BET EXCEEDED", text(RouletteScreen.betPanel.items[0]));
		press(LEFT_SOFT);
		assertEquals(4, GameEngine.currentScene);
		assertEquals(100, BetBoard.totalBet);
		assertEquals(100, BetBoard.bets[0]);
	}

	@Test
	public void aBalanceUnderTheMinimumStartsANewGame() throws Exception {
		// A balance of 50 is under the 100 minimum bet, so the spin shows CREDIT EXCEEDED.
		// Confirming it restarts at 100000 with an empty board.
		TableScreen.balance = 50;
		press(SELECT, KEY_1);
		assertEquals("CREDIT EXCEEDED", text(RouletteScreen.betPanel.items[0]));
		press(LEFT_SOFT);
		assertEquals(4, GameEngine.currentScene);
		assertEquals(100000, TableScreen.balance);
		assertEquals(0, BetBoard.totalBet);
	}

	@Test
	public void menuLeavesTheTableAndNewGameBringsItBack() throws Exception {
		press(SELECT, RIGHT_SOFT);
		assertEquals(2, GameEngine.currentScene);
		assertEquals(RouletteScreen.mainMenu, RouletteScreen.activeTable);
		press(SELECT);
		assertEquals(4, GameEngine.currentScene);
		// Leaving for the menu and choosing New Game keeps the bet on the zero.
		assertEquals(100, BetBoard.bets[0]);
	}

	@Test
	public void eachKindOfSlotPaysItsOddsOnACoveredNumberOnly() throws Exception {
		// Wins include the stake. A column pays 2 to 1, so 100 returns 300; an even chance returns
		// 200. Rows with x = -2 are the even chances, which lose on zero.
		int[][] cases = {
			// x, y, a covered number, what 1 credit wins there with the stake, a number not covered
			{3, 12, 17, 3600, 18},  // straight 17
			{3, 13, 20, 1800, 23},  // split 17-20
			{0, 12, 18, 1200, 19},  // street 16-18
			{4, 13, 21, 900, 19},   // corner 17-18-20-21
			{0, 13, 21, 600, 22},   // six-line 16-21
			{2, 1, 0, 1200, 3},     // trio 0-1-2
			{0, 1, 3, 900, 4},      // first four
			{-1, 10, 24, 300, 25},  // second dozen
			{3, 26, 35, 300, 36},   // second column
			{-2, 10, 1, 200, 2},    // red
			{-2, 2, 18, 200, 19},   // 1-18
			{-2, 22, 19, 200, 18},  // 19-36
			{-2, 6, 2, 200, 1},     // even
			{-2, 18, 3, 200, 4},    // odd
			{-2, 14, 2, 200, 1},    // black
		};
		for (int i = 0; i < cases.length; i++) {
			int[] c = cases[i];
			assertEquals("case " + i, c[3], wonOn(c[0], c[1], c[2]));
			assertEquals("case " + i, 0, wonOn(c[0], c[1], c[4]));
			if (c[0] == -2) assertEquals("zero loses the even chances", 0, wonOn(c[0], c[1], 0));
		}
	}

	@Test
	public void amountsWithoutDollarsOrBelowZeroKeepTheirCents() {
		// parseAmount returns cents, so ".5" gives 50 and "-1.50" keeps its sign as -150.
		assertEquals(50, BitmapFont.parseAmount(".5"));
		assertEquals(-150, BitmapFont.parseAmount("-1.50"));
	}
}
