/*
 * Lets the player type an item's text in the phone's own text box. edit stores the target item and
 * the box in static fields and shows the box; the OK command later reads both back and returns the
 * display to the game canvas.
 */
package app.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Takes the text of an editable item in the phone's own text box.
 */
public final class InputForm implements CommandListener {
	private static TextBox box;
	private static ActionItem item;

	public static void edit(ActionItem target) {
		item = target;
		box = new TextBox("", "", 64, TextField.ANY);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.setCommandListener(new InputForm());
		GameEngine.display.setCurrent(box);
	}

	public void commandAction(Command c, Displayable d) {
		String typed = box.getString();
		// The typed text is appended to the item's existing text. insertChar drops each character
		// when the item is not editable.
		for (int i = 0; i < typed.length(); i++) item.insertChar(typed.charAt(i));
		GameEngine.display.setCurrent(GameEngine.instance);
	}
}
