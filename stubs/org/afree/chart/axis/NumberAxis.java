/*
 * Plain stand-in for AFreeChart's NumberAxis (AFreeChart is not served by any registry these
 * machines reach): its label, the range it shows and the step between ticks.
 */
package org.afree.chart.axis;

public class NumberAxis {
	private final String label;
	/**
	 * Fixed at 0 to 1 until setRange; the library fits the data.
	 */
	private double lower = 0;
	private double upper = 1;
	private NumberTickUnit tickUnit = new NumberTickUnit(0.1);

	public NumberAxis(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setRange(double lower, double upper) {
		if (upper <= lower)
			throw new IllegalArgumentException("Range: lower must be below upper");
		this.lower = lower;
		this.upper = upper;
	}

	public double getLowerBound() {
		return lower;
	}

	public double getUpperBound() {
		return upper;
	}

	public NumberTickUnit getTickUnit() {
		return tickUnit;
	}

	public void setTickUnit(NumberTickUnit unit) {
		tickUnit = unit;
	}
}
