/*
 * Widget that paints lineCount horizontal lines two pixels apart, centred within its height.
 */
package game.org;

import app.ui.BaseWidget;
import app.ui.BitmapFont;
import app.ui.Component;

import game.GameLayout;

public final class LineBar extends BaseWidget {
	private int lineCount = 2;

	public LineBar() {
		// Width is 70% of the panel width, e.g. 100 gives 70.
		width = GameLayout.panelWidth * 7 / 10;
		height = 3;
	}

	// Paint lines, vertically centred
	public final void paint() {
		if (width == 0) return;
		beginPaint();
		BitmapFont.graphics.setColor(Component.lineColor);
		// With height 3 and two lines the span is 3 pixels, so top is 0 and the lines fall on rows
		// 0 and 2.
		int top = height - ((lineCount << 1) - 1) >> 1;
		for (int i = 0; i < lineCount; ++i) {
			BitmapFont.graphics.drawLine(0, (i << 1) + top, width - 1, (i << 1) + top);
		}
	}
}
