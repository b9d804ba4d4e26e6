/*
 * Opens the charts screen for a child with one set of measurements and clicks each tab, checking
 * that the right chart fragment is shown under the tag "newFragTag", that its chart's y title
 * names the measure, and that the chosen tab takes the highlight colour while the others take the
 * child's colour. tab() does the click, waits for the fragment, and digs the chart out of the
 * container. The second test recreates the screen after each tab and expects it back on height
 * with a single chart.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import itc.creciendo.charts.ChartsTest;
import itc.creciendo.charts.PerCranealArrays;
import itc.creciendo.charts.PesoArrays;
import itc.creciendo.entities.Child;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The charts screen as a user opens it from the measurements list: height first, then each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GraficosActivityTest {

	/** Clicks the tab and returns the chart the screen then shows. */
	private GraphicalView tab(GraficosActivity screen, int button, Class<? extends Fragment> fragment, int title) {
		// Button 0 means the tab already shown is checked without a click; the height button is
		// then the one whose colour is checked.
		if (button != 0) {
			screen.findViewById(button).performClick();
			// The fragment change runs on the main looper, so it is idled before the fragment is
			// looked up.
			ShadowLooper.idleMainLooper();
		}
		Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("newFragTag");
		assertEquals(fragment, shown.getClass());
		View view = ((ViewGroup) screen.findViewById(R.caracteristica_graficosIds.dataChart)).getChildAt(0);
		// Goes down through first children until the chart is reached; a non-group view before it
		// would end in ClassCastException.
		while (!(view instanceof GraphicalView))
			view = ((ViewGroup) view).getChildAt(0);
		GraphicalView chart = (GraphicalView) view;
		// The y title is the measure's localised name followed by " (" and, presumably, its unit.
		assertTrue(chart.getRenderer().getYTitle().startsWith(screen.getString(title) + " ("));
		TextView chosen = (TextView) screen.findViewById(button != 0 ? button : R.caracteristica_graficosIds.btnAltura);
		// The chosen tab's text uses the nombre_perfil_nene colour.
		assertEquals(screen.getResources().getColor(R.color.nombre_perfil_nene), chosen.getCurrentTextColor());
		return chart;
	}

	@Test
	public void opensOnHeightAndEachTabShowsItsChart() throws Exception {
		Activity activity = host();
		Child luis = ChartsTest.childWithMedidas(activity, "Luis", true, new double[] { 12, 9.5, 75, 46 });
		GraficosActivity screen = start(GraficosActivity.class, "CHILD_ID", luis.ChildID);

		tab(screen, 0, ChartAlturaActivity.class, R.string.TITLE_ALTURA);
		GraphicalView peso = tab(screen, R.caracteristica_graficosIds.btnPeso, ChartPesoActivity.class, R.string.TITLE_PESO);
		assertEquals(PesoArrays.p50Boy[12], peso.getDataset().getSeriesAt(2).getY(0), 0);
		// Once weight is chosen, the height tab drops back to the boy's colour, nene.
		assertEquals(screen.getResources().getColor(R.color.nene), ((TextView) screen.findViewById(R.caracteristica_graficosIds.btnAltura)).getCurrentTextColor());
		GraphicalView head = tab(screen, R.caracteristica_graficosIds.btnPerimetro, ChartPerCranealActivity.class, R.string.TITLE_MEDIDA_CRANEO);
		assertEquals(PerCranealArrays.p50Boy[12], head.getDataset().getSeriesAt(2).getY(0), 0);
		tab(screen, R.caracteristica_graficosIds.btnAltura, ChartAlturaActivity.class, R.string.TITLE_ALTURA);

		// A girl's screen uses her colours for the tabs not chosen.
		Child ana = ChartsTest.childWithMedidas(activity, "Ana", false, new double[] { 6, 7, 66, 42 });
		screen = start(GraficosActivity.class, "CHILD_ID", ana.ChildID);
		tab(screen, R.caracteristica_graficosIds.btnPeso, ChartPesoActivity.class, R.string.TITLE_PESO);
		// On a girl's screen a tab not chosen uses nena.
		assertEquals(screen.getResources().getColor(R.color.nena), ((TextView) screen.findViewById(R.caracteristica_graficosIds.btnPerimetro)).getCurrentTextColor());
	}

	@Test
	public void aRecreatedScreenShowsOneChart() throws Exception {
		Child luis = ChartsTest.childWithMedidas(host(), "Luis", true, new double[] { 12, 9.5, 75, 46 });
		ActivityController<GraficosActivity> controller = Robolectric.buildActivity(GraficosActivity.class,
				new Intent().putExtra("CHILD_ID", luis.ChildID)).setup();
		for (int button : new int[] { R.caracteristica_graficosIds.btnPeso, R.caracteristica_graficosIds.btnPerimetro, R.caracteristica_graficosIds.btnAltura }) {
			controller.get().findViewById(button).performClick();
			ShadowLooper.idleMainLooper();
			// Recreation follows each tab; the screen comes back on height and its chart container
			// holds one child, not a chart stacked on an old one.
			controller.recreate();
			ShadowLooper.idleMainLooper();
			tab(controller.get(), 0, ChartAlturaActivity.class, R.string.TITLE_ALTURA);
			assertEquals(1, ((ViewGroup) controller.get().findViewById(R.caracteristica_graficosIds.dataChart)).getChildCount());
		}
	}
}
