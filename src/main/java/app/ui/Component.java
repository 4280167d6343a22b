package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The numbered menu button: its number, the button image, its label and the value beside it.
 */
public final class Component extends ActionItem {
	public static String[] labels;
	public static Image buttonImage;
	public static int numberFont, numberDisabledFont, selectedFont, disabledFont;
	public static int lineColor;
	public static int marginWidth, contentWidth;
	// Its number as MenuList.renumberItems writes it; "-1" shows no number.
	public String number = "0";
	public int indent, labelWidth, extra;
	private String label;

	public Component(String label) {
		this.label = label;
		kind = 1;
		enabled = true;
		refresh();
	}

	public Component(int id, String text) {
		// id indexes labels, so labels must be set before this constructor runs.
		this(labels[id]);
		this.id = id;
		this.text = text;
	}

	/**
	 * Measures the button: room for the number, and the label width that syncMaxValue shares.
	 */
	public void refresh() {
		// The number column is sized to one "9" digit plus the margin.
		indent = BitmapFont.textWidth("9", numberFont) + marginWidth;
		labelWidth = BitmapFont.textWidth(label, 0);
		width = contentWidth;
		// Without a button image, the height falls back to that of the first font image.
		height = buttonImage != null ? buttonImage.getHeight() : BitmapFont.images[0].getHeight();
	}

	public void paint() {
		beginPaint();
		// A pressed button is drawn one pixel right and one pixel down.
		int y = height >> 1, shift = pressed ? 1 : 0;
		if (!number.equals("-1"))
			BitmapFont.drawText(enabled ? numberFont : numberDisabledFont, number, 0, y, Graphics.LEFT | Graphics.VCENTER);
		if (buttonImage != null) BitmapFont.graphics.drawImage(buttonImage, indent + shift, shift, Graphics.TOP | Graphics.LEFT);
		// Disabled takes precedence over focused; otherwise font 0 is used.
		int font = !enabled ? disabledFont : focused ? selectedFont : 0;
		int x = indent + marginWidth + shift;
		BitmapFont.drawText(font, label, x, y + shift, Graphics.LEFT | Graphics.VCENTER);
		if (text != null)
			BitmapFont.drawText(font, text, x + labelWidth + spacing, y + shift, Graphics.LEFT | Graphics.VCENTER);
	}
}
