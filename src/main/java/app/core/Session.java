package app.core;

/**
 * State of the player's session, shared by the MIDlet and the screens.
 */
public final class Session {
	/**
	 * These fields are static, so one value serves the whole MIDlet and nothing here resets it.
	 */
	public static int state;
	public static boolean connected;
	public static String errorPrefix;
}
