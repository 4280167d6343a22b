/*
 * Runs the roulette menu scene: it builds the main, options, help and about lists, holds the two
 * soft keys, and sends keys and touches to whichever list activeTable points at. The constructor
 * fills each list and then renumbers, refreshes, lays out and focuses it; it also creates
 * TableScreen as scene 4 and the two alert commands. paint draws the background, header, footer
 * and soft keys, then paints the active list, or drops the main menu items in one by one. Touches
 * are mapped to items or soft-key areas and sent on as key events, so keyPressed and keyReleased
 * hold the selection rules; all state is static and shared with the commands.
 */
package game.roulette;

import app.action.Action;
import app.ui.ActionItem;
import app.ui.BitmapFont;
import app.ui.Component;
import app.ui.GameEngine;
import app.ui.InputForm;
import app.ui.MenuList;
import app.ui.Scene;
import app.ui.TextBlock;
import app.ui.WidgetType;
import game.GameLayout;
import game.action.BackAction;
import game.action.LegalAgeAction;
import game.action.MenuAction;
import game.action.SelectAction;
import game.org.GameResources;
import game.org.GameUI;
import game.org.LineBar;
import javax.microedition.lcdui.Canvas;

public final class RouletteScreen extends Scene {
    /**
     * paint, the pointer handlers and the key handlers all act on this list; the constructor sets
     * it to mainMenu.
     */
    public static MenuList activeTable;
    public static MenuList mainMenu;
    public static MenuList betPanel;
    public static MenuList optionsMenu;

    public static MenuList helpMenu;
    private static MenuList aboutPanel;
    private static Component sideButton;
    public static Component soundButton;
    private static Component pfrButton;
    private static Component rouletteButton;
    private static Component infoButton;

    public static Action backAction;

    private static Action keypadHandler;

    public static WidgetType rightSoftKey;
    public static WidgetType leftSoftKey;
    /**
     * animationStep indexes dropOffsets for the item now dropping in; revealedCount counts the
     * main menu items already drawn in place.
     */
    private static int animationStep = 0;
    private static int revealedCount = 0;
    public static boolean frozen = false;
    /**
     * These are the per-frame vertical offsets of the dropping item: one screen height above its
     * slot, then 4 above, 1 below, then at rest. The array is built when the class initialises, so
     * screenHeight must be set before then.
     */
    private static int[] dropOffsets = { -BitmapFont.screenHeight, -4, 1, 0 };
    private static ToggleOffCommand minBetAlert;
    private static ToggleOnCommand balanceAlert;

    public RouletteScreen() {
	mainMenu = new MenuList(7);

	// Every list except mainMenu gets mainMenu as its parent; paint draws the header image only
	// for a list with a parent.
	betPanel = new MenuList(4, mainMenu);

	optionsMenu = new MenuList(6, mainMenu);

	helpMenu = new MenuList(8, mainMenu);
	aboutPanel = new MenuList(8, mainMenu);
	activeTable = mainMenu;

	backAction = new BackAction();
	keypadHandler = new SelectAction();

	leftSoftKey = new WidgetType(2);

	rightSoftKey = new WidgetType(7);
	rightSoftKey.action = backAction;
	leftSoftKey.visible = true;
	rightSoftKey.visible = true;

	optionsMenu.addItem(new TextBlock(GameUI.commonLabels[0], BitmapFont.screenWidth, GameResources.titleFont), BitmapFont.screenWidth >> 1, optionsMenu.itemCount);
	optionsMenu.items[0].align = 3;

	// Sound setting
	String sound = GameEngine.readSetting("Sound", "0").equals("1") ? "1" : "0";
	// Any stored value other than "1" counts as off. The sound button, its divider line and music
	// playback exist only when the setting is on; otherwise soundButton is not created here.
	if (sound.equals("1")) {
	    soundButton = new Component(7, "0N");
	    optionsMenu.addItem(soundButton, 0, optionsMenu.itemCount);
	    soundButton.enabled = true;
	    GameResources.soundPlayer.play(GameResources.music);
	    soundButton.action = new SoundToggleCommand();
	    optionsMenu.addItem(new LineBar(), 0, optionsMenu.itemCount);
	    // The divider line is given the sound button's width.
	    optionsMenu.items[optionsMenu.itemCount - 1].width = soundButton.width;
	}

	// Resources are prepared before optionsMenu is measured and laid out.
	GameResources.buildSideMenus();
	// This runs after buildSideMenus, so the measurements and the focus see the final set of
	// items.
	optionsMenu.refreshAll();
	optionsMenu.renumberItems();
	optionsMenu.syncMaxValue();
	optionsMenu.layoutHorizontal(28, 5);
	optionsMenu.layoutVertical(76, 4);
	optionsMenu.focusFirst();

	// Starts at 1, so the first item of helpMenu keeps its own enabled state.
	for (int i = 1; i < helpMenu.itemCount; i++) {
	    helpMenu.items[i].enabled = true;
	}

	helpMenu.renumberItems();
	helpMenu.refreshAll();
	helpMenu.layoutVertical(76, 4);
	helpMenu.layoutHorizontal(28, 10);
	helpMenu.focusFirst();

	// The title row is placed at half the screen width; selecting it runs InfoCommand.
	aboutPanel.addItem(new TextBlock(GameUI.commonLabels[14], BitmapFont.screenWidth, GameResources.titleFont), BitmapFont.screenWidth >> 1, aboutPanel.itemCount);
	aboutPanel.items[0].align = 3;
	aboutPanel.items[0].action = new InfoCommand();

	// Info text rows are wrapped to GameLayout.panelWidth and take no position offset.
	aboutPanel.addItem(new TextBlock("Northwind Games is a leading provider of interactive gaming solutions.\nVisit", GameLayout.panelWidth, 11), 0, aboutPanel.itemCount);
	aboutPanel.addItem(new TextBlock("http://northwind.example", GameLayout.panelWidth, 10), 0, aboutPanel.itemCount);
	aboutPanel.addItem(new TextBlock("for more mobile gaming excitement.", GameLayout.panelWidth, 11), 0, aboutPanel.itemCount);
	aboutPanel.renumberItems();
	aboutPanel.refreshAll();
	aboutPanel.layoutVertical(76, 4);
	aboutPanel.layoutHorizontal(28, 10);
	aboutPanel.focusFirst();

	// Main menu order is the game entry at index 0, then the options, about and help buttons (ids
	// 1, 23 and 2), with the optional id 22 button last.
	mainMenu.addItem(new Component(0, null), 0, mainMenu.itemCount);
	mainMenu.items[mainMenu.itemCount - 1].action = new ShowGameCommand();

	sideButton = new Component(1, null);
	mainMenu.addItem(sideButton, 0, mainMenu.itemCount);
	sideButton.action = new MenuAction(optionsMenu);

	infoButton = new Component(23, null);

	infoButton.action = new MenuAction(aboutPanel);
	mainMenu.addItem(infoButton, 0, mainMenu.itemCount);

	rouletteButton = new Component(2, null);
	rouletteButton.action = new MenuAction(helpMenu);
	mainMenu.addItem(rouletteButton, 0, mainMenu.itemCount);

	// Only offered when the pfrURL application property is set
	String pfrURL;
	// A value of two characters or fewer is treated as unset.
	if ((pfrURL = GameEngine.midlet.getAppProperty("pfrURL")) != null && pfrURL.length() > 2) {
	    pfrButton = new Component(22, null);
	    pfrButton.action = new LegalAgeAction();
	    mainMenu.addItem(pfrButton, 0, mainMenu.itemCount);
	}

	// Every main menu item is enabled, including the optional one when it exists.
	for (int i = 0; i < mainMenu.itemCount; i++) {
	    mainMenu.items[i].enabled = true;
	}
	// keyPressed scrolls to a digit-selected item only when viewBounds[3] exceeds scrollState[3].
	// Setting scrollState[3] to the screen height means mainMenu scrolls only when its content is
	// taller than the screen.
	mainMenu.scrollState[3] = BitmapFont.screenHeight;
	mainMenu.refreshAll();
	mainMenu.renumberItems();
	mainMenu.layoutHorizontal(28, 5);
	mainMenu.layoutVertical(86, GameResources.menuSpacing);
	mainMenu.focusFirst();
	mainMenu.scrollState[1] = 0;
	helpMenu.scrollState[1] = 0;
	optionsMenu.scrollState[1] = 0;

	// The table scene is built here, so it exists before any command shows scene 4.
	GameEngine.scenes[4] = new TableScreen();
	// The two alert actions are created once and reused for each dialog.
	minBetAlert = new ToggleOffCommand();
	balanceAlert = new ToggleOnCommand();
    }

    public final void paint() {
	// A touch device showing its keypad leaves too little room for the screen
	if (GameEngine.touchScreen && GameEngine.instance.getHeight() < 200) {
	    paintKeypadNotice();
	    return;
	}
	// The translation is reset to the absolute origin and the clip is widened to the full screen,
	// because earlier drawing can leave either of them changed.
	BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
	BitmapFont.graphics.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
	if (GameResources.menuBackground != null) {
	    // The image is anchored with 20 (TOP|LEFT), so its bottom edge sits paletteColors.length
	    // pixels above the screen bottom.
	    BitmapFont.graphics.drawImage(GameResources.menuBackground, 0, BitmapFont.screenHeight - GameLayout.paletteColors.length - GameResources.menuBackground.getHeight(), 20);
	} else {
	    BitmapFont.graphics.setColor(GameUI.panelColor);
	    BitmapFont.graphics.fillRect(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
	}

	if (activeTable.parent != null && GameResources.headerImage != null) {
	    BitmapFont.graphics.drawImage(GameResources.headerImage, 0, 0, 20);
	}
	GameEngine.paintFooter();

	if (rightSoftKey.visible) {
	    // Soft keys are drawn at y 304 in absolute coordinates: the right key at column 3 and the
	    // left key at column 0.
	    BitmapFont.graphics.translate(GameUI.columnOffsets[3] - BitmapFont.graphics.getTranslateX(), 304 - BitmapFont.graphics.getTranslateY());
	    rightSoftKey.paint();
	}
	// The left soft key is hidden by label 1 rather than by its visible flag.
	if (leftSoftKey.label != 1) {
	    BitmapFont.graphics.translate(GameUI.columnOffsets[0] - BitmapFont.graphics.getTranslateX(), 304 - BitmapFont.graphics.getTranslateY());
	    leftSoftKey.paint();
	    BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
	}
	// When not frozen every item is shown at once; relayout sets frozen on the main menu so the
	// drop-in plays from item 0.
	if (!frozen) {
	    revealedCount = activeTable.itemCount;
	}
	if (activeTable == mainMenu) {
	    // Items already revealed are drawn in their slots, from the last down to index 0.
	    for (int i = revealedCount - 1; i > -1; i--) {
		BitmapFont.graphics.translate(activeTable.positions[i][0] - BitmapFont.graphics.getTranslateX(), activeTable.positions[i][1] - BitmapFont.graphics.getTranslateY());
		activeTable.items[i].paint();
	    }
	    // The main menu items drop in one after another
	    if (revealedCount < activeTable.itemCount) {
		// With 5 items and revealedCount 2, item 2 is drawn at its slot plus
		// dropOffsets[animationStep]. After four frames the step wraps to 0 and revealedCount
		// becomes 3, until all 5 are drawn in place.
		BitmapFont.graphics.translate(activeTable.positions[revealedCount][0] - BitmapFont.graphics.getTranslateX(), activeTable.positions[revealedCount][1] - BitmapFont.graphics.getTranslateY() + dropOffsets[animationStep]);
		activeTable.items[revealedCount].paint();
		if (++animationStep >= dropOffsets.length) {
		    animationStep = 0;
		    revealedCount++;
		}
		// BitmapFont.ready is set only while an item is still dropping, and paint returns here.
		BitmapFont.ready = true;
		return;
	    }
	} else {
	    activeTable.paint();
	}
    }

    /**
     * This notice is drawn instead of the menu when a touch device reports a height under 200. The
     * wrapped message is built once and kept in GameUI.messageLines.
     */
    public static void paintKeypadNotice() {
	BitmapFont.graphics.translate(-BitmapFont.graphics.getTranslateX(), -BitmapFont.graphics.getTranslateY());
	BitmapFont.graphics.setClip(0, 0, BitmapFont.screenWidth, BitmapFont.screenHeight);
	// As in paint, a missing background image is not drawn.
	if (GameResources.menuBackground != null) {
	    BitmapFont.graphics.drawImage(GameResources.menuBackground, 0, BitmapFont.screenHeight - GameLayout.paletteColors.length - GameResources.menuBackground.getHeight(), 20);
	}

	if (GameUI.messageLines == null) {
	    GameUI.messageLines = BitmapFont.wrapText(11, "In order to play European Roulette, you must hide your keypad.\nTo hide, go to menu option \'View\' and select \'Hide keypad\'.", GameLayout.panelWidth);
	}
	BitmapFont.drawLines(11, GameUI.messageLines, 28, 86, 2, 20);
    }

    /**
     * 
     * @see #pointerReleased(int, int)
     */
    public final void pointerPressed(int x, int y) {
	// While the keypad notice is shown, touches are ignored, as paint does.
	if (GameEngine.touchScreen && GameEngine.instance.getHeight() < 200) {
	    return;
	}
	int h = 0;
	// A hit on an ActionItem moves activation to it, deactivating the previous selection if that
	// was an ActionItem too, and selects it without firing. Any other enabled item is selected and
	// pressed as FIRE.
	if ((h = (activeTable).itemAt(x, y)) > -1) {

	    if ((activeTable).items[h] instanceof ActionItem) {
		if ((activeTable).selectedIndex != h && (activeTable).items[(activeTable).selectedIndex] instanceof ActionItem) {
		    ((ActionItem) (activeTable).items[(activeTable).selectedIndex]).deactivate();
		}
		((ActionItem) (activeTable).items[h]).activate(0);

		(activeTable).setSelectedIndex(h, true);
		(activeTable).focusedIndex = h;
		return;
	    } else if ((activeTable).items[h].enabled) {
		(activeTable).setSelectedIndex(h, true);
		keyPressed(Canvas.FIRE);
	    }
	    return;
	} else {

	    // Soft-key hit boxes are a quarter of image 6's width wide and its full height tall, and
	    // the touch point is shifted by half of each first. With a 120x30 image, a touch at
	    // (columnOffsets[0]+10, 300) becomes (+25, 315) and falls inside the box spanning y 304 to
	    // 334.
	    int xOffset = BitmapFont.images[6].getWidth() / 4;
	    int yOffset = BitmapFont.images[6].getHeight();
	    int i = x + (xOffset >> 1);
	    int c = y + (yOffset >> 1);

	    if (i >= GameUI.columnOffsets[0] && c >= 304 && i <= GameUI.columnOffsets[0] + xOffset && c <= yOffset + 304 && rightSoftKey.visible) {
		keyPressed(3);
	    } else if (i >= GameUI.columnOffsets[3] && c >= 304 && i <= GameUI.columnOffsets[3] + xOffset && c <= yOffset + 304 && leftSoftKey.visible) {
		keyPressed(4);
	    }

	    return;
	}
    }

    /**
     * 
     * @see #pointerPressed(int, int)
     */
    public final void pointerReleased(int x, int y) {
	if (GameEngine.touchScreen && GameEngine.instance.getHeight() < 200) {
	    return;
	}
	int h = 0;
	if ((h = (activeTable).itemAt(x, y)) > -1) {
	    // The editor opens when the currently selected item is editable, whichever item was hit;
	    // editable items must be ActionItems for the cast to hold.
	    if ((activeTable).items[(activeTable).selectedIndex].editable) {
		InputForm.edit(((ActionItem) (activeTable).items[(activeTable).selectedIndex]));
		return;
	    } else if ((activeTable).items[h].enabled) {
		keyReleased(Canvas.FIRE);
	    }

	} else {

	    int xOffset = BitmapFont.images[6].getWidth() / 4;
	    int yOffset = BitmapFont.images[6].getHeight();
	    int i = x + (xOffset >> 1);
	    int c = y + (yOffset >> 1);

	    if (i >= GameUI.columnOffsets[0] && c >= 304 && i <= GameUI.columnOffsets[0] + xOffset && c <= yOffset + 304 && rightSoftKey.visible) {
		keyReleased(3);
	    } else if (i >= GameUI.columnOffsets[3] && c >= 304 && i <= GameUI.columnOffsets[3] + xOffset && c <= yOffset + 304 && leftSoftKey.visible) {
		keyReleased(4);
	    }

	    return;
	}
    }

    public final void keyPressed(int keyCode) {
	if (GameEngine.touchScreen && GameEngine.instance.getHeight() < 200) {
	    return;
	}
	// Key 4 presses the right soft key, and also the last list item when its id is 4 or 8.
	if (4 == keyCode) {
	    if (rightSoftKey.visible) {
		rightSoftKey.pressed = true;
		if (4 == (activeTable).items[(activeTable).itemCount - 1].id || 8 == (activeTable).items[(activeTable).itemCount - 1].id) {
		    (activeTable).setSelectedIndex((activeTable).itemCount - 1, true);
		    (activeTable).setPressed(true);
		}
	    }

	    return;
	} else if (3 == keyCode) {
	    // Label 1 marks the left soft key as inactive, so key 3 does nothing.
	    if (leftSoftKey.label == 1) {
		return;
	    }

	    leftSoftKey.pressed = true;
	    // With no soft-key action, key 3 presses the selected list item instead, and keyReleased
	    // then runs that item's action.
	    if ((leftSoftKey).action == null) {
		(activeTable).setPressed(true);
	    }
	    return;
	}

	if (Canvas.FIRE == keyCode) {
	    (activeTable).setPressed(true);
	    // The left soft key copies the pressed state that the list gave its selected item.
	    leftSoftKey.pressed = (activeTable).items[(activeTable).selectedIndex].pressed;

	    return;
	} else if (Canvas.UP == keyCode) {
	    (activeTable).navigate((activeTable).items[(activeTable).selectedIndex].up);
	    return;
	} else if (Canvas.DOWN == keyCode) {
	    (activeTable).navigate((activeTable).items[(activeTable).selectedIndex].down);
	    return;
	} else if (Canvas.LEFT == keyCode) {
	    (activeTable).navigate((activeTable).items[(activeTable).selectedIndex].left);
	    return;
	} else if (Canvas.RIGHT == keyCode) {
	    (activeTable).navigate((activeTable).items[(activeTable).selectedIndex].right);
	    return;
	} else if ((keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) || keyCode == Canvas.KEY_POUND || keyCode == 7) {
	    // Digits map to item ids 0 to 9, so KEY_NUM5 (53) looks up id 5. Pound and key code 7 both
	    // look up the id Canvas.KEY_POUND (35).
	    int b = keyCode - Canvas.KEY_NUM0;
	    if (keyCode == Canvas.KEY_POUND || keyCode == 7) {
		b = Canvas.KEY_POUND;
	    }
	    int i = 0;
	    if ((i = (activeTable).findIndexById(b)) > -1) {
		if ((activeTable).items[i].enabled) {
		    (activeTable).setSelectedIndex(i, true);
		    // The item is scrolled into view, if hidden, only when the list content is taller than
		    // scrollState[3].
		    if ((activeTable).viewBounds[3] > (activeTable).scrollState[3]) {
			if (!(activeTable).isItemVisible((activeTable).selectedIndex)) {
			    (activeTable).scrollToItem((activeTable).selectedIndex);
			}
		    }
		    (activeTable).setPressed(true);
		    if (i + 1 == (activeTable).items.length && 4 == (activeTable).items[(activeTable).itemCount - 1].id) {
			rightSoftKey.pressed = true;

			return;
		    } else {
			if ((leftSoftKey).action == null) {
			    leftSoftKey.pressed = true;
			}
		    }
		}
	    }
	}
    }

    public final void keyReleased(int keyCode) {
	// Every release first clears both soft keys and the list's pressed state, whatever the key.
	rightSoftKey.pressed = false;
	leftSoftKey.pressed = false;
	(activeTable).setPressed(false);
	// When key capture is requested and nothing has been captured yet (-255), the released key
	// code is stored.
	if (GameEngine.capturedKey == -255 && GameEngine.captureKey) {
	    GameEngine.capturedKey = keyCode;
	}

	if (4 == keyCode) {
	    if (rightSoftKey.visible) {
		// The constructor sets rightSoftKey.action to backAction.
		rightSoftKey.action.execute();
	    }
	    return;
	} else if (3 == keyCode) {

	    if (leftSoftKey.label == 1) {
		return;
	    }

	    if ((leftSoftKey).action != null) {
		(leftSoftKey).action.execute();
	    } else {

		if ((activeTable).items[(activeTable).selectedIndex].action != null) {
		    (activeTable).items[(activeTable).selectedIndex].action.execute();
		}
	    }
	    return;
	} else if (Canvas.FIRE == keyCode) {
	    if ((activeTable).items[(activeTable).selectedIndex].action != null) {
		(activeTable).items[(activeTable).selectedIndex].action.execute();
	    }
	    return;
	}

	switch (keyCode) {
	case Canvas.KEY_NUM0:
	case Canvas.KEY_NUM1:
	case Canvas.KEY_NUM2:
	case Canvas.KEY_NUM3:
	case Canvas.KEY_NUM4:
	case Canvas.KEY_NUM5:
	case Canvas.KEY_NUM6:
	case Canvas.KEY_NUM7:
	case Canvas.KEY_NUM8:
	case Canvas.KEY_NUM9:
	    int i = 0;
	    // A digit runs an item's action only if that item is already selected, which keyPressed
	    // does for the same key. A digit with no matching id goes to typeKey for text entry.
	    if ((i = (activeTable).findIndexById(keyCode - Canvas.KEY_NUM0)) > -1) {
		if (i == (activeTable).selectedIndex) {
		    if ((activeTable).items[(activeTable).selectedIndex].action != null) {
			(activeTable).items[(activeTable).selectedIndex].action.execute();
		    }
		}
	    } else {

		typeKey(keyCode);
	    }
	    return;
	default:
	    // On QWERTY devices pound types into the field; otherwise it runs keypadHandler, as key
	    // code 7 does in every case.
	    if (keyCode == Canvas.KEY_POUND) {
		if (GameEngine.qwertyInput) {
		    typeKey(keyCode);
		} else {
		    keypadHandler.execute();
		}
	    } else if (keyCode == 7) {
		keypadHandler.execute();
	    } else if (keyCode == Canvas.KEY_STAR) {

		if (GameEngine.qwertyInput) {
		    typeKey(keyCode);
		} else if ((activeTable).items[(activeTable).selectedIndex] instanceof ActionItem) {
		    // On keypad devices, star toggles the text cursor when the selected item is an
		    // ActionItem.
		    ActionItem.showCursor = !ActionItem.showCursor;
		    return;
		}

	    } else if (GameEngine.qwertyInput && GameEngine.keyMap != null) {
		typeKey(keyCode);
	    }
	    return;
	}
    }

    /**
     * Passes a key to the selected editable item, or runs the selected item's
     * action.
     * 
     * @see ActionItem#insertChar(char)
     * @see ActionItem#pressKey(char)
     * @see MenuList#focus(int)
     */
    private static void typeKey(int keyCode) {
	if ((activeTable).items[(activeTable).selectedIndex].editable) {
	    boolean i = false;
	    // QWERTY devices with a key map insert the character directly, while others go through
	    // pressKey; a true result moves focus along the item's right link.
	    if (GameEngine.qwertyInput && GameEngine.keyMap != null) {
		i = (((ActionItem) (activeTable).items[(activeTable).selectedIndex])).insertChar((char) keyCode);
	    } else {
		i = (((ActionItem) (activeTable).items[(activeTable).selectedIndex])).pressKey((char) keyCode);
	    }
	    if (i) {
		(activeTable).moveFocusByKey((activeTable).items[(activeTable).selectedIndex].right);
	    }
	} else if ((activeTable).items[(activeTable).selectedIndex] instanceof ActionItem) {
	    if ((activeTable).items[(activeTable).selectedIndex].action != null) {
		(activeTable).items[(activeTable).selectedIndex].action.execute();
	    }
	}
    }

    public final void relayout() {
	// Each relayout restarts the drop-in animation with a frame delay of 1. frozen is set only
	// while the main menu is active, and nothing in this class clears it.
	revealedCount = 0;
	animationStep = 0;
	GameEngine.setFrameDelay(1);
	BitmapFont.ready = true;
	if (activeTable == mainMenu) {
	    frozen = true;
	}
    }

    /**
     * Moves the selection of mainMenu, optionsMenu and helpMenu to the first
     * item when the selected item is disabled.
     */
    public static void validateSelections() {
	if (!mainMenu.items[mainMenu.selectedIndex].enabled) {
	    mainMenu.focusFirst();
	}

	if (!optionsMenu.items[optionsMenu.selectedIndex].enabled) {
	    optionsMenu.focusFirst();
	}
	if (!helpMenu.items[helpMenu.selectedIndex].enabled) {
	    helpMenu.focusFirst();
	}
    }

    /**
     * Refreshes the game resources and enables sideButton when the selected
     * item of optionsMenu is enabled.
     * 
     * @see GameResources#refresh(boolean)
     */
    public static void refreshSettings(boolean cycleSound) {
	GameResources.refresh(cycleSound);

	// This check runs after refresh, so it sees the enabled states that refresh leaves.
	if (!optionsMenu.items[optionsMenu.selectedIndex].enabled) {
	    optionsMenu.focusFirst();
	}

	sideButton.enabled = optionsMenu.items[optionsMenu.selectedIndex].enabled;
    }

    /**
     * The parameter shadows the activeTable field; leftSoftKey's action is always cleared, so key 3
     * falls through to the selected item.
     */
    public static void updateSoftkeys(MenuList activeTable) {
	leftSoftKey.label = 2;
	if (activeTable == mainMenu) {
	    rightSoftKey.label = 7;
	} else {
	    rightSoftKey.label = 1;
	}

	leftSoftKey.action = null;
    }

    public static void showCreditExceeded() {
	// Pressing OK runs balanceAlert, which resets the table with true.
	GameUI.showDialog("CREDIT EXCEEDED", "You do not have enough credits to place the minimum bet. Press OK to start a new game.", balanceAlert);
	// Label 0 is set after the dialog so it replaces the right soft key's label for the dialog.
	rightSoftKey.label = 0;
    }

    public static void showBetExceeded() {
	// Pressing OK runs minBetAlert, which resets the table with false.
	GameUI.showDialog("BET EXCEEDED", "Your bet exceeds your balance.\nPress OK to place the minimum bet.", minBetAlert);
	rightSoftKey.label = 0;
    }
}
