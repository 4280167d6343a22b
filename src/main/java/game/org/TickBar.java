/*
 * Square-cell bar that gains one cell per 200 ms of painting and restarts when full.
 */
package game.org;

import app.ui.BaseWidget;
import app.ui.BitmapFont;

public final class TickBar extends BaseWidget {
	public int color, cellSize, cellGap;
	private int intervalMs = 200;
	private long lastTickTime = 0L;
	public int ticks = 0;

	public final void paint() {
		beginPaint();
		long now;
		if ((now = System.currentTimeMillis()) > this.lastTickTime + intervalMs) {
			++ticks;
			this.lastTickTime = now;
		}
		// For example, with cell 4, gap 2 and width 30, five ticks use 30 and are drawn, while the
		// sixth exceeds the width and resets to zero.
		if (ticks * ((cellSize + cellGap)) > width) this.ticks = 0;
		BitmapFont.graphics.setColor(this.color);
		for (int n = 0; n < this.ticks; ++n)
			BitmapFont.graphics.fillRect(n * (this.cellSize + this.cellGap), 0, this.cellSize, this.cellSize);
		BitmapFont.ready = true;
	}
}
