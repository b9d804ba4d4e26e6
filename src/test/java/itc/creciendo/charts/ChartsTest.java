/*
 * Checks the growth charts built from measurements saved for a child. For height, weight and head
 * size, the achartengine chart and the afree view are built for the same child and compared series
 * by series. Series 0 to 4 are the p3, p15, p50, p85 and p97 reference tables sampled at the month
 * ages of the child's measures, and series 5 is the child. Other tests draw a view into a bitmap
 * to find its colors, check ages past the tables' end, and check the axis titles and the static
 * fields the views set.
 */
package itc.creciendo.charts;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.Child;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.afree.data.xy.XYDataset;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The growth charts built from measurements saved through MedidaBusiness: the child's own series
 * and the reference percentiles sampled at the child's ages.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

	/**
	 * Each measure is dated BIRTH plus whole months plus 3 days, so its age in months equals the
	 * row's first value.
	 */
	static final DateTime BIRTH = new DateTime(2020, 1, 15, 0, 0);
	private Activity activity;

	@Before
	public void setUp() {
		activity = host();
	}

	/** Saves a child born on BIRTH and one measurement per {month, kg, cm, head cm} row. */
	public static Child childWithMedidas(Activity activity, String nombre, boolean ninio, double[]... rows) throws Exception {
		Child child = child(activity, nombre, ninio, BIRTH);
		for (double[] row : rows)
			medida(activity, child.ChildID, BIRTH.plusMonths((int) row[0]).plusDays(3), row[2], row[1], row[3],
					row.length > 4 ? "in" : "cm", row.length > 4 ? "lb" : "kg");
		return child;
	}

	/**
	 * X values must match exactly; Y values get 1e-3 slack for unit conversions such as lb to kg.
	 */
	private static void assertSeries(XYMultipleSeriesDataset dataset, int series, double[] x, double... y) {
		assertEquals(x.length, dataset.getSeriesAt(series).getItemCount());
		for (int i = 0; i < x.length; i++) {
			assertEquals(x[i], dataset.getSeriesAt(series).getX(i), 1e-9);
			assertEquals(y[i], dataset.getSeriesAt(series).getY(i), 1e-3);
		}
	}

	private static void assertSeries(XYDataset dataset, int series, double[] x, double... y) {
		assertEquals(x.length, dataset.getItemCount(series));
		for (int i = 0; i < x.length; i++) {
			assertEquals(x[i], dataset.getXValue(series, i), 1e-9);
			assertEquals(y[i], dataset.getYValue(series, i), 1e-3);
		}
	}

	@Test
	public void chartsShowTheChildAndTheReferencesAtTheChildsAges() throws Exception {
		// 14 months entered in lb and in: the charts show kg and cm.
		Child luis = childWithMedidas(activity, "Luis", true, new double[] { 14, 22, 30, 46.5, 1 }, new double[] { 12, 9.5, 75, 46 });
		double[] ages = { 12, 14 };
		// Per chart, entries 0 to 4 are the percentile tables indexed by month, and entry 5 holds
		// the child's expected values at ages 12 and 14.
		double[][][] tables = {
				{ AlturaArrays.p3Boy, AlturaArrays.p15Boy, AlturaArrays.p50Boy, AlturaArrays.p85Boy, AlturaArrays.p97Boy, { 75, 76.2 } },
				{ PesoArrays.p3Boy, PesoArrays.p15Boy, PesoArrays.p50Boy, PesoArrays.p85Boy, PesoArrays.p97Boy, { 9.5, 22 * 0.45359237 } },
				{ PerCranealArrays.p3Boy, PerCranealArrays.p15Boy, PerCranealArrays.p50Boy, PerCranealArrays.p85Boy, PerCranealArrays.p97Boy, { 46, 46.5 } } };
		IDemoChart[] charts = { new AlturaChart(), new PesoChart(), new PerCraneoChart() };
		View[] views = { new AlturaView(activity, luis), new PesoView(activity, luis), new PerCranealView(activity, luis) };
		for (int c = 0; c < 3; c++) {
			GraphicalView view = (GraphicalView) charts[c].getView(activity, luis);
			XYMultipleSeriesDataset dataset = view.getDataset();
			XYDataset afree = ((ChartView) views[c]).getChart().getPlot().getDataset();
			assertEquals(6, dataset.getSeriesCount());
			assertEquals("Luis", dataset.getSeriesAt(5).getTitle());
			for (int s = 0; s < 5; s++) {
				// Reference series are sampled only at the child's ages, so each takes table
				// indexes 12 and 14.
				assertSeries(dataset, s, ages, tables[c][s][12], tables[c][s][14]);
				assertSeries(afree, s, ages, tables[c][s][12], tables[c][s][14]);
			}
			assertSeries(dataset, 5, ages, tables[c][5]);
			assertSeries(afree, 5, ages, tables[c][5]);
			// The X axis ends two months past the last measure: 14 + 2 = 16.
			assertEquals(16, view.getRenderer().getXAxisMax(), 0);
		}
		GraphicalView peso = (GraphicalView) new PesoChart().getView(activity, luis);
		assertEquals(activity.getString(R.string.TITLE_PESO) + " (kg)", peso.getRenderer().getYTitle());
		// The weight axis top is the integer part of p97 at the last age, 14, plus 2.
		assertEquals((int) PesoArrays.p97Boy[14] + 2, peso.getRenderer().getYAxisMax(), 0);

		// A girl's weight chart reads the girl tables; WHO gives 7.3 kg as her median at 6 months.
		Child ana = childWithMedidas(activity, "Ana", false, new double[] { 6, 7, 66, 42 });
		XYMultipleSeriesDataset girl = ((GraphicalView) new PesoChart().getView(activity, ana)).getDataset();
		assertSeries(girl, 2, new double[] { 6 }, 7.3);
		assertSeries(girl, 5, new double[] { 6 }, 7);
		// All ten weight tables hold 61 entries, months 0 through 60, so ages up to 60 index them
		// directly.
		assertArrayEquals(new int[] { 61, 61, 61, 61, 61, 61, 61, 61, 61, 61 }, new int[] { PesoArrays.p3Boy.length,
				PesoArrays.p15Boy.length, PesoArrays.p50Boy.length, PesoArrays.p85Boy.length, PesoArrays.p97Boy.length,
				PesoArrays.p3Girl.length, PesoArrays.p15Girl.length, PesoArrays.p50Girl.length, PesoArrays.p85Girl.length,
				PesoArrays.p97Girl.length });
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void afreeViewDrawsTheChildBetweenTheOuterPercentiles() throws Exception {
		Child luis = childWithMedidas(activity, "Luis", true, new double[] { 10, 9.2, 73, 45 }, new double[] { 14, 10.1, 78, 46 });
		PesoView view = new PesoView(activity, luis);
		// The view is measured and laid out at 600 × 500 so it draws into a bitmap of the same
		// size.
		view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 600, 500);
		Bitmap bitmap = Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		int verde = activity.getResources().getColor(R.color.verde);
		// Tracks the topmost and bottommost pure red pixel, plus the count and row sum of pixels
		// in the verde color.
		int redTop = 500, redBottom = -1, childPixels = 0;
		long childY = 0;
		for (int y = 0; y < 500; y++)
			for (int x = 0; x < 600; x++) {
				int p = bitmap.getPixel(x, y);
				if (p == Color.RED) {
					redTop = Math.min(redTop, y);
					redBottom = Math.max(redBottom, y);
				}
				if (p == verde) {
					childPixels++;
					childY += y;
				}
			}
		// p97 and p3 are the red curves; a child near the median is drawn between them.
		assertTrue(childPixels > 10);
		// The mean row of the child's pixels (integer division) must lie strictly inside the
		// vertical span of the red curves.
		assertTrue(redTop < childY / childPixels && childY / childPixels < redBottom);
	}

	@Test
	public void twoMeasuresInAMonthAndAgesPastTheTablesAreCharted() throws Exception {
		// Two measures at 10 months, and one at 62, past the tables' last month, 60.
		Child luis = childWithMedidas(activity, "Luis", true, new double[] { 10, 9.2, 73, 45 }, new double[] { 10, 9.4, 74, 45.2 },
				new double[] { 62, 18, 110, 51 });
		double[][] p97 = { AlturaArrays.p97Boy, PesoArrays.p97Boy, PerCranealArrays.p97Boy };
		IDemoChart[] charts = { new AlturaChart(), new PesoChart(), new PerCraneoChart() };
		View[] views = { new AlturaView(activity, luis), new PesoView(activity, luis), new PerCranealView(activity, luis) };
		for (int c = 0; c < 3; c++) {
			XYMultipleSeriesDataset dataset = ((GraphicalView) charts[c].getView(activity, luis)).getDataset();
			XYDataset afree = ((ChartView) views[c]).getChart().getPlot().getDataset();
			// Both month-10 measures stay separate points, so the child has 3 points.
			assertEquals(3, dataset.getSeriesAt(5).getItemCount());
			assertEquals(3, afree.getItemCount(5));
			// At age 62 the p97 point keeps x = 62 but takes its y from the table's last entry,
			// month 60.
			assertEquals(p97[c][60], dataset.getSeriesAt(4).getY(2), 1e-9);
			assertEquals(62, afree.getXValue(4, 2), 1e-9);
			assertEquals(p97[c][60], afree.getYValue(4, 2), 1e-9);
		}
	}

	@Test
	public void axesNameTheUnitsPlottedAndWithoutMeasuresTheLabelsStartAtBirth() throws Exception {
		// Preferences ask for inches and pounds, yet the titles still read (cm) and (kg), the
		// units the measures are plotted in.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("unidades_medida", "in").putString("unidades_peso", "lb").commit();
		Child luis = childWithMedidas(activity, "Luis", true, new double[] { 10, 9.2, 73, 45 });
		String[] titles = { activity.getString(R.string.TITLE_ALTURA) + " (cm)", activity.getString(R.string.TITLE_PESO) + " (kg)",
				activity.getString(R.string.TITLE_MEDIDA_CRANEO) + " (cm)" };
		IDemoChart[] charts = { new AlturaChart(), new PesoChart(), new PerCraneoChart() };
		View[] views = { new AlturaView(activity, luis), new PesoView(activity, luis), new PerCranealView(activity, luis) };
		for (int c = 0; c < 3; c++) {
			assertEquals(titles[c], ((GraphicalView) charts[c].getView(activity, luis)).getRenderer().getYTitle());
			assertEquals(titles[c], ((ChartView) views[c]).getChart().getPlot().getRangeAxis().getLabel());
		}

		Child ana = child(activity, "Ana", false, BIRTH);
		new AlturaView(activity, ana);
		new PesoView(activity, ana);
		new PerCranealView(activity, ana);
		// For a child with no measures, each view sets its static last date to BIRTH and its last
		// p97 to 0. Being static, these fields hold the values from the most recently built view.
		assertEquals(BIRTH, AlturaView.ultimaFechaTomada);
		assertEquals(BIRTH, PesoView.ultimaFechaTomada);
		assertEquals(BIRTH, PerCranealView.ultimaFechaTomada);
		assertEquals(0, AlturaView.lastp97 + PesoView.lastp97 + PerCranealView.lastp97, 0);
	}
}
