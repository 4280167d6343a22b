package game;

import app.ui.BitmapFont;
import app.ui.Component;
import app.ui.MenuList;

/**
 * Layout values of this game's screens.
 */
public final class GameLayout {
	// Colours of the strip at the foot of the screen, one line each.
	public static int[] paletteColors = {0x3d2e10, 0x2b200b, 0x1a1307, 0x000000};
	public static int panelWidth;
	// Glyphs one pixel narrower than their cell in fonts 17 and 22.
	public static String[] labels = {"1."};
	public static String[] stakeLabels = {"1"};

	public static void applyDefaults() {
		// The scroll bar sits 8 pixels in from the right edge, so screenWidth must be set first.
		MenuList.scrollBarX = BitmapFont.screenWidth - 8;
		Component.marginWidth = 4;
	}
}
