package app.core;

import java.util.Random;

/**
 * Source of the wheel's randomness.
 */
public final class Clock {
	private final Random random = new Random();

	/**
	 * A random int over the whole int range.
	 */
	public int read() {
		// The value can be negative, so callers must allow for a negative remainder.
		return random.nextInt();
	}
}
