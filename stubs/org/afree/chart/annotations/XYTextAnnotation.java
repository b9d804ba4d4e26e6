/*
 * Plain stand-in for AFreeChart's XYTextAnnotation (AFreeChart is not served by any registry
 * these machines reach): a text placed at data coordinates x,y, with its font and anchor.
 */
package org.afree.chart.annotations;

import org.afree.graphics.geom.Font;
import org.afree.ui.TextAnchor;

public class XYTextAnnotation {
	private final String text;
	private final double x;
	private final double y;
	private Font font = new Font("SansSerif", 0, 10);
	/**
	 * The library defaults to CENTER.
	 */
	private TextAnchor textAnchor = TextAnchor.HALF_ASCENT_LEFT;

	public XYTextAnnotation(String text, double x, double y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	public String getText() {
		return text;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setTextAnchor(TextAnchor anchor) {
		textAnchor = anchor;
	}
}
