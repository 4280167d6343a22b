/*
 * Shows a splash screen with a logo band, a coloured lower band with a one-pixel divider line, a
 * title, a hint line and a tick progress bar, then hands over to the roulette scene. The
 * constructor reads optional colour properties, loads the logo and derives every vertical position
 * from the screen height. paint draws each frame and starts a timer on its first call. On the
 * first paint after the timeout, scene 0 is dropped, fonts are loaded, and a new RouletteScreen is
 * installed as scene 2 and shown.
 */
package game.roulette;

import app.ui.BitmapFont;
import app.ui.GameEngine;
import app.ui.Scene;
import game.org.GameUI;
import game.org.TickBar;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Utilizes a {@link TickBar} as a progress indicator while the application splash-screen is displayed.
 * 
 */
public final class LoadingScreen extends Scene {
    private static TickBar progressView;
    private static Image logoImage = null;
    private static int topBgColor = 0x00EAEAEA;
    private static int lineBgColor = 0x00CCCCCC;
    private static int bottomBgColor = 0x00FE6918;
    private static int logoBottom;
    private static int lowerHeight;
    private static int messageY;
    private static int loadingBarY;
    private static int hintY;
    private static String loadingText = null;
    private static String[] loadingMessages = { "Please Wait" };
    private static final int[] timeoutMillis = { 4000 };
    private static long startTime = 0;

    public LoadingScreen() {
	String property;
	// Each colour property needs a two-character prefix before its hex digits, because
	// substring(2) drops it, so "0xFF0000" parses to 0xFF0000. A missing property keeps the
	// default, and a short or non-hex value is printed and also keeps the default.
	if ((property = GameEngine.midlet.getAppProperty("topBgColor")) != null) {
	    try {
		topBgColor = Integer.parseInt(property.substring(2), 16);
	    } catch (Exception exception) {
		System.out.println(exception.toString());
	    }
	}
	if ((property = GameEngine.midlet.getAppProperty("lineBgColor")) != null) {
	    try {
		lineBgColor = Integer.parseInt(property.substring(2), 16);
	    } catch (Exception exception) {
		System.out.println(exception.toString());
	    }
	}
	if ((property = GameEngine.midlet.getAppProperty("bottomBgColor")) != null) {
	    try {
		bottomBgColor = Integer.parseInt(property.substring(2), 16);
	    } catch (Exception exception) {
		System.out.println(exception.toString());
	    }
	}
	logoImage = GameEngine.loadImage("/logo.r");
	// Positions are percentages of the screen height. On a 320-pixel screen the logo band ends at
	// 201, the title sits at 224, the bar at 243 and the hint at 278, leaving 119 pixels for the
	// lower band.
	logoBottom = BitmapFont.screenHeight * 63 / 100;
	lowerHeight = BitmapFont.screenHeight - logoBottom;
	messageY = BitmapFont.screenHeight * 70 / 100;
	loadingBarY = BitmapFont.screenHeight * 76 / 100;
	hintY = BitmapFont.screenHeight * 87 / 100;
	loadingText = "Loading European Roulette";
	startTime = 0;

	// The four width ranges cover every width, so tickSize is always set; a 176-wide screen gets 6
	// and a 240-wide one gets 8.
	if (BitmapFont.screenWidth <= 140) {
	    GameUI.tickSize = 4;
	} else if (BitmapFont.screenWidth > 140 && BitmapFont.screenWidth < 210) {

	    GameUI.tickSize = 6;
	} else if (BitmapFont.screenWidth >= 210 && BitmapFont.screenWidth < 330) {

	    GameUI.tickSize = 8;
	} else if (BitmapFont.screenWidth >= 330) {

	    GameUI.tickSize = 10;
	}
	progressView = new TickBar();
	progressView.color = 0x00FFFFFF;
	progressView.cellSize = GameUI.tickSize;
	// Gap and height equal the cell size, so the ticks are square cells one cell apart across
	// three quarters of the screen width.
	progressView.cellGap = progressView.cellSize;
	progressView.height = progressView.cellSize;
	progressView.width = BitmapFont.screenWidth * 3 / 4;
	progressView.align = Graphics.HCENTER | Graphics.VCENTER;
    }

    public final void paint() {
	BitmapFont.ready = true;
	BitmapFont.graphics.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);

	if (logoImage != null) {
	    BitmapFont.graphics.setColor(topBgColor);
	    BitmapFont.graphics.fillRect(0, 0, BitmapFont.screenWidth, logoBottom);
	    BitmapFont.graphics.drawImage(logoImage, BitmapFont.screenWidth >> 1, logoBottom >> 1, Graphics.HCENTER
		    | Graphics.VCENTER);
	}

	BitmapFont.graphics.setColor(bottomBgColor);
	BitmapFont.graphics.fillRect(0, logoBottom, BitmapFont.screenWidth, lowerHeight);

	BitmapFont.graphics.setColor(lineBgColor);
	BitmapFont.graphics.fillRect(0, logoBottom, BitmapFont.screenWidth, 1);

	BitmapFont.drawText(11, loadingText, BitmapFont.screenWidth >> 1, messageY, Graphics.HCENTER | Graphics.VCENTER);

	// The splash screen stays for timeoutMillis[0] before the game is loaded
	boolean timeout = false;
	// A startTime of 0 means the timer has not started, so the first paint only records the time.
	// The switch happens once more than timeoutMillis[0] has passed, and startTime returns to 0.
	if (startTime > 0) {
	    if (System.currentTimeMillis() > startTime + timeoutMillis[0]) {
		startTime = 0;
		timeout = true;
	    }
	} else {
	    startTime = System.currentTimeMillis();
	}

	if (timeout) {
	    // The rest of this frame is still drawn after showScene, using the fonts loaded just
	    // before.
	    GameEngine.scenes[0] = null;
	    GameUI.loadFonts();
	    GameEngine.scenes[2] = new RouletteScreen();
	    GameEngine.showScene(2);
	}

	BitmapFont.drawLines(11, loadingMessages, BitmapFont.screenWidth >> 1, hintY, 2, Graphics.HCENTER | Graphics.VCENTER);

	// Subtracting the current translation makes the new origin absolute, at the centre column and
	// loadingBarY, whatever earlier drawing left; the bar is centred around that point.
	BitmapFont.graphics.translate((BitmapFont.screenWidth >> 1) - BitmapFont.graphics.getTranslateX(), loadingBarY
		- BitmapFont.graphics.getTranslateY());

	progressView.paint();
    }

    public final void relayout() {
	GameEngine.setFrameDelay(150);

	// The tick count returns to 0 each time the scene is laid out.
	progressView.ticks = 0;
    }
}
