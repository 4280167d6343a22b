package app.ui;

import app.action.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Something a MenuList holds and paints at its position.
 */
public abstract class BaseWidget {
	public int width, height, align;
	public boolean pressed, focused, enabled, editable, checked;
	public int glyphIndex, row, id;
	// Steps that MenuList.navigate takes for each arrow key.
	public int up = -1, down = 1, left, right;
	public Action action;

	public int offsetX() {
		// HCENTER wins when both bits are set. For example, width 40 centred gives an offset of
		// -20.
		if ((align & Graphics.HCENTER) != 0) return -width / 2;
		return (align & Graphics.RIGHT) != 0 ? -width : 0;
	}

	public int offsetY() {
		if ((align & Graphics.VCENTER) != 0) return -height / 2;
		return (align & Graphics.BOTTOM) != 0 ? -height : 0;
	}

	/**
	 * Moves the origin to the widget's top left corner, as its align places it.
	 */
	protected void beginPaint() {
		// The translation stays on BitmapFont.graphics after paint, because nothing here restores
		// it.
		BitmapFont.graphics.translate(offsetX(), offsetY());
	}

	public abstract void paint();
}
