/*
 * Plain stand-in for AChartEngine's XYSeriesRenderer (AChartEngine is not served by any registry
 * these machines reach): how one series is drawn, its colour, marker and line width.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = 0xFF0000FF;
	private PointStyle pointStyle = PointStyle.CIRCLE;
	private boolean fillPoints;
	private float lineWidth = 1f;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public PointStyle getPointStyle() {
		return pointStyle;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
}
