/*
 * Checks the start-up sequence. After Phone.launch the splash scene (1) is current, and 1.5
 * seconds later its private progress bar has ticks. When the scene changes, more than 3.5 seconds
 * have passed and the main menu (scene 2) is active. The menu holds five numbered buttons in a
 * fixed order.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.Component;
import app.ui.GameEngine;
import game.org.TickBar;
import game.roulette.LoadingScreen;
import game.roulette.RouletteScreen;

import java.lang.reflect.Field;

import org.junit.Test;

public class StartTest {
	@Test
	public void theSplashFillsItsBarForFourSecondsThenTheMainMenuIsShown() throws Exception {
		Phone.launch();
		long shown = System.currentTimeMillis();
		assertEquals(1, GameEngine.currentScene);
		Thread.sleep(1500);
		// progressView is a private static field, so it is read by reflection, and get(null) needs
		// no instance.
		Field bar = LoadingScreen.class.getDeclaredField("progressView");
		bar.setAccessible(true);
		assertTrue(((TickBar) bar.get(null)).ticks > 0);
		while (GameEngine.currentScene == 1) Thread.sleep(50);
		// A scene change before about four seconds of splash fails here; the scene is polled every
		// 50 ms until it is no longer 1.
		assertTrue(System.currentTimeMillis() - shown > 3500);
		assertEquals(2, GameEngine.currentScene);
		assertEquals(RouletteScreen.mainMenu, RouletteScreen.activeTable);
		// The test JAD sets pfrURL, so Play For Cash follows the four buttons.
		String[] labels = {"New Game", "Options", "More Fun!", "Help", "Play For Cash"};
		assertEquals(labels.length, RouletteScreen.mainMenu.itemCount);
		for (int i = 0; i < labels.length; i++) {
			Component button = (Component) RouletteScreen.mainMenu.items[i];
			// A button stores an index into the shared Component.labels table, not its text.
			assertEquals(labels[i], Component.labels[button.id]);
			// Numbers run from "1" to "5", one past the loop index.
			assertEquals(String.valueOf(i + 1), button.number);
		}
	}
}
