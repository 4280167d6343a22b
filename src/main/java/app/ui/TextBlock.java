/*
 * Wraps text with BitmapFont at a requested width, sizes the widget to the wrapped lines, and
 * paints them as one aligned block with an optional glyph or font row.
 */
package app.ui;

public final class TextBlock extends BaseWidget {
	private String[] lines = null;
	private int fontIndex;
	private int lineGap = 0;

	public TextBlock(String text, int width, int font) {
		layout(font, text, width);
	}

	public TextBlock(String text, int width, int font, int line_gap) {
		lineGap = line_gap;
		layout(font,text,width);
	}

	private void layout(int font, String text, int width) {
		int lc = 1;
		fontIndex = font;
		lines = BitmapFont.wrapText(font, text, width);
		// Minus one keeps paint from drawing a glyph until one is set.
		glyphIndex = -1;

		if (lines != null) {
			lc = lines.length;

			for (int i=0; i<lines.length; ++i) {
				int tmp;

				if ((tmp = BitmapFont.textWidth(lines[i], font)) > this.width) {
					this.width = tmp;
				}
			}
		} else {
			this.width = width;
		}

		// With 3 lines, a 10-pixel font and gap 2, height is 30 + 4 = 34.
		height = lc * BitmapFont.images[font].getHeight() + (lc - 1) * lineGap;
	}

	public final void paint() {
		if (lines != null)
			BitmapFont.drawLines(fontIndex, lines, 0, 0, lineGap, align);

		// Glyph values above 999 select a whole row of the font image
		if (glyphIndex > 999)
			BitmapFont.drawRow(fontIndex, glyphIndex - 1000, 0, 0, align);
		else if (glyphIndex > -1)
			BitmapFont.drawFrame(fontIndex, glyphIndex, 0, 0, align);
	}
}
