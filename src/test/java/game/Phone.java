package game;

import app.ui.BaseWidget;
import app.ui.GameEngine;
import game.action.MenuAction;
import game.roulette.RouletteScreen;

import java.lang.reflect.Field;
import java.util.Vector;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the real MIDlet in headless MicroEmulator and works it as a player would.
 */
public final class Phone {
	/**
	 * These are raw key codes; GameEngine.mapKey turns -6 and -7 into soft keys 3 and 4.
	 */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	// What MicroEmulator said, e.g. the addresses that the game asked it to open.
	public static final Vector messages = new Vector();

	/**
	 * Starts the game once per test JVM, waits for it to leave the splash and opens the main menu.
	 */
	public static void start() throws Exception {
		// The MIDlet starts once, and later tests reuse it and only return to the main menu.
		if (GameEngine.instance == null) launch();
		long end = System.currentTimeMillis() + 20000;
		// This waits up to 20 seconds for scene 2 to exist and for scene 1 to be left.
		while (GameEngine.scenes[2] == null || GameEngine.currentScene == 1) {
			if (System.currentTimeMillis() > end) throw new IllegalStateException("no main menu");
			Thread.sleep(50);
		}
		run(new Runnable() {
			public void run() {
				GameEngine.showScene(2);
				MenuAction.openScreen(RouletteScreen.mainMenu);
				RouletteScreen.mainMenu.focusFirst();
			}
		});
	}

	/**
	 * Starts the MIDlet in headless MicroEmulator; it returns once the MIDlet runs.
	 */
	public static void launch() throws Exception {
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable e) {
				// Every message is kept so that said can search them.
				messages.addElement(text);
			}
		});
		// The JAD's properties are what getAppProperty returns.
		String jad = Phone.class.getResource("/test.jad").getFile();
		Headless.main(new String[] {"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml",
				"game.org.SP_MIDlet", "--propertiesjad", jad});
	}

	/**
	 * Waits for MicroEmulator to say something that holds text.
	 */
	public static boolean said(String text) throws Exception {
		// This polls 100 times at 50 ms, about 5 seconds in all.
		for (int i = 0; i < 100; i++) {
			for (int j = 0; j < messages.size(); j++)
				if (((String) messages.elementAt(j)).indexOf(text) > -1) return true;
			Thread.sleep(50);
		}
		return false;
	}

	/**
	 * The text that a TextBlock shows, its lines joined by spaces.
	 */
	public static String text(BaseWidget block) throws Exception {
		// getDeclaredField looks only at the block's own class, so that class must declare lines.
		Field field = block.getClass().getDeclaredField("lines");
		field.setAccessible(true);
		String[] lines = (String[]) field.get(block);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.length; i++) text.append(i > 0 ? " " : "").append(lines[i]);
		return text.toString();
	}

	/**
	 * Runs r in the phone's event thread, between frames, and waits for it.
	 */
	public static void run(final Runnable r) throws Exception {
		final Object done = new Object();
		// ran covers a notifyAll that fires before the wait starts.
		final boolean[] ran = {false};
		GameEngine.display.callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} finally {
					synchronized (done) {
						ran[0] = true;
						done.notifyAll();
					}
				}
			}
		});
		synchronized (done) {
			// After 5 seconds this returns without failing, even if r has not run.
			if (!ran[0]) done.wait(5000);
		}
	}

	public static void press(final int... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			final int key = keys[i];
			run(new Runnable() {
				public void run() {
					GameEngine.instance.keyPressed(key);
					// Press and release happen in one event-thread run, so no frame falls between
					// them.
					GameEngine.instance.keyReleased(key);
				}
			});
		}
	}

	public static void tap(final int x, final int y) throws Exception {
		run(new Runnable() {
			public void run() {
				GameEngine.instance.pointerPressed(x, y);
				GameEngine.instance.pointerReleased(x, y);
			}
		});
	}
}
