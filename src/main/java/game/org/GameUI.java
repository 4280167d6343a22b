/*
 * Sets up and drives the shared menu UI. initGameState fixes font slots, labels and widths and
 * calls loadAssets. loadFonts then loads images and derived fonts. showDialog turns the bet panel
 * into a title-and-message dialog, and drawKeyHelp paints a centred shortcut box straight to the
 * screen graphics. Other classes read the static label tables by index.
 */
package game.org;

import app.core.Session;
import app.action.Action;
import app.ui.ActionItem;
import app.ui.BaseWidget;
import app.ui.BitmapFont;
import app.ui.Component;
import app.ui.GameEngine;
import app.ui.MenuList;
import app.ui.TextBlock;
import app.ui.WidgetType;
import game.GameLayout;
import game.action.MenuAction;
import game.roulette.RouletteScreen;

public final class GameUI {
	// time (ms) since which the user has been idle, 0 when not counting
	public static long idleSince = 0;
	public static int columnOffsets[] = new int[4];

	private static int textX = 0, textY = 0, textHeight = 0;
	/**
	 * Draws in absolute screen coordinates: the translation is reset to the origin and the clip
	 * widened to the whole screen before anything is drawn.
	 */
	public static void drawKeyHelp() {
		BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
		BitmapFont.graphics.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
		int tw = (BitmapFont.screenWidth << 3) / 10;// text width
		if (helpTextBox == null) {
			helpTextBox = new TextBlock("\nUse 1 to Spin\n2 for Clear\n3 for Repeat\n", tw, 11, margin);
			continueTextBox = new TextBlock("Press any key to continue\n", tw, 10, margin);
			helpTextBox.align = continueTextBox.align = 17;
		}
		int boxHeight = helpTextBox.height + continueTextBox.height;
		// Shift binds looser than minus, so this is (width - tw) / 2 less the margin: a 240 screen
		// gives 24 - 1 = 23.
		textX = (BitmapFont.screenWidth - tw >> 1) - margin;
		int ty = BitmapFont.screenHeight - boxHeight >> 1;

		BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
		BitmapFont.graphics.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
		tw = (BitmapFont.screenWidth << 3) / 10;// text width
		if (helpTextBox == null) {
			helpTextBox = new TextBlock("\nUse 1 to Spin\n2 for Clear\n3 for Repeat\n", tw, 11, margin);
			continueTextBox = new TextBlock("Press any key to continue\n", tw, 10, margin);
			helpTextBox.align = continueTextBox.align = 17;
		}
		BitmapFont.graphics.setColor(0xffffcc);
		textHeight = helpTextBox.height + continueTextBox.height;
		textX = (BitmapFont.screenWidth - tw >> 1) - margin;
		textY = ty - margin;
		// The light box is larger than the dark one by the margin on each side, so with margin 1
		// it forms a one-pixel border.
		BitmapFont.graphics.fillRect(textX, textY,
				tw + (margin << 1), textHeight + (margin << 1));
		BitmapFont.graphics.setColor(0x005000);
		BitmapFont.graphics.fillRect(BitmapFont.screenWidth - tw >> 1, ty, tw, textHeight);
		// The origin moves to the screen's horizontal centre at ty; the second translate drops it
		// by the help box height, so the continue line sits underneath.
		BitmapFont.graphics.translate((BitmapFont.screenWidth >> 1) -
				BitmapFont.graphics.getTranslateX(), ty - BitmapFont.graphics.getTranslateY());
		helpTextBox.paint();
		BitmapFont.graphics.translate((BitmapFont.screenWidth >> 1) -
				BitmapFont.graphics.getTranslateX(), ty - BitmapFont.graphics.getTranslateY() + helpTextBox.height);
		continueTextBox.paint();
	}

	public static int panelColor = 0x7a5d21;
	private static TextBlock helpTextBox = null, continueTextBox = null;
	public static int tableScene;
	private static byte margin = 1;
	/**
	 * Looked up by index elsewhere, for example 9 for the exit dialog title and 11 for the
	 * legal-age notice, so entries must keep their positions.
	 */
	public static String commonLabels[] = new String[]{//common labels
		"OPTIONS", "COINS BET", "COIN VALUE", "PAYTABLE", "ERROR",
				"HELP", "BET", "SELECT LINES", "CONNECTION ERROR", "\nEXIT THE GAME", "PAYOUT",
				"Play For Cash", "OPERATION FALIURE", "P A Y T A B L E", "ABOUT US", "MORE FUN",
	};


	/**
	 * Also installed as Component.labels in initGameState; indices 12, 14 and 20 are used by the
	 * help and options menus, and ActionItem's about and rules labels point at 12 and 14.
	 */
	public final static String menuTitles[] = {
		/* 0*/"New Game", "Options", "Help", "Paytable", "Exit",
		"Coins Bet", "Coin Value", "Sound", "Back", "One Coin", "Two Coins",
		/*11*/"Resume Game", "About the game", "Payout", "Playing the game", "Three Coins",
		"Four Coins", "Five Coins", "Bet", "Game Rules", "Set Bets", "Select Lines", 
		/*22*/"Play For Cash", "More Fun!"
	};

	/**
	 * Each copyFont here reads a slot loaded earlier in this method, so the load lines must stay
	 * ahead of the copies.
	 */
	public static void loadFonts() {
		GameResources.loadImages();
		BitmapFont.loadFont(WidgetType.enabledFont, GameEngine.loadImage("/te.r"), "/t.d");
		BitmapFont.defaultWidth[WidgetType.enabledFont] = 2;
		BitmapFont.loadFont(0, GameEngine.loadImage("/br.r"), "/b.d");
		BitmapFont.copyFont(Component.disabledFont, GameEngine.loadImage("/bd.r"), 0);
		BitmapFont.copyFont(WidgetType.selectedFont, GameEngine.loadImage("/ts.r"), WidgetType.enabledFont);
		BitmapFont.copyFont(WidgetType.disabledFont, GameEngine.loadImage("/td.r"), WidgetType.enabledFont);
		BitmapFont.copyFont(Component.selectedFont, GameEngine.loadImage("/bs.r"), 0);
		BitmapFont.copyFont(GameResources.titleFont, GameEngine.loadImage("/bh.r"), 0);
		// Only a 240-pixel-wide screen gets all three WidgetType fonts at default width 2; below
		// 176 pixels the item spacing shrinks to 2.
		if (BitmapFont.screenWidth == 240) {
			BitmapFont.defaultWidth[WidgetType.enabledFont] = 2;
			BitmapFont.defaultWidth[WidgetType.selectedFont] = 2;
			BitmapFont.defaultWidth[WidgetType.disabledFont] = 2;
		}
		if (BitmapFont.screenWidth < 176) ActionItem.spacing = 2;
	}

	private static String[] buttonTexts = {
		/* 0*/"Menu", "Back", "OK", "Next", "Deal",
		/* 5*/"Bet+", "Bet-", "Exit", "Draw", "Double",
		/*10*/"Collect", "Line+", "Line-", "Spin", "Hit",
		"Stand", "Split", "Yes", "No", "Undo",
		"Clear", "Table", "Repeat", "", "Bet",
		"New", "Show", "Rebet", "Play", "Fold",
	};// Button labels.

	public static int defaultMode = 1;
	/**
	 * Must run before the fonts are loaded, because it fixes the WidgetType and Component font
	 * slot numbers that loadFonts reads.
	 */
	public static void initGameState() {
		GameEngine.palette = GameLayout.paletteColors;
		Component.numberFont = 2;
		Component.numberDisabledFont = 3;
		Component.disabledFont = 1;
		Component.selectedFont = 4;
		Component.labels = menuTitles;
		ActionItem.aboutLabel = 12;
		ActionItem.rulesLabel = 14;
		WidgetType.iconFont = 6;
		WidgetType.selectedFont = GameResources.selectedKeyFont;
		WidgetType.enabledFont = 7;
		WidgetType.disabledFont = GameResources.disabledKeyFont;
		WidgetType.softKeyLabels = buttonTexts;
		GameResources.menuBackground = GameEngine.loadImage("/m_bg.r");
		GameResources.headerImage = GameEngine.loadImage("/h0.r");
		GameResources.loadingDot = GameEngine.loadImage("/l_m_dot.r");
		Session.errorPrefix = "connection error:";
		GameEngine.loadImage("/load.r");
		GameResources.loadAssets();
		if (BitmapFont.screenWidth > 175) MenuList.smoothScroll = true;
		Component.contentWidth = GameLayout.panelWidth = MenuList.scrollBarX - 28
				- Component.marginWidth;
		tableScene = 3;

		// calibrate columns
		int colWidth = (BitmapFont.screenWidth >> 2);
		// Each offset is the centre of one quarter of the screen: width 176 gives quarters of 44
		// and offsets of 22, 66, 110 and 154.
		columnOffsets[0] = colWidth >> 1;
		columnOffsets[1] = columnOffsets[0] + colWidth;
		columnOffsets[2] = columnOffsets[1] + colWidth;
		columnOffsets[3] = columnOffsets[2] + colWidth;
	}

	public static String[] messageLines = null;

	public static int tickSize = 6;

	// Fills the bet panel with a title and a message and opens it
	public static void showDialog(String title, String message, Action click) {
		// Clearing itemCount reuses the bet panel, so its earlier content is replaced rather than
		// added to.
		RouletteScreen.betPanel.itemCount = 0;
		RouletteScreen.betPanel.addItem(new TextBlock(title, GameLayout.panelWidth, GameResources.titleFont), BitmapFont.screenWidth >> 1, RouletteScreen.betPanel.itemCount);
		RouletteScreen.betPanel.items[0].align = 3;
		RouletteScreen.betPanel.items[0].action = RouletteScreen.backAction;
		RouletteScreen.betPanel.addItem(new TextBlock(message, GameLayout.panelWidth, 11, margin), 0, RouletteScreen.betPanel.itemCount);
		RouletteScreen.betPanel.layoutHorizontal(28, 5);
		RouletteScreen.betPanel.layoutVertical(76, 4);
		// Opening records the previously active table as the bet panel's parent, which is where a
		// label-1 back move returns to.
		MenuAction.openScreen(RouletteScreen.betPanel);
		if (null != click) {
			BaseWidget button = RouletteScreen.betPanel.items[0];
			// The click action goes on both the left soft key and the title item, so either one
			// triggers it.
			RouletteScreen.leftSoftKey.action = click;
			button.action = click;
		} else RouletteScreen.leftSoftKey.label = 1;
		RouletteScreen.frozen = false;
		GameEngine.showScene(2);
	}
}
