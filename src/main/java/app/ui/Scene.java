package app.ui;

/**
 * One screen of the game; GameEngine paints the current scene and hands it the input.
 */
public abstract class Scene {
	public abstract void paint();

	/**
	 * Input handlers do nothing unless a scene overrides them; GameEngine repaints after each one.
	 */
	public void keyPressed(int keyCode) {}

	public void keyReleased(int keyCode) {}

	public void pointerPressed(int x, int y) {}

	public void pointerReleased(int x, int y) {}

	/**
	 * Called by GameEngine.showScene when this scene is shown, and by the menu actions when
	 * the menu scene changes its menu.
	 */
	public void relayout() {}
}
