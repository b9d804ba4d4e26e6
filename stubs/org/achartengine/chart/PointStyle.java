/*
 * Plain stand-in for AChartEngine's PointStyle (AChartEngine is not served by any registry these
 * machines reach): the marker shapes the charts ask for.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, SQUARE
}
