/*
 * Plain stand-in for AFreeChart's ChartFactory (AFreeChart is not served by any registry these
 * machines reach): an XY line chart over the dataset with labelled number axes. This stand-in
 * draws no legend, tooltips or URLs, so those flags are not used.
 */
package org.afree.chart;

import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYItemRenderer;
import org.afree.data.xy.XYDataset;

public class ChartFactory {

	private ChartFactory() {
	}

	public static AFreeChart createXYLineChart(String title, String xAxisLabel, String yAxisLabel,
			XYDataset dataset, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls) {
		if (orientation == null)
			throw new IllegalArgumentException("Null 'orientation' argument.");
		XYPlot plot = new XYPlot(dataset, new NumberAxis(xAxisLabel), new NumberAxis(yAxisLabel), new XYItemRenderer());
		return new AFreeChart(title, plot);
	}
}
