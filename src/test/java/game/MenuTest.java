/*
 * Works the real main menu and its screens through key presses and taps, checking the active
 * MenuList, its selection, the texts that TextBlocks show and the addresses MicroEmulator reports.
 * The last three tests build or paint pieces directly on the event thread.
 */
package game;

import static game.Phone.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.BitmapFont;
import app.ui.Button;
import app.ui.Component;
import app.ui.GameEngine;
import app.ui.MenuList;
import game.org.GameResources;
import game.org.GameUI;
import game.org.LineBar;
import game.roulette.RouletteScreen;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	/**
	 * As chars these equal the Canvas key codes for 2, 3, 5 and '#', which GameEngine.mapKey
	 * passes through unchanged.
	 */
	private static final int KEY_2 = '2', KEY_3 = '3', KEY_5 = '5', POUND = '#';

	@Before
	public void mainMenu() throws Exception {
		start();
	}

	private static MenuList menu() {
		return RouletteScreen.activeTable;
	}

	@Test
	public void arrowsMoveOverTheButtonsAndFireRunsTheSelectedOne() throws Exception {
		press(DOWN);
		assertEquals(1, menu().selectedIndex);
		press(UP, UP);
		// Neither end of the menu wraps round to the other.
		assertEquals(0, menu().selectedIndex);
		// From index 0, five DOWN presses leave the selection at 4; UP and then SELECT run item 3,
		// the Help button.
		press(DOWN, DOWN, DOWN, DOWN, DOWN);
		assertEquals(4, menu().selectedIndex);
		press(UP, SELECT);
		assertEquals(RouletteScreen.helpMenu, menu());
		press(RIGHT_SOFT);
		assertEquals(RouletteScreen.mainMenu, menu());
	}

	@Test
	public void digitsPoundAndTheLeftSoftKeyRunButtons() throws Exception {
		press(KEY_2);
		assertEquals(RouletteScreen.optionsMenu, menu());
		// Back on the main menu, two DOWN presses and '#' lead to the help menu. The left soft key
		// then runs the selected item, here the More Fun! submenu of four items.
		press(RIGHT_SOFT, DOWN, DOWN, POUND);
		assertEquals(RouletteScreen.helpMenu, menu());
		press(RIGHT_SOFT, UP, LEFT_SOFT);
		assertEquals("the selected More Fun! runs", RouletteScreen.mainMenu, menu().parent);
		assertEquals(4, menu().itemCount);
	}

	@Test
	public void tapsOnAButtonAndOnTheSoftKeysDoWhatTheKeysDo() throws Exception {
		MenuList main = RouletteScreen.mainMenu;
		Component help = (Component) main.items[3];
		// A Component's default align puts its position at the top left corner, so adding half its
		// size taps the centre of Help.
		tap(main.positions[3][0] + help.width / 2, main.positions[3][1] + help.height / 2);
		assertEquals(RouletteScreen.helpMenu, menu());
		// The soft keys are centred on y 304: the right one goes back and the left one runs the
		// selected item.
		tap(GameUI.columnOffsets[3], 304);
		assertEquals(main, menu());
		tap(GameUI.columnOffsets[0], 304);
		assertEquals("OK runs the selected Help", RouletteScreen.helpMenu, menu());
	}

	@Test
	public void optionsTogglesTheSoundAndSetBetsOpensTheTable() throws Exception {
		press(KEY_2);
		MenuList options = menu();
		assertEquals("OPTIONS", text(options.items[0]));
		assertEquals(RouletteScreen.soundButton, options.items[1]);
		assertTrue(options.items[2] instanceof LineBar);
		assertEquals("0N", RouletteScreen.soundButton.text);
		// Sound starts on, and SELECT and the left soft key each toggle it.
		assertTrue(GameResources.soundPlayer.isPlaying());
		press(SELECT);
		assertEquals("0FF", RouletteScreen.soundButton.text);
		assertFalse(GameResources.soundPlayer.isPlaying());
		press(LEFT_SOFT);
		assertEquals("0N", RouletteScreen.soundButton.text);
		assertTrue(GameResources.soundPlayer.isPlaying());
		// DOWN passes over the separator to Set Bets.
		press(DOWN);
		assertEquals(3, options.selectedIndex);
		press(SELECT);
		assertEquals(4, GameEngine.currentScene);
	}

	@Test
	public void helpTopicsOpenTheirDialogsWithoutOkAndBackReturns() throws Exception {
		// Three DOWN presses and SELECT open the help menu. Inside the loop, SELECT opens the
		// selected topic, and RIGHT_SOFT then DOWN return and move to the next one.
		press(DOWN, DOWN, DOWN, SELECT);
		for (int topic = 0; topic < 2; topic++) {
			press(SELECT);
			assertEquals(RouletteScreen.betPanel, menu());
			assertEquals(GameResources.helpTopics[topic][0], text(menu().items[0]));
			// Newlines become spaces and runs of spaces collapse, because wrapping splits the
			// topic into lines that Phone.text joins again with single spaces.
			assertEquals(GameResources.helpTopics[topic][1].replace('\n', ' ').replaceAll(" +", " "),
					text(menu().items[1]).replaceAll(" +", " "));
			// The block's bottom must stay above 304 less half the height of image 6.
			assertTrue("ends above the soft keys", menu().positions[1][1] + menu().items[1].height
					<= 304 - BitmapFont.images[6].getHeight() / 2);
			assertEquals("OK is hidden", 1, RouletteScreen.leftSoftKey.label);
			press(RIGHT_SOFT, DOWN);
			assertEquals(RouletteScreen.helpMenu, menu());
		}
	}

	@Test
	public void aboutUsVisitsTheAddressItShows() throws Exception {
		press(KEY_3);
		assertEquals("ABOUT US", text(menu().items[0]));
		assertEquals("http://northwind.example", text(menu().items[2]));
		press(LEFT_SOFT);
		// said polls MicroEmulator's messages for up to 100 rounds of 50 ms.
		assertTrue(said("http://northwind.example"));
	}

	@Test
	public void playForCashAsksTheAgeThenOpensPfrUrl() throws Exception {
		press(KEY_5);
		assertEquals("Play For Cash", text(menu().items[0]));
		press(RIGHT_SOFT);
		assertEquals(RouletteScreen.mainMenu, menu());
		// The second time, the left soft key accepts, and the address comes from the pfrURL
		// property of the test JAD.
		press(KEY_5, LEFT_SOFT);
		assertTrue(said("http://127.0.0.1:8/pfr"));
	}

	/**
	 * A width of one pixel fits no glyph. The timeout fails the test if wrapping never returns.
	 */
	@Test(timeout = 10000)
	public void aCharacterWiderThanTheLineStillTakesALine() {
		assertArrayEquals(new String[] {"a", "b"}, BitmapFont.wrapText(11, "ab", 1));
	}

	@Test
	public void aDigitPassesAButtonThatIsNotItsOwn() throws Exception {
		final MenuList list = new MenuList(2);
		Button button = new Button();
		button.id = 7;
		list.addItem(button, 0, 0);
		// Component measures its label through BitmapFont, so it is built and renumbered on the
		// event thread between frames.
		run(new Runnable() {
			public void run() {
				list.addItem(new Component(0, null), 0, 1);
				list.renumberItems();
			}
		});
		// The button keeps id 7 and the component is found by its number 1, so neither lookup
		// lands on the other.
		assertEquals(1, list.findIndexById(1));
		assertEquals(0, list.findIndexById(7));
	}

	@Test
	public void theKeypadNoticePaintsWithoutItsBackgroundImage() throws Exception {
		final RuntimeException[] thrown = {null};
		// The exception is kept in thrown because one raised on the event thread would not reach
		// the test thread. The finally block puts the image back for later tests.
		run(new Runnable() {
			public void run() {
				Image background = GameResources.menuBackground;
				GameResources.menuBackground = null;
				try {
					RouletteScreen.paintKeypadNotice();
				} catch (RuntimeException e) {
					thrown[0] = e;
				} finally {
					GameResources.menuBackground = background;
				}
			}
		});
		assertEquals(null, thrown[0]);
	}
}
