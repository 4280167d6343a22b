package app.core;

/**
 * The game's settings; the game keeps none beyond the app properties yet.
 */
public final class Settings {
}
