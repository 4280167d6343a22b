package app.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The one canvas of the game: paints the current scene and hands it keys and touches.
 */
public final class GameEngine extends Canvas {
	public static GameEngine instance;
	public static MIDlet midlet;
	public static Display display;
	public static Scene[] scenes;
	public static int currentScene;
	public static int frameDelay;
	public static boolean separateKeyRelease;
	public static boolean systemDoubleBuffer;
	public static int[] palette;
	public static boolean touchScreen;
	public static boolean qwertyInput;
	public static int[] keyMap;
	public static int lastKey;
	public static int capturedKey;
	public static boolean captureKey;

	public GameEngine(MIDlet midlet) {
		GameEngine.midlet = midlet;
		display = Display.getDisplay(midlet);
		setFullScreenMode(true);
		// The screen size is kept in BitmapFont for the code that lays out the screens.
		BitmapFont.screenWidth = getWidth();
		BitmapFont.screenHeight = getHeight();
		// The result is kept for the scenes that must accept touches.
		touchScreen = hasPointerEvents();
	}

	/**
	 * The app property, or def when it is not set.
	 */
	public static String readSetting(String key, String def) {
		String value = midlet.getAppProperty(key);
		return value == null ? def : value;
	}

	public static void showScene(int scene) {
		currentScene = scene;
		// relayout runs before ready is set, so the next paint sees the new layout.
		scenes[scene].relayout();
		BitmapFont.ready = true;
	}

	public static void setFrameRate(int fps) {
		// This is integer division: 30 fps gives 33 ms, and 0 fps throws ArithmeticException.
		frameDelay = 1000 / fps;
	}

	public static void setFrameDelay(int ms) {
		frameDelay = ms;
	}

	/**
	 * The image, or null when it can't be loaded.
	 */
	public static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Fills the strip at the foot of the screen, one line of each palette colour.
	 */
	public static void paintFooter() {
		for (int i = 0; i < palette.length; i++) {
			BitmapFont.graphics.setColor(palette[i]);
			// The last colour takes the bottom row. With four colours, rows run from screenHeight
			// - 4 to screenHeight - 1.
			int y = BitmapFont.screenHeight - palette.length + i;
			BitmapFont.graphics.drawLine(0, y, BitmapFont.screenWidth - 1, y);
		}
	}

	public static void exit() {
		frameDelay = -1;
		midlet.notifyDestroyed();
	}

	protected void paint(Graphics g) {
		// With the platform's double buffer, the scene paints straight onto g. Otherwise it paints
		// into BitmapFont.image, which is copied at the end.
		if (systemDoubleBuffer) BitmapFont.graphics = g;
		// A scene is painted again only when something asked for it; the frame stays otherwise.
		if (BitmapFont.ready) {
			BitmapFont.ready = false;
			scenes[currentScene].paint();
		}
		if (!systemDoubleBuffer) g.drawImage(BitmapFont.image, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Soft keys become 3 (left) and 4 (right), digits, '*' and '#' stay, others become game actions.
	 */
	private int mapKey(int keyCode) {
		// Soft keys are matched by raw code, before any game action lookup.
		if (keyCode == -6) return 3;
		if (keyCode == -7) return 4;
		// Digits keep their key codes, so scenes compare them with Canvas.KEY_NUM constants.
		if ((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) || keyCode == KEY_STAR || keyCode == KEY_POUND) return keyCode;
		try {
			// getGameAction throws for codes that are not keys, and those codes map to 0.
			return getGameAction(keyCode);
		} catch (Exception e) {
			return 0;
		}
	}

	public void keyPressed(int keyCode) {
		lastKey = mapKey(keyCode);
		scenes[currentScene].keyPressed(lastKey);
		// Without separate release events, each press also counts as its release, so scenes that
		// act on release still respond.
		if (!separateKeyRelease) scenes[currentScene].keyReleased(lastKey);
		// Every input asks for a repaint.
		BitmapFont.ready = true;
	}

	public void keyReleased(int keyCode) {
		if (separateKeyRelease) scenes[currentScene].keyReleased(mapKey(keyCode));
		BitmapFont.ready = true;
	}

	public void pointerPressed(int x, int y) {
		scenes[currentScene].pointerPressed(x, y);
		BitmapFont.ready = true;
	}

	public void pointerReleased(int x, int y) {
		scenes[currentScene].pointerReleased(x, y);
		BitmapFont.ready = true;
	}
}
