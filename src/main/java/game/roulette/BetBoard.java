package game.roulette;

import app.ui.BitmapFont;
import app.ui.MenuList;

/**
 * The bets on the table's 157 slots, in cents. A slot is known by a cursor position
 * on the table (see TableScreen) and by the numbers that it covers, one bit each.
 */
public final class BetBoard {
	/**
	 * Both arrays are indexed by slot; lastBets keeps a copy of the bets made before the last
	 * spin.
	 */
	public static int[] bets = new int[157], lastBets = new int[157];
	public static int totalBet;
	// The table's buttons: Spin, Menu and Clear/Repeat.
	public static MenuList menu;
	/**
	 * Bit n is set for each covered number and bit 0 is the zero, so 37 bits are used.
	 */
	static final long[] numbers = new long[157];
	// The first cursor position of each slot, where its chips are drawn.
	static final int[] slotX = new int[157], slotY = new int[157];
	static int slots;
	/**
	 * The spaces around each number keep 1 from matching 12 or 21.
	 */
	private static final String RED = " 1 3 5 7 9 12 14 16 18 19 21 23 25 27 30 32 34 36 ";

	static {
		// Every cursor position is scanned and each distinct cover is kept once, so a slot's first
		// position wins and slots counts the distinct bets.
		for (int y = 0; y <= TableScreen.COLUMN_ROW; y++)
			for (int x = -2; x < 6; x++)
				if (cover(x, y) != 0 && slotAt(x, y) < 0) {
					numbers[slots] = cover(x, y);
					slotX[slots] = x;
					slotY[slots++] = y;
				}
	}

	static boolean red(int n) {
		return RED.indexOf(" " + n + " ") > -1;
	}

	/**
	 * The numbers that a bet at cursor position (x, y) covers; 0 where there is no slot.
	 * Even y are rows of numbers (0 the zero, 2r row r), odd y the lines between them, 26 the
	 * columns; odd x are columns of numbers, even x the lines, x 0 the edge for streets and
	 * six-lines, x -1 the dozens and x -2 the even chances.
	 */
	static long cover(int x, int y) {
		long m = 0;
		// Dozens and even chances exist only on rows 2 to 24, and row 26 only at odd x. No other
		// position below row 24 has a bet.
		if (x < 0 ? y < 2 || y > 24 : y == 26 ? (x & 1) == 0 : y > 24) return 0;
		if (x < 0 || y == 26) {
			int row = y / 2;
			for (int n = 1; n <= 36; n++) {
				boolean even = n % 2 == 0;
				boolean[] chances = {n <= 18, even, red(n), !red(n), !even, n > 18};
				// Row 26 takes column x / 2. For x -1, y 10 is row 5, giving dozen (5-1)/4 = 1,
				// the numbers 13 to 24. For x -2, row 5 gives chances[2], red.
				if (y == 26 ? (n - 1) % 3 == x / 2 : x == -1 ? (n - 1) / 12 == (row - 1) / 4 : chances[(row - 1) / 2])
					m |= 1L << n;
			}
			return m;
		}
		// Every number cell that touches the position; row 0 is the zero.
		for (int r = y / 2; r <= (y + 1) / 2; r++)
			for (int c = x == 0 ? 0 : (x - 1) / 2; c <= (x == 0 ? 2 : x / 2); c++)
				m |= r == 0 ? 1 : 1L << (3 * r - 2 + c);
		// For example, (2, 3) spans rows 1 to 2 and columns 0 to 1, giving the corner 1, 2, 4, 5.
		return m;
	}

	/**
	 * The slot of a bet at cursor position (x, y), or -1.
	 */
	static int slotAt(int x, int y) {
		long m = cover(x, y);
		// Positions that cover nothing skip the search.
		for (int s = 0; m != 0 && s < slots; s++)
			if (numbers[s] == m) return s;
		return -1;
	}

	/**
	 * What the bets pay back when the ball lands on number: a slot of k numbers pays
	 * 36 / k - 1 to 1 (35 for a number, 1 for an even chance) plus the stake.
	 */
	static int payout(int number) {
		int paid = 0;
		for (int s = 0; s < slots; s++) {
			if ((numbers[s] >> number & 1) == 0) continue;
			int k = 0;
			// This counts the set bits, clearing the lowest one on each pass.
			for (long m = numbers[s]; m != 0; m &= m - 1) k++;
			// 36 / k returns the stake plus the winnings: a split (k 2) pays 18 times the bet, and
			// a corner pays 9 times.
			paid += bets[s] * (36 / k);
		}
		return paid;
	}

	static void add(int slot, int amount) {
		bets[slot] += amount;
		totalBet += amount;
		// The total shown on the table follows every change.
		TableScreen.betText = BitmapFont.formatAmount(totalBet);
		TableScreen.refresh();
	}

	public static void reset() {
		for (int s = 0; s < 157; s++) bets[s] = 0;
		totalBet = 0;
		TableScreen.betText = BitmapFont.formatAmount(0);
		TableScreen.refresh();
	}
}
