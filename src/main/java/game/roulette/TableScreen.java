package game.roulette;

import app.action.Action;
import app.ui.BitmapFont;
import app.ui.GameEngine;
import app.ui.MenuList;
import app.ui.Scene;
import app.ui.WidgetType;
import game.org.GameResources;
import game.org.GameUI;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The roulette table: a cursor over the bet slots (BetBoard), the chips and the buttons;
 * Spin is its action.
 */
public final class TableScreen extends Scene implements Action {
	public static String betText = "";
	// Chip values in cents; the smallest is the minimum bet.
	static final int[] CHIPS = {100, 500, 1000, 2500, 5000, 10000, 50000};
	// Cursor rows below the numbers: the columns, the chips and the buttons.
	static final int COLUMN_ROW = 26, CHIP_ROW = 27, BUTTON_ROW = 28;
	// The zero's top left corner, a number cell's size and the centre line of the chips.
	private static final int LEFT = 102, TOP = 20, CELL_W = 36, CELL_H = 16, CHIP_Y = 262;
	// The buttons in cursor order, left to right.
	private static final int[] BUTTON_ORDER = {0, 2, 1};
	private static final int[] rect = new int[4];
	/**
	 * The start credits are parsed once when the class loads; reset(true) parses them again.
	 */
	static int balance = BitmapFont.parseAmount(GameResources.startCredits);
	/**
	 * A number of -1 means there has been no spin yet, so no result is painted. chip indexes
	 * CHIPS.
	 */
	static int cursorX = 1, cursorY = 0, chip, lastSlot, number = -1, win;
	static boolean helpSeen;

	public TableScreen() {
		BetBoard.menu = new MenuList(3);
		// The order Spin, Menu, Clear/Repeat sets items[1] and items[2], which keyReleased and
		// refresh rely on.
		addButton(13, this, GameUI.columnOffsets[0]);
		addButton(0, new ExitTableCommand(), GameUI.columnOffsets[3]);
		addButton(20, new ChecksumCommand(), BitmapFont.screenWidth >> 1);
		BetBoard.reset();
	}

	private static void addButton(int label, Action action, int x) {
		WidgetType button = new WidgetType(label);
		button.id = label;
		button.action = action;
		button.enabled = true;
		button.align = Graphics.HCENTER | Graphics.VCENTER;
		// All buttons share the row at y 304.
		BetBoard.menu.addItem(button, x, 304);
	}

	/**
	 * Clear while bets stand; once the table is empty, Repeat puts the last bets back.
	 */
	public static void refresh() {
		WidgetType button = (WidgetType) BetBoard.menu.items[2];
		button.id = button.label = BetBoard.totalBet > 0 ? 20 : 22;
		BitmapFont.ready = true;
	}

	/**
	 * true: a new game at the start credits; false: the table cleared but for the minimum bet.
	 */
	public static void reset(boolean newGame) {
		if (newGame) {
			balance = BitmapFont.parseAmount(GameResources.startCredits);
			number = -1;
			// A new game also drops the copy of the last bets.
			BetBoard.lastBets = new int[157];
		}
		BetBoard.reset();
		// CHIPS[0] goes back on the slot last chosen; the balance changes only at the next spin.
		if (!newGame) BetBoard.add(lastSlot, CHIPS[0]);
		GameEngine.showScene(GameUI.tableScene);
	}

	/**
	 * Spin: the bet is paid, the ball drawn and every slot that covers its number pays.
	 */
	public final void execute() {
		// With nothing on the table, Spin does nothing.
		if (BetBoard.totalBet == 0) return;
		// A balance below the minimum chip is checked before the size of the bet.
		if (balance < CHIPS[0]) {
			RouletteScreen.showCreditExceeded();
		} else if (BetBoard.totalBet > balance) {
			RouletteScreen.showBetExceeded();
		} else {
			// payout and paint expect a number from 0 to 36.
			number = GameResources.timeIndex();
			win = BetBoard.payout(number);
			// The whole stake leaves the balance and the payout comes back. For example, 100
			// straight up on the number gives 3600 - 100, a gain of 3500.
			balance += win - BetBoard.totalBet;
			// The bets are copied before reset clears them.
			System.arraycopy(BetBoard.bets, 0, BetBoard.lastBets, 0, 157);
			BetBoard.reset();
		}
	}

	/**
	 * What the cursor position (x, y) stands for: a slot, 157 + a chip or 164 + a button; -1 for nothing.
	 */
	private static int target(int x, int y) {
		// Chips take 157 to 163 and buttons take 164 to 166, above every slot index from 0 to 156.
		if (y == CHIP_ROW) return x >= 0 && x < CHIPS.length ? 157 + x : -1;
		if (y == BUTTON_ROW) return x >= 0 && x < BUTTON_ORDER.length ? 164 + x : -1;
		// x 6 exists only on the chip row.
		return x < 6 ? BetBoard.slotAt(x, y) : -1;
	}

	/**
	 * Steps the cursor until it stands on something else, or leaves it where the table ends.
	 */
	private static void move(int dx, int dy) {
		// Steps that stay within one slot, such as over a dozen's four rows, keep going.
		int x = cursorX, y = cursorY, from = target(x, y), to;
		do {
			x += dx;
			y += dy;
			// Past the table's edge, the cursor stays where it was.
			if (y < 0 || y > BUTTON_ROW || x < -2 || x > 6) return;
			// Vertical moves clamp x to the row's range: -2 to 5 on the board, 0 to 6 on the
			// chips, and 0 to 2 on the buttons.
			if (dy != 0) x = Math.max(y < CHIP_ROW ? -2 : 0, Math.min(x, y < CHIP_ROW ? 5 : y == CHIP_ROW ? 6 : 2));
			to = target(x, y);
		} while (to < 0 || to == from);
		cursorX = x;
		cursorY = y;
	}

	/**
	 * FIRE: places the chip on the cursor's slot, picks the chip or presses the button.
	 */
	private void choose() {
		int t = target(cursorX, cursorY);
		if (t >= 164) {
			// Buttons go through BUTTON_ORDER, so cursor x 1 runs items[2], Clear/Repeat.
			BetBoard.menu.items[BUTTON_ORDER[t - 164]].action.execute();
		} else if (t >= 157) {
			chip = t - 157;
		} else {
			BetBoard.add(t, CHIPS[chip]);
			// reset(false) bets again on lastSlot.
			lastSlot = t;
		}
	}

	/**
	 * The screen area of cursor position (x, y), into rect.
	 */
	private static void locate(int x, int y) {
		// Odd x and even y are cells of CELL_W by CELL_H; the lines between them are 8 pixels
		// wide.
		int w = (x & 1) == 1 ? CELL_W : 8, h = (y & 1) == 0 ? CELL_H : 8;
		// For example, number 1 at (1, 2) gives left 102 + 18 - 18 = 102 and top 20 + 24 - 8 = 36.
		int left = LEFT + x * CELL_W / 2 - w / 2, top = TOP + (y + 1) * CELL_H / 2 - h / 2;
		if (y == BUTTON_ROW) {
			MenuList buttons = BetBoard.menu;
			int i = BUTTON_ORDER[x];
			w = buttons.items[i].width;
			h = buttons.items[i].height;
			left = buttons.positions[i][0] - w / 2;
			top = buttons.positions[i][1] - h / 2;
		} else if (y == CHIP_ROW) {
			// Chip c spans 15 + 30c to 45 + 30c, the same 30-pixel steps that paint and
			// pointerReleased use.
			w = h = 30;
			left = 15 + x * 30;
			top = CHIP_Y - 15;
		} else if (x < 0) {
			// Dozens span four rows, even chances two.
			int span = x == -1 ? 4 : 2;
			w = CELL_W;
			h = span * CELL_H;
			left = LEFT + x * CELL_W;
			// The top snaps to the block's first row. A dozen at y 10 is row 5, giving block start
			// (5-1)/4*4+1 = 5 and top 20 + 80 = 100.
			top = TOP + ((y / 2 - 1) / span * span + 1) * CELL_H;
		} else if (y == 0) {
			// The zero spans all three columns.
			w = 3 * CELL_W;
			left = LEFT;
		} else if (y == COLUMN_ROW) {
			w = CELL_W;
			left = LEFT + x / 2 * CELL_W;
		}
		rect[0] = left;
		rect[1] = top;
		rect[2] = w;
		rect[3] = h;
	}

	public final void paint() {
		Graphics g = BitmapFont.graphics;
		// This undoes any translation left by a widget's beginPaint before the board is drawn.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
		g.setColor(GameUI.panelColor);
		g.fillRect(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
		if (GameResources.gameBackground != null) g.drawImage(GameResources.gameBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		GameEngine.paintFooter();
		for (int s = 0; s < BetBoard.slots; s++) {
			int x = BetBoard.slotX[s], y = BetBoard.slotY[s];
			locate(x, y);
			int cx = rect[0] + rect[2] / 2, cy = rect[1] + rect[3] / 2;
			// Only the zero and the number cells get a colour and a number.
			if (y == 0 || y < COLUMN_ROW && x > 0 && (x & 1) == 1 && (y & 1) == 0) {
				// For example, (5, 4) gives 3*2 - 2 + 2 = 6.
				int n = y == 0 ? 0 : 3 * (y / 2) - 2 + x / 2;
				g.setColor(n == 0 ? 0x007000 : BetBoard.red(n) ? 0xb00000 : 0x101010);
				g.fillRect(rect[0], rect[1], rect[2], rect[3]);
				BitmapFont.drawText(11, String.valueOf(n), cx, cy, Graphics.HCENTER | Graphics.VCENTER);
			}
			if (x < 0 || (x & 1) == 1 && (y & 1) == 0 || y == 0) {
				g.setColor(0xe0e0e0);
				g.drawRect(rect[0], rect[1], rect[2], rect[3]);
			}
			if (BetBoard.bets[s] > 0) {
				// The largest chip that the bet holds stands for it.
				int c = CHIPS.length - 1;
				while (c > 0 && CHIPS[c] > BetBoard.bets[s]) c--;
				BitmapFont.drawFrame(20, c, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		// Chip c is centred at 30 + 30c, the middle of its 30-pixel cell.
		for (int c = 0; c < CHIPS.length; c++) BitmapFont.drawFrame(15, c, 30 + c * 30, CHIP_Y, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(0xffffff);
		locate(chip, CHIP_ROW);
		g.drawRect(rect[0], rect[1], rect[2], rect[3]);
		BitmapFont.drawText(11, "CREDIT " + BitmapFont.formatAmount(balance), 4, 4, Graphics.TOP | Graphics.LEFT);
		BitmapFont.drawText(11, "BET " + betText, BitmapFont.screenWidth - 4, 4, Graphics.TOP | Graphics.RIGHT);
		if (number > -1) {
			BitmapFont.drawText(17, String.valueOf(number), LEFT - CELL_W, TOP + CELL_H / 2, Graphics.HCENTER | Graphics.VCENTER);
			BitmapFont.drawText(11, "WIN " + BitmapFont.formatAmount(win), 4, TOP + 13 * CELL_H + 4, Graphics.TOP | Graphics.LEFT);
		}
		BetBoard.menu.paint();
		locate(cursorX, cursorY);
		g.setColor(0xffff00);
		g.drawRect(rect[0] - 1, rect[1] - 1, rect[2] + 1, rect[3] + 1);
		if (!helpSeen) GameUI.drawKeyHelp();
	}

	public final void keyReleased(int keyCode) {
		// The key help goes with the first key.
		if (!helpSeen) {
			helpSeen = true;
		} else if (keyCode == 3 || keyCode == Canvas.KEY_NUM1) {
			execute();
		} else if (keyCode == 4) {
			BetBoard.menu.items[1].action.execute();
		} else if (keyCode == Canvas.KEY_NUM2 || keyCode == Canvas.KEY_NUM3) {
			// 2 and 3 both run Clear/Repeat.
			BetBoard.menu.items[2].action.execute();
		} else if (keyCode == Canvas.FIRE) {
			choose();
		} else if (keyCode == Canvas.UP || keyCode == Canvas.DOWN) {
			move(0, keyCode == Canvas.UP ? -1 : 1);
		} else if (keyCode == Canvas.LEFT || keyCode == Canvas.RIGHT) {
			move(keyCode == Canvas.LEFT ? -1 : 1, 0);
		}
	}

	/**
	 * A tap presses a button, picks a chip or places the chip on the slot nearest to it.
	 */
	public final void pointerReleased(int x, int y) {
		int i = BetBoard.menu.itemAt(x, y), cx, cy;
		if (!helpSeen) {
			helpSeen = true;
			return;
		} else if (i > -1) {
			BetBoard.menu.items[i].action.execute();
			return;
		} else if (y >= CHIP_Y - 15 && y < CHIP_Y + 15) {
			// Taps left of x 15 also give x 0; the x >= 15 check below drops them.
			cx = (x - 15) / 30;
			cy = CHIP_ROW;
		} else {
			// Left of the board, 66 to 101 is x -1 and 30 to 65 is x -2. On the board a tap picks
			// the nearest half cell, so x 120 gives (36 + 18) / 36 = 1.
			cx = x < LEFT ? -1 - (LEFT - 1 - x) / CELL_W : (2 * (x - LEFT) + CELL_W / 2) / CELL_W;
			// From y 228 down, a tap means the columns row. Above that, y 40 gives (40 - 20 - 4) *
			// 2 / 16 = 2.
			cy = y >= TOP + 13 * CELL_H ? COLUMN_ROW : (y - TOP - CELL_H / 4) * 2 / CELL_H;
		}
		// target drops taps that hit no slot, and y >= TOP drops the strip above the zero.
		if (x >= 15 && cx >= -2 && y >= TOP && target(cx, cy) > -1) {
			cursorX = cx;
			cursorY = cy;
			choose();
		}
	}
}
