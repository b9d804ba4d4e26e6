/*
 * Plain stand-in for AFreeChart's XYSeries (AFreeChart is not served by any registry these
 * machines reach): a keyed list of x,y items, kept sorted by x when autoSort is set; adding an x
 * that is already there throws when duplicates are not allowed, as the library does.
 */
package org.afree.data.xy;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final Comparable<?> key;
	private final boolean autoSort;
	private final boolean allowDuplicateXValues;
	private final List<double[]> items = new ArrayList<double[]>();

	public XYSeries(Comparable<?> key, boolean autoSort, boolean allowDuplicateXValues) {
		this.key = key;
		this.autoSort = autoSort;
		this.allowDuplicateXValues = allowDuplicateXValues;
	}

	public void add(double x, double y) {
		int at = items.size();
		for (int i = 0; i < items.size(); i++) {
			double other = items.get(i)[0];
			if (other == x && !allowDuplicateXValues)
				throw new IllegalArgumentException("X-value already exists: " + x);
			if (autoSort && other > x && at == items.size())
				at = i;
		}
		items.add(at, new double[] { x, y });
	}

	public Comparable<?> getKey() {
		return key;
	}

	public int getItemCount() {
		return items.size();
	}

	public double getX(int item) {
		return items.get(item)[0];
	}

	public double getY(int item) {
		return items.get(item)[1];
	}
}
