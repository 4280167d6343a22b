package app.ui;

/**
 * A menu item that the player activates; it may take typed text.
 */
public abstract class ActionItem extends BaseWidget {
	public static boolean showCursor;
	public static int spacing = 4;
	public static int aboutLabel, rulesLabel;
	// Kind 0 with no value only leads to its target step (SelectAction).
	public int kind;
	public boolean hasValue;
	public int target;
	public String text;

	public void activate() {
		if (action != null) action.execute();
	}

	/**
	 * A touch on the item: it shows pressed until the release runs it.
	 */
	public void activate(int position) {
		pressed = true;
	}

	public void deactivate() {
		pressed = false;
	}

	/**
	 * Adds a typed character to the text; true moves focus on.
	 */
	public boolean insertChar(char c) {
		// Items that are not editable ignore typed characters and keep their text.
		if (!editable) return false;
		text = text == null ? String.valueOf(c) : text + c;
		// A null text starts with the character. This method never moves focus on, so it always
		// returns false.
		return false;
	}

	public boolean pressKey(char c) {
		return insertChar(c);
	}

	public void clearFocus() {
		pressed = false;
	}

	/**
	 * The key that brought focus here; true when the item used it.
	 */
	public boolean handleKey(int key) {
		// The base item uses no key.
		return false;
	}
}
