/*
 * Plain stand-in for AFreeChart's NumberTickUnit (AFreeChart is not served by any registry these
 * machines reach): the step between ticks.
 */
package org.afree.chart.axis;

public class NumberTickUnit {
	private final double size;

	public NumberTickUnit(double size) {
		if (!(size > 0))
			throw new IllegalArgumentException("Tick unit size must be positive");
		this.size = size;
	}

	public double getSize() {
		return size;
	}
}
