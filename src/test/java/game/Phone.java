package game;

import app.ui.GameEngine;
import game.roulette.RouletteScreen;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in headless MicroEmulator and works it as a player would.
 */
public final class Phone {
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	/**
	 * Starts the game once per test JVM and waits for the main menu.
	 */
	public static void start() throws Exception {
		if (GameEngine.instance == null) {
			String jad = Phone.class.getResource("/test.jad").getFile();
			Headless.main(new String[] {"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml",
					"game.org.SP_MIDlet", "--propertiesjad", jad});
		}
		long end = System.currentTimeMillis() + 20000;
		while (GameEngine.currentScene != 2 || RouletteScreen.mainMenu == null) {
			if (System.currentTimeMillis() > end) throw new IllegalStateException("no main menu");
			Thread.sleep(50);
		}
	}

	/**
	 * Runs r in the phone's event thread, between frames, and waits for it.
	 */
	public static void run(final Runnable r) throws Exception {
		final Object done = new Object();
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
			if (!ran[0]) done.wait(5000);
		}
	}

	public static void press(final int... keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			final int key = keys[i];
			run(new Runnable() {
				public void run() {
					GameEngine.instance.keyPressed(key);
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
