package app.ui;

import javax.microedition.lcdui.Graphics;

/**
 * A soft key or table button: a frame of the key image and its label, centred on its origin.
 */
public final class WidgetType extends BaseWidget {
	public static int iconFont, enabledFont, selectedFont, disabledFont;
	public static String[] softKeyLabels;
	// Index of the label in softKeyLabels.
	public int label;
	public boolean visible;

	public WidgetType(int label) {
		this.label = label;
		// The key image holds four frames side by side, and the widget is one frame wide.
		width = BitmapFont.images[iconFont].getWidth() / 4;
		height = BitmapFont.images[iconFont].getHeight();
	}

	public void paint() {
		// Frame 0 shows the key up and frame 1 shows it pressed; the label font follows the same
		// state.
		BitmapFont.drawFrame(iconFont, pressed ? 1 : 0, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
		BitmapFont.drawText(pressed ? selectedFont : enabledFont, softKeyLabels[label], 0, 0, Graphics.HCENTER | Graphics.VCENTER);
	}
}
