/*
 * MIDlet entry point and frame loop. startApp sets up the engine once; run then paces frames,
 * repaints and queues itself again through callSerially. run also checks idleSince. After 175
 * seconds idle, it records each menu level's selection and calls validateSelections. It reopens
 * the main menu if an item at a recorded index is a Component that is not checked, or if the
 * current scene is above 2.
 */
package game.org;

import app.core.Session;
import app.ui.BitmapFont;
import app.ui.Component;
import app.ui.GameEngine;
import app.ui.MenuList;
import app.ui.Scene;
import game.action.MenuAction;
import game.roulette.LoadingScreen;
import game.roulette.RouletteScreen;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SP_MIDlet extends MIDlet implements Runnable {
	public static boolean started;
	private static long lastFrameTime;

	public SP_MIDlet() {
		started = false;
		lastFrameTime = 0L;
		new Session();
	}

	public void startApp() {
		Session.state = 0;
		// Setup runs only while started is false; run is entered once here before the flag is set.
		if (!started) {
			Session.connected = false;
			GameEngine.instance = new GameEngine(this);
			GameEngine.scenes = new Scene[5];
			GameEngine.currentScene = 1;  // Loading
			try {
				String js;
				if ((js = GameEngine.readSetting("KeyReleased", "0")) != null &&
						js.equals("0")) GameEngine.separateKeyRelease = true;
			} catch (Exception e) {}
			GameUI.initGameState();
			GameEngine.scenes[1] = new LoadingScreen();
			try {
				String ss;
				if ((ss = getAppProperty("EnableDoubleBuffer")) != null &&
						ss.equals("1")) GameEngine.systemDoubleBuffer = false;// Use manual double-buffer
				else GameEngine.systemDoubleBuffer = GameEngine.instance.isDoubleBuffered();
			} catch (Exception e) {
				GameEngine.systemDoubleBuffer = GameEngine.instance.isDoubleBuffered();
			}
			// Without system double buffering, drawing goes to a screen-sized off-screen image
			// through that image's graphics.
			if (!GameEngine.systemDoubleBuffer) {// Use manual double-buffer
				BitmapFont.image = Image.createImage(BitmapFont.screenWidth, BitmapFont.screenHeight);
				BitmapFont.graphics = BitmapFont.image.getGraphics();
			}

			GameEngine.display.setCurrent(GameEngine.instance);
			GameEngine.showScene(1);//Loading
			GameEngine.setFrameRate(30);
			run();
			started = true;
		}
	}

	public void pauseApp() {}

	public void destroyApp(boolean unconditional) {}

	public void run() {
        // A negative frame delay ends the loop, because the call that schedules the next frame is
        // never reached.
        if (GameEngine.frameDelay < 0) return; // cleanly terminate
        // minimum sleep time 
		long sleepTime = lastFrameTime + GameEngine.frameDelay - System.currentTimeMillis();
        // On the loading scene, a late frame still sleeps 100 ms.
        if (GameEngine.currentScene == 1 && sleepTime <= 0) sleepTime = 100;// Loading
		if (sleepTime > 0) {
			try { Thread.sleep(sleepTime); } catch (Exception e) {}
		}
        lastFrameTime =  System.currentTimeMillis();
        if (0 < GameUI.idleSince &&
        		System.currentTimeMillis() - GameUI.idleSince > 175000) {
			GameUI.idleSince = 0;
			int c = 0, d[];
			MenuList ml = RouletteScreen.activeTable;
			// The first walk counts the menu levels, so the array holds exactly one selected index
			// per level.
			do {
				c++;
			} while ((ml = ml.parent) != null);
			d = new int[c];
			ml = RouletteScreen.activeTable;
			c = 0;
			do {
				d[c++] = ml.selectedIndex;
			} while ((ml = ml.parent) != null);
			RouletteScreen.validateSelections();
			boolean soundDisabled = false;
			// Above scene 2, the main menu is reopened unconditionally.
			if (GameEngine.currentScene <= 2) {
				ml = RouletteScreen.activeTable;
				c = 0;
				do {
					if (ml.items[d[c]] instanceof Component &&
							!ml.items[d[c]].checked) {
						soundDisabled = true;
						break;
					}
					c++;
				} while ((ml = ml.parent) != null);
			} else soundDisabled = true;
			if (soundDisabled)
				MenuAction.openScreen(RouletteScreen.mainMenu);
			BitmapFont.ready = true;
		}
		GameEngine.instance.repaint();
		GameEngine.display.callSerially(this);
	}
}
