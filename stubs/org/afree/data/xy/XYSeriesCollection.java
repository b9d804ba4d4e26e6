/*
 * Plain stand-in for AFreeChart's XYSeriesCollection (AFreeChart is not served by any registry
 * these machines reach): the XYDataset made of the series added, in order.
 */
package org.afree.data.xy;

import java.util.ArrayList;
import java.util.List;

public class XYSeriesCollection implements XYDataset {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries serie) {
		series.add(serie);
	}

	@Override
	public int getSeriesCount() {
		return series.size();
	}

	@Override
	public int getItemCount(int serie) {
		// A bad index throws IndexOutOfBoundsException, not the library's
		// IllegalArgumentException.
		return series.get(serie).getItemCount();
	}

	@Override
	public double getXValue(int serie, int item) {
		return series.get(serie).getX(item);
	}

	@Override
	public double getYValue(int serie, int item) {
		return series.get(serie).getY(item);
	}
}
