/*
 * Loads and holds shared game resources. loadAssets allocates the 23-slot font arrays and loads
 * font 11; loadImages then writes images, copied fonts and glyph strings into those slots, so it
 * must follow loadAssets. buildSideMenus appends help and set-bets entries to RouletteScreen's
 * menus, and the static fields carry font slots, sound state and the help texts that HelpAction
 * shows by index.
 */
package game.org;

import app.core.Clock;
import app.core.Settings;
import app.core.SoundPlayer;
import app.ui.BitmapFont;
import app.ui.Component;
import app.ui.GameEngine;
import app.ui.MenuList;
import app.ui.TextBlock;
import game.GameLayout;
import game.action.HelpAction;
import game.action.ScreenAction;
import game.roulette.RouletteScreen;

import javax.microedition.lcdui.Image;

public final class GameResources {
	public static String startCredits = "1000";
	private static Clock clock = null;
	public static int phase = 0;

	/**
	 * The clock is created on first use; the result is its reading integer-divided by the fixed
	 * divisor, plus 18.
	 */
	public static int timeIndex() {
		if (clock == null) clock = new Clock();
		return (clock.read() /116080197) + 18;
	}

	public static final void loadAssets() {
		phase = 4;
		// The loaders write indices up to 22, hence 23 entries; the new arrays discard any fonts
		// loaded before.
		BitmapFont.images = new Image[23];
		BitmapFont.charSets = new String[23];
		BitmapFont.narrowChars = new String[23][];
		BitmapFont.loadFont(11, GameEngine.loadImage("/sr.r"), "/s.d");
		Component.lineColor = 0x9900;
		GameLayout.applyDefaults();
	}

	public static final boolean loadImages() {
		// Replaces the 3 that initGameState sets; buildSideMenus reads this value when it builds
		// the set-bets action.
		GameUI.tableScene = 4;
		gameBackground = GameEngine.loadImage("/g_bg.r");
		wheelBackground = GameEngine.loadImage("/w_bg.r");
		Component.buttonImage = GameEngine.loadImage("/c.r");
		GameEngine.loadImage("/v.r");
		buttonHighlight = GameEngine.loadImage("/bbh.r");
		paytableImage = GameEngine.loadImage("/pt.r");
		arrowImage = GameEngine.loadImage("/ar.r");
		scrollbarImage = GameEngine.loadImage("/sb.r");
		loadingBackground = GameEngine.loadImage("/l_bg.r");
		loadingGoldDot = GameEngine.loadImage("/l_g_dot.r");
		// Slot 10 copies slot 11, which loadAssets filled, and slot 3 below copies slot 2, loaded
		// on the line just before it.
		BitmapFont.copyFont(10, GameEngine.loadImage("/ss.r"), 11);
		BitmapFont.loadFont(12, GameEngine.loadImage("/bn.r"), "/bn.d");
		BitmapFont.loadFont(2, GameEngine.loadImage("/ne.r"), "/n.d");
		BitmapFont.copyFont(3, GameEngine.loadImage("/nd.r"), 2);
		BitmapFont.images[6] = GameEngine.loadImage("/b.r");
		BitmapFont.images[15] = GameEngine.loadImage("/ch_l.r");
		BitmapFont.images[16] = GameEngine.loadImage("/sp.r");
		BitmapFont.images[17] = GameEngine.loadImage("/gn.r");
		BitmapFont.images[18] = GameEngine.loadImage("/balls.r");
		BitmapFont.images[20] = GameEngine.loadImage("/ch_s.r");
		BitmapFont.images[21] = GameEngine.loadImage("/hn.r");
		BitmapFont.images[22] = GameEngine.loadImage("/reel.r");
		BitmapFont.images[19] = GameEngine.loadImage("/ar_pt.r");
		BitmapFont.images[14] = GameEngine.loadImage("/abc.r");
		BitmapFont.charSets[6] = "1234";
		BitmapFont.charSets[15] = "1234567";
		BitmapFont.charSets[16] = "12";
		BitmapFont.charSets[17] = "1234567890GAMETUR.";
		BitmapFont.charSets[18] = "123";
		BitmapFont.charSets[20] = "1234567";
		BitmapFont.charSets[21] = "1234567890abcdefghijz";
		BitmapFont.charSets[22] = "1234567890abcdefghijz";
		BitmapFont.charSets[19] = "12";
		BitmapFont.charSets[14] = "123";
		BitmapFont.narrowChars[17] = GameLayout.labels;
		BitmapFont.narrowChars[22] = GameLayout.stakeLabels;
		return true;
	}

	public static Image headerImage, menuBackground;
	public static Image gameBackground, wheelBackground, buttonHighlight, paytableImage, arrowImage, scrollbarImage;
	public static Image loadingBackground = null, loadingDot = null, loadingGoldDot = null;

	private static Component setBetsButton;

	/**
	 * buildSideMenus must have run first, since that is where the button is created; before then
	 * the field is null.
	 */
	public static final void setBetsChecked(boolean on) {
		setBetsButton.checked = on;
	}

	public static StringBuffer textBuffer = new StringBuffer("");
	public static int counter = 0;
	public static Settings settings = new Settings();

	public static String[] soundFiles = {"/p.wav", "/w.wav", "/a.wav", "/s.wav"};
	public static String music = soundFiles[0];
	public static SoundPlayer soundPlayer = new SoundPlayer();
	public static int menuSpacing = 8;

	/**
	 * Brings the settings up to date; the music starts again when asked and it was on.
	 */
	public static void refresh(boolean cycleSound) {
		// Nothing happens unless the flag is set and the player is already playing; in that case
		// the current music track starts again.
		if (cycleSound && soundPlayer.isPlaying()) soundPlayer.play(music);
	}

	public final static void buildSideMenus() {
		// Entries are appended at itemCount, so the title lands at index 0 and the two help
		// entries at 1 and 2.
		MenuList sidePanel = RouletteScreen.helpMenu;
		sidePanel.addItem(new TextBlock(GameUI.commonLabels[5], BitmapFont.screenWidth, titleFont), BitmapFont.screenWidth >> 1, sidePanel.itemCount);
		sidePanel.items[0].align = 3;
		sidePanel.addItem(new Component(GameUI.menuTitles[12]), 0, sidePanel.itemCount);
		// These help indices match the rows of helpTopics, which holds only rows 0 and 1.
		sidePanel.items[sidePanel.itemCount - 1].action = new HelpAction(0);
		sidePanel.addItem(new Component(GameUI.menuTitles[14]), 0, sidePanel.itemCount);
		sidePanel.items[sidePanel.itemCount - 1].action = new HelpAction(1);
		setBetsButton = new Component(GameUI.menuTitles[20]);
		// The scene number is read from GameUI.tableScene now, so a later change to that field
		// does not reach this button.
		setBetsButton.action = new ScreenAction(GameUI.tableScene);
		RouletteScreen.optionsMenu.addItem(setBetsButton, 0, RouletteScreen.optionsMenu.itemCount);
	}

	/**
	 * Font slot numbers: titleFont is used for menu and dialog titles, and the other two become
	 * WidgetType's selected and disabled fonts in initGameState.
	 */
	public static int titleFont = 5;
	public static int selectedKeyFont = 8;
	public static int disabledKeyFont = 9;

	/**
	 * Each row is a title and a body; HelpAction passes both to showDialog by row index.
	 */
	public static String[][] helpTopics = {
		{"ABOUT THE GAME", "Roulette is a game of chance that consists of a Roulette wheel " +
				"and table.\n\nThis game is played for virtual credits and not for real money." +
				"\nThis game of Roulette is based on the standard European style Roulette." +
				"\n\nThe Roulette wheel has numbered pockets ranging from 0 to 36. The objective " +
				"is to predict the number the ball will land on. You place a bet on your " +
				"prediction."},
		{"PLAYING THE GAME", "To operate the game navigate to the relevant button and press OK, " +
				"or use the following shortcut buttons:\nSpin - Left soft key or 1" +
				"\nRepeat - 2\nClear - 3\nMenu - Right soft key\n\nTo set your bet, select coin" +
				" value and press OK to confirm. Then navigate to the desired location on " +
				"the table and press OK to confirm.\nUse Repeat / Clear to perform the " +
				"relevant actions.\n\nAfter setting your bet, press Spin to start playing." +
				"\nAfter each session you can either Repeat the same bet, or press Table to " +
				"return to the table and change your bet."},
	};

}
