/*
 * Plain stand-in for AFreeChart's SolidColor (AFreeChart is not served by any registry these
 * machines reach): one ARGB colour to paint with.
 */
package org.afree.graphics;

public class SolidColor {
	private final int color;

	public SolidColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
