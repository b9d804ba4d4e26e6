package itc.creciendo.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import org.afree.chart.AFreeChart;

/**
 * The View that AlturaView, PesoView and PerCranealView extend: it draws the AFreeChart it holds
 * over its whole area.
 */
public class ChartView extends View {

	private AFreeChart chart;

	public ChartView(Context context) {
		super(context);
	}

	public AFreeChart getChart() {
		return chart;
	}

	public void setChart(AFreeChart chart) {
		this.chart = chart;
		// Requests a redraw so the new chart appears without waiting for another one.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until setChart is called, only the View itself draws. The Rect is rebuilt on each draw,
		// so the chart follows size changes.
		if (chart != null)
			chart.draw(canvas, new Rect(0, 0, getWidth(), getHeight()));
	}
}
