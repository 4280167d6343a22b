package game.roulette;

import app.ui.Scene;

public final class TableScreen extends Scene {
	public static String betText = "";
	public static void reset(boolean newGame) {}
	public static void refresh() {}
	public void paint() {}
}
