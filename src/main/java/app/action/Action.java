package app.action;

/**
 * What a menu item, soft key or dialog runs when it is chosen.
 */
public interface Action {
	/**
	 * Runs inside the input handler that chose it; the screen is repainted after that handler
	 * returns.
	 */
	void execute();
}
