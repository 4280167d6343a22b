/*
 * Paints a push button through BitmapFont's shared graphics: a filled rectangle edged with
 * two-pixel line bands whose placement changes when pressed, then the button's glyph from font 0
 * centred on it, and a red outline while focused.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class Button extends BaseWidget {
	/**
	 * Added to height before halving, so the glyph centre sits one pixel lower: height 20 gives y
	 * 11, not 10.
	 */
	private static int baseOffset = 2;

	public final void paint() {
		if (!pressed) {
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.fillRect(0, 0, width, height);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(0, 0, 0, height - 1);
			BitmapFont.graphics.drawLine(0, 0, width - 1, 0);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(1, 1, 1, height - 3);
			BitmapFont.graphics.drawLine(1, 1, width - 3, 1);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(1, height - 1, width - 1, height - 1);
			BitmapFont.graphics.drawLine(width - 1, 1, width - 1, height - 1);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(2, height - 2, width - 2, height - 2);
			BitmapFont.graphics.drawLine(width - 2, 2, width - 2, height - 2);
		} else {
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.fillRect(0, 0, width, height);

			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(0, 0, 0, height - 2);
			BitmapFont.graphics.drawLine(0, 0, width - 2, 0);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(1, 1, 1, height - 3);
			BitmapFont.graphics.drawLine(1, 1, width - 3, 1);
			BitmapFont.graphics.setColor(0x000000);
			BitmapFont.graphics.drawLine(0, height - 1, width - 1, height - 1);
			BitmapFont.graphics.drawLine(width - 1, 0, width - 1, height - 1);
			BitmapFont.graphics.setColor(0x000000); 
			BitmapFont.graphics.drawLine(1, height - 2, width - 2, height - 2);
			BitmapFont.graphics.drawLine(width - 2, 1, width - 2, height - 2);
		}

		// Pressing shifts the glyph one pixel right and down; width 40, height 20 pressed gives
		// (21, 12).
		BitmapFont.drawFrame(0, glyphIndex, (width >> 1) + (pressed ? 1 : 0),
				((height + baseOffset) >> 1) + (pressed ? 1 : 0), Graphics.HCENTER | Graphics.VCENTER);

		if (focused) {
			BitmapFont.graphics.setColor(0xff0000);
			// drawRect covers its width plus one pixel, so the outline lies one pixel outside the
			// filled area on every side, from -1 to width.
			BitmapFont.graphics.drawRect(-1, -1, width + 1, height + 1);
		}
	}
}
