package game;

import static org.junit.Assert.assertEquals;

import app.ui.Component;
import app.ui.GameEngine;
import game.roulette.RouletteScreen;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashLeadsToTheMainMenuWithFourNumberedButtons() throws Exception {
		Phone.start();
		assertEquals(2, GameEngine.currentScene);
		assertEquals(RouletteScreen.mainMenu, RouletteScreen.activeTable);
		// The test JAD sets pfrURL, so Play For Cash is the fifth button.
		String[] labels = {"New Game", "Options", "More Fun!", "Help", "Play For Cash"};
		assertEquals(labels.length, RouletteScreen.mainMenu.itemCount);
		for (int i = 0; i < labels.length; i++) {
			Component button = (Component) RouletteScreen.mainMenu.items[i];
			assertEquals(labels[i], Component.labels[button.id]);
			assertEquals(String.valueOf(i + 1), button.lines);
		}
	}
}
