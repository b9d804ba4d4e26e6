/*
 * Plain stand-in for AFreeChart's XYItemRenderer (AFreeChart is not served by any registry these
 * machines reach): the paint of each series, by position, which the plot draws its lines and
 * points with.
 */
package org.afree.chart.renderer.xy;

import org.afree.graphics.SolidColor;

import java.util.HashMap;
import java.util.Map;

public class XYItemRenderer {
	private static final int[] DEFAULTS = { 0xFFFF5555, 0xFF5555FF, 0xFF55FF55, 0xFFFFFF55, 0xFFFF55FF, 0xFF55FFFF };
	private final Map<Integer, SolidColor> paints = new HashMap<Integer, SolidColor>();

	public void setSeriesPaintType(int series, SolidColor paint) {
		paints.put(series, paint);
	}

	public SolidColor getSeriesPaintType(int series) {
		SolidColor paint = paints.get(series);
		// An unset series gives null in the library, not a default colour.
		return paint != null ? paint : new SolidColor(DEFAULTS[series % DEFAULTS.length]);
	}
}
