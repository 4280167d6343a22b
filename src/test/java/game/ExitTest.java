/*
 * Drives the running MIDlet through the exit path. The right soft key opens the exit dialog and a
 * second press cancels back to the main menu; right soft followed by left soft then confirms and
 * ends the MIDlet.
 */
package game;

import static game.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.org.SP_MIDlet;
import game.roulette.RouletteScreen;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitAsksFirstThenEndsTheMidlet() throws Exception {
		start();
		press(RIGHT_SOFT);
		assertEquals(RouletteScreen.betPanel, RouletteScreen.activeTable);
		assertEquals("EXIT THE GAME", text(RouletteScreen.betPanel.items[0]).trim());
		press(RIGHT_SOFT);
		assertEquals(RouletteScreen.mainMenu, RouletteScreen.activeTable);
		press(RIGHT_SOFT, LEFT_SOFT);
		// MicroEmulator goes back to its launcher once the MIDlet has ended.
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof SP_MIDlet);
	}
}
