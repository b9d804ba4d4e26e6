/*
 * Plain stand-in for AFreeChart's AFreeChart (AFreeChart is not served by any registry these
 * machines reach): a title over one XYPlot, drawn on a white background.
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.afree.chart.plot.XYPlot;

public class AFreeChart {
	private final String title;
	private final XYPlot plot;

	/**
	 * Unlike the library, no legend is added and a null plot is not rejected.
	 */
	public AFreeChart(String title, XYPlot plot) {
		this.title = title;
		this.plot = plot;
	}

	public XYPlot getPlot() {
		return plot;
	}

	/**
	 * Draws the title, when there is one, and the plot below it, inside area.
	 */
	public void draw(Canvas canvas, Rect area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFFFFFFFF);
		canvas.drawRect(area, paint);
		Rect plotArea = new Rect(area);
		if (title != null && title.length() > 0) {
			paint.setColor(0xFF000000);
			paint.setTextSize(Math.max(12f, area.height() / 20f));
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(title, area.centerX(), area.top - paint.ascent(), paint);
			plotArea.top += (int) (paint.descent() - paint.ascent());
		}
		plot.draw(canvas, plotArea);
	}
}
