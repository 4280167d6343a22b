package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
	public static Image image;
	public static Graphics graphics;
	public static int screenWidth;
	public static int screenHeight;
	public static boolean ready = false;
	public static Image[] images;
	public static String[] charSets;
	public static String[][] narrowChars;

	private static char[][] glyphX = new char[60][];
	private static char[][] glyphWidth = new char[60][];
	public static char[] defaultWidth = new char[60];
	private static short[] charSpacing = new short[60];

	/**
	 *  Loads a previously recorded font file.
	 */
	public static final void loadFont(int target, Image font, String path) {
		Image img = font;

		images[target] = img;

		// A font that already has a character set keeps its metrics, and only the image is
		// replaced.
		if (charSets[target] != null)
			return;

		// Read the font configuration file
		InputStream fontfile = img.getClass().getResourceAsStream(path);
		DataInputStream fontReader = new DataInputStream(fontfile);

		try {
			// Read the length of the character set
			int charSetSize = fontReader.readInt();
			// Read the spacing between characters
			charSpacing[target] = (short) fontReader.readInt();

			// Allocate storage for unicode font character data
			char[] charSet = new char[charSetSize];
			char[] widthSet = new char[charSetSize];

			// Read the text values for each font character
			for (int i = 0; i < charSet.length; i++) {
				charSet[i] = fontReader.readChar();
			}

			// Read the widths for each font character
			for (int i = 0; i < widthSet.length; i++)
				widthSet[i] = fontReader.readChar();

			charSets[target] = String.valueOf(charSet);
			glyphWidth[target] = widthSet;
			glyphX[target] = new char[charSet.length];

		   int xp = 0;
		   // Reading element 0 throws when the file declares an empty character set.
		   int tmpWidth = glyphWidth[target][0];

		   // Record the pixel offset for each character
		   for (int i=0; i<charSet.length; ++i) {
				// Glyphs lie side by side in the image, so each offset is the sum of the widths
				// before it; widths 5, 3, 4 give offsets 0, 5, 8.
				glyphX[target][i] = (char)xp;
				xp += widthSet[i];

			   tmpWidth = Math.min(tmpWidth, widthSet[i]);
		   }

			// Default character width
		   defaultWidth[target] = (char)(tmpWidth + 1);

			fontReader.close();
			fontfile.close();
		} catch (IOException ex) {
			// On a read error the method returns with any arrays already assigned and without
			// closing the streams.
			return;
		}
	}
   
	/**
	 *  Duplicates a loaded PNG file to represent a new font having the 
	 *	same properties as the 'source' font.
	 */
	public static final void copyFont(int target, Image font, int source) {
		images[target] = font;

		// The tables are shared with the source font, not copied, so changing one changes both.
		charSets[target] = charSets[source];
		glyphWidth[target] = glyphWidth[source];
		glyphX[target] = glyphX[source];
		defaultWidth[target] = defaultWidth[source];
		charSpacing[target] = charSpacing[source];
   }

	/**
	 * Draws a single glyph of the font, aligned at the given position.
	 */
	public static final void drawFrame(int fontIndex, int glyphIndex, 
			int xpos, int ypos, int align) {
		int hf = images[fontIndex].getHeight();
		int wf = BitmapFont.glyphWidth(glyphIndex, fontIndex);

		if ((align & Graphics.HCENTER) == Graphics.HCENTER)
			xpos -= (wf >> 1);
		else if ((align & Graphics.RIGHT) == Graphics.RIGHT)
			xpos -= wf;

		if ((align & Graphics.VCENTER) == Graphics.VCENTER)
			ypos -= (hf >> 1);
		else if ((align & Graphics.BOTTOM) == Graphics.BOTTOM)
			ypos -= hf;

		// Don't draw glyphs that have an index less than zero
		if (-1 < glyphIndex) {
			// Glyphs that lie fully above or below the clip area are skipped.
			if (graphics.getClipY() +
					graphics.getClipHeight() < ypos) {
				return;
			} else if ((ypos + hf) < graphics.getClipY()) {
				return;
			}

			drawClipped(images[fontIndex], glyphX[fontIndex][glyphIndex], 0,
					glyphWidth[fontIndex][glyphIndex], hf, xpos, ypos);
		}
	}

	/**
	 * Draws the specified row from the indicated font.
	 */
	public static final void drawRow(int fontIndex, int rowIndex, 
			int xpos, int ypos, int align) {
		int wf = images[fontIndex].getWidth();
		// Rows are taken to be the image height divided by the number of characters in the set.
		int hf = images[fontIndex].getHeight() / charSets[fontIndex].length();

		if ((align & Graphics.HCENTER) == Graphics.HCENTER)
			xpos -= (wf >> 1);
		else if ((align & Graphics.RIGHT) == Graphics.RIGHT)
			xpos -= wf;

		if ((align & Graphics.VCENTER) == Graphics.VCENTER)
			ypos -= (hf >> 1);
		else if ((align & Graphics.BOTTOM) == Graphics.BOTTOM)
			ypos -= hf;

		// Don't draw glyphs that have an index less than zero
		if (-1 < rowIndex)
			drawClipped(images[fontIndex], 0, hf * rowIndex, wf, hf, xpos, ypos);
	}

	/**
	 * Draws the contents of the specified string using a known font definition.
	 */
	public static final void drawText(int fontIndex, String msg, int xpos, 
			int ypos, int align) {
		int hf = images[fontIndex].getHeight();
		int wf = BitmapFont.textWidth(msg, fontIndex);

		if ((align & Graphics.HCENTER) == Graphics.HCENTER)
			xpos -= (wf >> 1);
		else if ((align & Graphics.RIGHT) == Graphics.RIGHT)
			xpos -= wf;

		if ((align & Graphics.VCENTER) == Graphics.VCENTER)
			ypos -= (hf >> 1);
		else if ((align & Graphics.BOTTOM) == Graphics.BOTTOM)
			ypos -= hf;

		if (graphics.getClipY() +
				graphics.getClipHeight() < ypos) {
			return;
		} else if ((ypos + hf) < graphics.getClipY()) {
			return;
		}

		for (int i=0; i<msg.length(); ++i) {
			int gIdx = charSets[fontIndex].indexOf(msg.charAt(i));

			int wFont = charWidth(msg.charAt(i), fontIndex);

			// Characters not in the set draw nothing but still advance by the default width.
			if (gIdx > -1) {
				if (narrowChars[fontIndex] != null) {
					// Narrowed glyphs draw one extra pixel column
					drawClipped(images[fontIndex], glyphX[fontIndex][gIdx], 0, 
							wFont + ((wFont == (images[fontIndex].getWidth() /
								charSets[fontIndex].length())) ? 0 : 1), hf, xpos, ypos);
				} else {
					drawClipped(images[fontIndex], glyphX[fontIndex][gIdx], 0, 
							wFont, hf, xpos, ypos);
				}
			}

			// Spacing is added after every character, so the pen ends one spacing past the width
			// from textWidth.
			xpos += (wFont + charSpacing[fontIndex]);
		}
	}

	/**
	 * Retrieves the width of the specified character from the requested font.
	 */
	public static final int charWidth(char c, int fontIndex) {
		int width = 0, pos;

		if ((pos = charSets[fontIndex].indexOf(c)) > -1)
			width = glyphWidth(pos, fontIndex);
		else
			width = defaultWidth[fontIndex];

		return width;
	}

	/**
	 * Retrieves the width of the specified glyph from the requested font.
	 */
	public static final int glyphWidth(int glyphIndex, int fontIndex) {
		int width = 0;

		// Create the X-offset and width table for fonts whose image is 
		// divided into equal-width cells.
		if (glyphX[fontIndex] == null) {
			glyphX[fontIndex] = new char[charSets[fontIndex].length()];
			glyphWidth[fontIndex] = new char[charSets[fontIndex].length()];
			
			// With an image 100 wide and 10 characters, each cell is 10 wide and starts at i * 10.
			int glyphWidthAverage = images[fontIndex].getWidth() / charSets[fontIndex].length();
			int tmpWidth = glyphWidthAverage;

			for (int i=0; i<charSets[fontIndex].length(); ++i) {
				glyphX[fontIndex][i] = (char)(i * glyphWidthAverage);
				glyphWidth[fontIndex][i] = (char)glyphWidthAverage;

				if (narrowChars[fontIndex] != null) {
					for (int j=0; j<narrowChars[fontIndex].length; ++j) {
						if (narrowChars[fontIndex][j].indexOf(charSets[fontIndex].charAt(i)) > -1) {
							glyphWidth[fontIndex][i] = (char)(glyphWidthAverage - j - 1);
							tmpWidth = Math.min(tmpWidth, glyphWidth[fontIndex][i]);
							break;
						}
					}
				}
			}

			// This replaces any default width recorded before.
			defaultWidth[fontIndex] = (char)(tmpWidth + 1);
		}

		if (glyphWidth[fontIndex] != null) {
			// A negative glyph index gives width zero.
			if (glyphIndex > -1) {
				width = glyphWidth[fontIndex][glyphIndex];
			}
		} else { 
			// This font has all characters of the same width
			width = images[fontIndex].getWidth() / charSets[fontIndex].length();
		}

		return width;
	}

	/**
	 * Determines the width of the specified string using the provided font.
	 */
	public static final int textWidth(String msg, int fontIndex) {
		// Total width of the glyphs
		int width = 0;

		// Determine the total width
		for (int i=0; i<msg.length(); ++i) {
			width += charWidth(msg.charAt(i), fontIndex);
		}

		// Account for spacing between characters
		int spacing = 0;

		// Spacing lies only between characters, so an empty string has width zero.
		if (msg.length() > 0)
			spacing = (msg.length() - 1) * charSpacing[fontIndex];

		return width + spacing;
	}

	/**
	 * This routine will take some arbitrary block of text and split it into component
	 * lines for display.
	 */
	public static final String[] wrapText(int fontIndex, String msg, int lineWidth) {
		String[] lines = null;
		Vector list = new Vector();

		// Break the text on each newline.
		Vector paragraphs = splitString(msg, "\n");

		// Process each paragraph
		for (int c=0; c<paragraphs.size(); ++c) {
			int i = 0, e = 0;
			// Each paragraph is trimmed, so leading and trailing spaces never reach a line.
			String ptext = ((String)paragraphs.elementAt(c)).trim();

			// An empty paragraph becomes an empty line, which keeps blank lines between
			// paragraphs.
			if (ptext.length() == 0) {
				list.addElement("");

				// Moving on to the next paragraph...
				continue;
			} else {
				// The window from i to e grows one character at a time until it is wider than
				// lineWidth.
				while (e < ptext.length()) {
					// Move along until we find the first non-space character
					if (ptext.charAt(i) == ' ') {
						e = ++i;
						continue;
					}

					// We're looking for the first window that's too wide.
					String	wordWrapLine = ptext.substring(i, ++e).trim();

					if (textWidth(wordWrapLine, fontIndex) > lineWidth) {
						int n = wordWrapLine.lastIndexOf(' ');

						if (n > -1) {
							// There will appear to be a blank space in the 
							// text here as we're skipping a character...
							list.addElement(wordWrapLine.substring(0, n).trim());

							// Wrapping falls back to the last space in the window, and the next
							// line starts just after it.
							i = i + n + 1;
							e = i;
							continue;
						} else {
							// Create a word from a string of text that's too 
							// wide to fit in the region.  Note it will break 
							// words...
							// A single character wider than lineWidth still takes a line, so i moves on.
							if (e - 1 == i) ++e;
							list.addElement(ptext.substring(i, e-1).trim());

							i = e - 1;
							e = i;
							continue;
						}
					}

					// Ok, we didn't find a word that was too wide.  We probably 
					// exhausted the remaining text, so add it.
					if ((e == ptext.length()) && i < e) {
						list.addElement(ptext.substring(i, e).trim());
					}
				}
			}
		}

		// No lines gives null, not an empty array, which callers must check.
		if (list.isEmpty())
			return lines;

		// Parsing is over...
		lines = new String[list.size()];

		for (int l=0; l<list.size(); ++l) 
			lines[l] = (String)list.elementAt(l);

		return lines;
	}

	/** 
	 * Splits the subject on each occurrence of the delimiter.
	 */
	private static Vector splitString(String subject, String delimiter) {
		Vector list = new Vector();		
		int pos = subject.indexOf(delimiter);		
		
		// Adjacent delimiters and one at either end give empty entries, so a string with no
		// delimiter gives one entry.
		while (pos >= 0) {
			list.addElement(subject.substring(0, pos));
			subject = subject.substring(pos+delimiter.length());
			pos = subject.indexOf(delimiter);
		}
		
		list.addElement(subject);
		return list;
	}

	/**
	 * Draws an array of strings as lines, aligned as one block.
	 */
	public static final void drawLines(int fontIndex, String[] lines, int xpos, int ypos, 
			int lineGap, int align) {
		int hf = images[fontIndex].getHeight();
		int lgaps = 0;

		// The whole block is aligned once, then each line is drawn from its top so lines are not
		// shifted again.
		if ((align & Graphics.VCENTER) == Graphics.VCENTER) {
			lgaps = hf * lines.length + (lines.length - 1) * lineGap;
			ypos -= (lgaps >> 1);
			align &= ~Graphics.VCENTER;
			align |= Graphics.TOP;
		} else if ((align & Graphics.BOTTOM) == Graphics.BOTTOM) {
			lgaps = hf * lines.length + (lines.length - 1) * lineGap;
			ypos -= lgaps;
			align &= ~Graphics.BOTTOM;
			align |= Graphics.TOP;
		}

		for (int i=0; i<lines.length; ++i) {
			drawText(fontIndex, lines[i], xpos, ypos, align);
			ypos += hf + lineGap;
		}
	}

	/**
	 * Determines the monetary value, in cents, represented by the input.
	 */
	public static int parseAmount(String val) {
		// Null input returns zero.
		if (val == null)
			return 0;

		int amount = 0,
			// Find the decimal...
			pos = val.indexOf('.');

		// Input is evaluated as whole dollars only
		if (pos == -1) {
			try {
				// Text that is not a number gives zero for whole-dollar input.
				amount = Integer.parseInt(val) * 100;
			} catch (Exception e2) {}

			return amount;
		}

		// Whole-dollar part
		// An empty one, as in ".5", is zero dollars.
		amount = pos == 0 ? 0 : Integer.parseInt(val.substring(0, pos)) * 100;

		String f = val.substring(pos + 1);

		pos = f.length();

		// Digits beyond two are dropped, not rounded: "1.999" gives 199.
		if (pos > 2) {
			f = f.substring(0, 2);
			pos = 2;
		}

		// Input has digits after the decimal
		if (pos != 0) {
			// Input has a fractional component (up to 99 cents) 
			int fract = Integer.parseInt(f);

			// A negative amount takes its cents away too: "-1.50" gives -150.
			if (val.charAt(0) == '-')
				fract = -fract;

			if (pos == 2) {
				// Input has precision of cents
				amount += fract;
			} else if (pos == 1) {
				// Input has precision of dimes only
				amount += (fract * 10);
			}
		}

		return amount;
	}

	/**
	 * Given a monetary value in cents, returns a string displaying the equivalent currency value.
	 */
	public static String formatAmount(long val) {
		// Zero formats as an empty string, not "0.00".
		if (val == 0)
			return "";

		StringBuffer buf = new StringBuffer();
		// Between -99 and -1 the dollar part is 0, which has no sign: -5 gives "-0.05".
		if (val < 0 && val > -100)
			buf.append('-');
		buf.append(val / 100);  // Dollars-only string
		long figure = Math.abs(val) % 100;

		if (figure == 0)
			return buf.toString();

		buf.append('.');

		// Left-pad a single-digit value to the left with a zero.
		if (figure < 10)
			buf.append('0');

		buf.append(figure);

		return buf.toString();
	}

	/**
	 * Ensures a user-input currency value has a minimum of two decimal places.
	 */
	public static String ensureDecimals(String dollarVal) {
		// Only the presence of a point is checked, so "3.5" is returned unchanged with one
		// decimal.
		if (dollarVal.length() == 0)
			return "0.00";

		// Exit immediately if we find a decimal...
		if (dollarVal.indexOf(".") > -1)
			return dollarVal;

		// Append two zero decimal places
		return (dollarVal + ".00");
	}

	/**
	 * Formats a value in cents, always showing two decimal places.
	 */
	public static String formatCents(int centVal) {
		// Zero returns here, so the "0.00" branch below is never reached.
		if (centVal == 0)
			return "";

		// Promote the int value to a long
		long val = centVal;
		if (val == 0)
			return "0.00"; // No input -- return the default 

		StringBuffer buf = new StringBuffer();
		// As in formatAmount, -99 to -1 keep their sign.
		if (val < 0 && val > -100)
			buf.append('-');
		buf.append(val / 100);  // Dollars-only string
		long fraction = Math.abs(val) % 100;

		if (fraction == 0)
			return buf.toString() + ".00";

		// Append a decimal for the numerical-only fraction
		buf.append('.');

		// Left-pad a single-digit value to the left with a zero.
		if (fraction < 10)
			buf.append('0');

		buf.append(fraction);

		// Return the formatted cents value
		return buf.toString();
	}

	private static void drawClipped(Image img, int x, int y, int width, int height, 
			int x_dest, int y_dest) 
	{
		int c_x = graphics.getClipX();
		int c_y = graphics.getClipY();
		int c_w = graphics.getClipWidth();
		int c_h = graphics.getClipHeight();

		// The clip is narrowed to the glyph cell so only that part of the image shows, then the
		// earlier clip is put back.
		graphics.clipRect(x_dest, y_dest, width, height);
		graphics.drawImage(img, x_dest - x, y_dest - y, (Graphics.LEFT | Graphics.TOP));
		graphics.setClip(c_x, c_y, c_w, c_h);
	}
}
