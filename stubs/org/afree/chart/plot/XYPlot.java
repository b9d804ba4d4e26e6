/*
 * Plain stand-in for AFreeChart's XYPlot (AFreeChart is not served by any registry these machines
 * reach): it holds the dataset, the domain (x) and range (y) axes, the renderer's series paints,
 * the background and gridline paints and the text annotations, and draws them: the series as
 * lines joining their items plus a dot per item, within the axes' ranges.
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.afree.chart.annotations.XYTextAnnotation;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.renderer.xy.XYItemRenderer;
import org.afree.data.xy.XYDataset;
import org.afree.graphics.SolidColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a line chart inside a Canvas rectangle: the background, a gridline at each tick of both
 * axes with labels thinned out by labelEvery, the axis lines and labels, and then, clipped to the
 * data area, each series as 2-pixel lines joining consecutive items with a 3-pixel dot on each
 * item, followed by the text annotations. Values map linearly from each axis's bounds to pixels,
 * with y growing upward, and one shared Paint is restyled before each draw call.
 */
public class XYPlot {
	private final XYDataset dataset;
	private final NumberAxis domainAxis;
	private final NumberAxis rangeAxis;
	private final XYItemRenderer renderer;
	private SolidColor backgroundPaint = new SolidColor(0xFFFFFFFF);
	private SolidColor domainGridlinePaint = new SolidColor(0xFFC0C0C0);
	private SolidColor rangeGridlinePaint = new SolidColor(0xFFC0C0C0);
	private final List<XYTextAnnotation> annotations = new ArrayList<XYTextAnnotation>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XYPlot(XYDataset dataset, NumberAxis domainAxis, NumberAxis rangeAxis, XYItemRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
		this.renderer = renderer;
	}

	public XYDataset getDataset() {
		return dataset;
	}

	public NumberAxis getDomainAxis() {
		return domainAxis;
	}

	public NumberAxis getRangeAxis() {
		return rangeAxis;
	}

	public XYItemRenderer getRenderer() {
		return renderer;
	}

	public void setBackgroundPaintType(SolidColor paint) {
		backgroundPaint = paint;
	}

	public void setDomainGridlinePaintType(SolidColor paint) {
		domainGridlinePaint = paint;
	}

	public void setRangeGridlinePaintType(SolidColor paint) {
		rangeGridlinePaint = paint;
	}

	public void addAnnotation(XYTextAnnotation annotation) {
		annotations.add(annotation);
	}

	/**
	 * Draws the plot, its axes and their labels inside area.
	 */
	public void draw(Canvas canvas, Rect area) {
		float textSize = Math.max(9f, Math.min(area.width(), area.height()) / 32f);
		Rect data = new Rect(area.left + (int) (textSize * 4.5f), area.top + (int) textSize,
				area.right - (int) (textSize * 2), area.bottom - (int) (textSize * 3.5f));
		if (data.width() <= 0 || data.height() <= 0)
			return;
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundPaint.getColor());
		canvas.drawRect(data, paint);

		double step = domainAxis.getTickUnit().getSize();
		int every = labelEvery(domainAxis, data.width(), textSize * 2.5f);
		for (int n = 0; firstTick(domainAxis) + n * step <= domainAxis.getUpperBound() + step / 1e6; n++) {
			double v = firstTick(domainAxis) + n * step;
			float x = x(v, data);
			line(canvas, domainGridlinePaint.getColor(), x, data.top, x, data.bottom);
			if (n % every == 0)
				text(canvas, tick(v), Paint.Align.CENTER, x, data.bottom + textSize * 1.2f);
		}
		step = rangeAxis.getTickUnit().getSize();
		every = labelEvery(rangeAxis, data.height(), textSize * 1.5f);
		for (int n = 0; firstTick(rangeAxis) + n * step <= rangeAxis.getUpperBound() + step / 1e6; n++) {
			double v = firstTick(rangeAxis) + n * step;
			float y = y(v, data);
			line(canvas, rangeGridlinePaint.getColor(), data.left, y, data.right, y);
			if (n % every == 0)
				text(canvas, tick(v), Paint.Align.RIGHT, data.left - textSize / 3, y + textSize / 3);
		}
		line(canvas, 0xFF808080, data.left, data.bottom, data.right, data.bottom);
		line(canvas, 0xFF808080, data.left, data.top, data.left, data.bottom);
		text(canvas, domainAxis.getLabel(), Paint.Align.CENTER, data.centerX(), area.bottom - textSize / 2);
		canvas.save();
		canvas.rotate(-90, area.left + textSize * 1.2f, data.centerY());
		text(canvas, rangeAxis.getLabel(), Paint.Align.CENTER, area.left + textSize * 1.2f, data.centerY());
		canvas.restore();

		canvas.save();
		canvas.clipRect(data);
		paint.setStrokeWidth(2f);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			paint.setColor(renderer.getSeriesPaintType(s).getColor());
			for (int i = 0; i < dataset.getItemCount(s); i++) {
				float x = x(dataset.getXValue(s, i), data), y = y(dataset.getYValue(s, i), data);
				if (i > 0) {
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawLine(x(dataset.getXValue(s, i - 1), data), y(dataset.getYValue(s, i - 1), data), x, y, paint);
				}
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(x, y, 3f, paint);
			}
		}
		for (XYTextAnnotation a : annotations) {
			paint.setTypeface(Typeface.create(a.getFont().getName(), a.getFont().getStyle()));
			paint.setTextSize(a.getFont().getSize());
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF000000);
			// This stub never reads the annotation's text anchor, so every annotation is placed as
			// HALF_ASCENT_LEFT, whereas the library positions the text by the anchor that was set.
			paint.setTextAlign(Paint.Align.LEFT);
			// HALF_ASCENT_LEFT: the left edge at x, half the ascent above the baseline at y.
			canvas.drawText(a.getText(), x(a.getX(), data), y(a.getY(), data) - paint.ascent() / 2, paint);
		}
		canvas.restore();
	}

	private static double firstTick(NumberAxis axis) {
		double step = axis.getTickUnit().getSize();
		return Math.ceil(axis.getLowerBound() / step - 1e-9) * step;
	}

	/** Labels only every n-th tick, so labels at least minGap pixels apart never overlap. */
	private static int labelEvery(NumberAxis axis, int pixels, float minGap) {
		double ticks = (axis.getUpperBound() - axis.getLowerBound()) / axis.getTickUnit().getSize();
		return Math.max(1, (int) Math.ceil(minGap * ticks / pixels));
	}

	private static String tick(double v) {
		return Math.abs(v - Math.rint(v)) < 1e-9 ? String.valueOf((long) Math.rint(v)) : String.format("%.1f", v);
	}

	private float x(double v, Rect data) {
		return (float) (data.left + (v - domainAxis.getLowerBound()) * data.width()
				/ (domainAxis.getUpperBound() - domainAxis.getLowerBound()));
	}

	private float y(double v, Rect data) {
		return (float) (data.bottom - (v - rangeAxis.getLowerBound()) * data.height()
				/ (rangeAxis.getUpperBound() - rangeAxis.getLowerBound()));
	}

	private void line(Canvas canvas, int color, float x1, float y1, float x2, float y2) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		paint.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	private void text(Canvas canvas, String value, Paint.Align align, float x, float y) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF404040);
		paint.setTextAlign(align);
		canvas.drawText(value, x, y, paint);
	}
}
