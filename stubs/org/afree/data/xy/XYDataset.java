/*
 * Plain stand-in for AFreeChart's XYDataset (AFreeChart is not served by any registry these
 * machines reach): series of x,y items, by position.
 */
package org.afree.data.xy;

public interface XYDataset {
	int getSeriesCount();

	int getItemCount(int series);

	double getXValue(int series, int item);

	double getYValue(int series, int item);
}
