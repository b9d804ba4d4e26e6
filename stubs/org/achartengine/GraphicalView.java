/*
 * Plain stand-in for AChartEngine's GraphicalView (AChartEngine is not served by any registry
 * these machines reach): a View that draws its dataset as a line chart, each series as lines
 * joining its points plus a marker per point, in the axis ranges, colours, grid and labels the
 * renderer holds. It neither pans nor zooms.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Zoom buttons are never drawn here, even after setZoomButtonsVisible(true), unlike
	 * AChartEngine's view, which draws them when the renderer asks for them.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.drawColor(renderer.getBackgroundColor());
		float textSize = Math.max(10f, Math.min(w, h) / 30f);
		Rect area = new Rect((int) (textSize * 4), (int) (textSize * 2), w - (int) textSize, h - (int) (textSize * 3));
		if (area.width() <= 0 || area.height() <= 0)
			return;
		double xMin = renderer.getXAxisMin(), xMax = renderer.getXAxisMax();
		double yMin = renderer.getYAxisMin(), yMax = renderer.getYAxisMax();
		if (xMax <= xMin || yMax <= yMin)
			return;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		paint.setTextSize(textSize);
		// Labels at a round step (1, 2 or 5 times a power of ten) giving about the number asked
		// for, every n-th one only where they would overlap.
		double step = step(xMin, xMax, renderer.getXLabels());
		int every = Math.max(1, (int) Math.ceil(textSize * 2.5f * (xMax - xMin) / step / area.width()));
		for (int n = 0; Math.ceil(xMin / step) * step + n * step <= xMax + step / 1e6; n++) {
			double value = Math.ceil(xMin / step) * step + n * step;
			float x = px(value, xMin, xMax, area);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getAxesColor());
				canvas.drawLine(x, area.top, x, area.bottom, paint);
			}
			if (n % every == 0)
				label(canvas, value, renderer.getXLabelsAlign(), x, area.bottom + textSize * 1.2f);
		}
		step = step(yMin, yMax, renderer.getYLabels());
		every = Math.max(1, (int) Math.ceil(textSize * 1.5f * (yMax - yMin) / step / area.height()));
		for (int n = 0; Math.ceil(yMin / step) * step + n * step <= yMax + step / 1e6; n++) {
			double value = Math.ceil(yMin / step) * step + n * step;
			float y = py(value, yMin, yMax, area);
			if (renderer.isShowGrid()) {
				paint.setColor(renderer.getAxesColor());
				canvas.drawLine(area.left, y, area.right, y, paint);
			}
			if (n % every == 0)
				label(canvas, value, renderer.getYLabelsAlign(), area.left - textSize / 3, y + textSize / 3);
		}
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
		canvas.drawLine(area.left, area.top, area.left, area.bottom, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(renderer.getChartTitle(), area.centerX(), textSize * 1.2f, paint);
		canvas.drawText(renderer.getXTitle(), area.centerX(), h - textSize / 2, paint);
		canvas.save();
		canvas.rotate(-90, textSize, area.centerY());
		canvas.drawText(renderer.getYTitle(), textSize, area.centerY(), paint);
		canvas.restore();

		canvas.save();
		canvas.clipRect(area);
		// Series titles are never drawn, since this stub has no legend, unlike AChartEngine, whose
		// charts show a legend by default.
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = renderer.getSeriesRendererAt(s);
			paint.setColor(r.getColor());
			paint.setStrokeWidth(r.getLineWidth());
			float size = Math.max(3f, r.getLineWidth());
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = px(series.getX(i), xMin, xMax, area), y = py(series.getY(i), yMin, yMax, area);
				if (i > 0) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawLine(px(series.getX(i - 1), xMin, xMax, area), py(series.getY(i - 1), yMin, yMax, area), x, y, paint);
				}
				paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				if (r.getPointStyle() == PointStyle.SQUARE)
					canvas.drawRect(x - size, y - size, x + size, y + size, paint);
				else
					canvas.drawCircle(x, y, size, paint);
			}
		}
		canvas.restore();
	}

	private void label(Canvas canvas, double value, Paint.Align align, float x, float y) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(align);
		canvas.drawText(Math.abs(value - Math.rint(value)) < 1e-9 ? String.valueOf((long) Math.rint(value)) : String.format("%.1f", value), x, y, paint);
	}

	private static double step(double min, double max, int labels) {
		double raw = (max - min) / Math.max(1, labels);
		double power = Math.pow(10, Math.floor(Math.log10(raw)));
		double[] nice = { 1, 2, 5, 10 };
		for (double f : nice)
			if (f * power >= raw - 1e-9)
				return f * power;
		return 10 * power;
	}

	private static float px(double value, double min, double max, Rect area) {
		return (float) (area.left + (value - min) * area.width() / (max - min));
	}

	private static float py(double value, double min, double max, Rect area) {
		return (float) (area.bottom - (value - min) * area.height() / (max - min));
	}
}
