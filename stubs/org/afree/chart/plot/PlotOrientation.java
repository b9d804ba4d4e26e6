/*
 * Plain stand-in for AFreeChart's PlotOrientation (AFreeChart is not served by any registry these
 * machines reach). This stand-in draws every plot VERTICAL: x across, y up.
 */
package org.afree.chart.plot;

/**
 * The library also has HORIZONTAL.
 */
public enum PlotOrientation {
	VERTICAL
}
