/*
 * Builds an achartengine line chart of a child's height against age in months, drawn over five
 * percentile curves. Measurements arrive oldest first from MedidaBusiness; each one's age becomes
 * an x value, and then a loop chosen by the child's sex looks up percentile heights in
 * AlturaArrays and converts the measured height to cm. Titles, x arrays, value arrays, colors and
 * point styles are parallel by position, and all six series go to the inherited buildDataset and
 * buildRenderer. The running values xLabels and yLabels, left by the last measurement, set the
 * axis ranges.
 */
package itc.creciendo.charts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.View;

import itc.creciendo.applicationfree.R;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.Functions;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class AlturaChart extends AbstractDemoChart {

    /**
     * Static, so every AlturaChart shares it and each getView call overwrites it.
     */
    static SharedPreferences pref;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public View getView(Context context, Child child) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Order matters: the sixth title, the child's name, pairs with the custom series and the
        // green square style.
        String[] titles = new String[] { "p3", "p15", "p50", "p85", "p97", child.Nombre };
        List<double[]> x = new ArrayList<double[]>();
        // Caps the pan and zoom window on x at 70 months.
        final int limit = 70;
        int yLabels, xLabels;
        yLabels=xLabels=0;
        MedidaBusiness medidaBusiness = new MedidaBusiness(context);
        // Ascending order matters: after this loop xLabels ends as the age of the last, i.e.
        // oldest, measurement, which sets the x range. A null result here throws
        // NullPointerException on size().
        BaseList<Medida> medidas = medidaBusiness.getListByChildIDFechaAsc(child.ChildID);
        double [] customSerie;
        int i = 0;
        // Sized by the measurement count; with no measurements every array is empty and xLabels
        // stays 0, so the x axis runs 0 to 2.
        customSerie = new double[medidas.size()];
        for (Medida medida:medidas){
            double edadMeses = Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha);
            customSerie[i]= edadMeses;
            i++;
            xLabels = (int) edadMeses;
        }
        // All six series share this one array, because the percentile points are taken at the same
        // ages as the child's measurements.
        x.add(customSerie);
        x.add(customSerie);
        x.add(customSerie);
        x.add(customSerie);
        x.add(customSerie);
        x.add(customSerie);

        List<double[]> values = new ArrayList<double[]>();
        double[] p3 = new double[medidas.size()];
        double[] p15 = new double[medidas.size()];
        double[] p50 = new double[medidas.size()];
        double[] p85 = new double[medidas.size()];
        double[] p97 = new double[medidas.size()];
        double[] custom = new double[medidas.size()];
        // Truncating the age to an int picks the table row, so 11.9 months uses index 11; ages
        // past the tables read their last month, 60. A negative age, from a Fecha before FechaNac,
        // throws.
        if(child.Ninio) {
            i = 0;
            for (Medida medida : medidas){
                double edadMeses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha), AlturaArrays.p3Boy.length - 1);
                p3[i] = AlturaArrays.p3Boy[(int) edadMeses];
                p15[i] = AlturaArrays.p15Boy[(int) edadMeses];
                p50[i] = AlturaArrays.p50Boy[(int) edadMeses];
                p85[i] = AlturaArrays.p85Boy[(int) edadMeses];
                p97[i] = AlturaArrays.p97Boy[(int) edadMeses];
                // Overwritten each pass, so yLabels ends as p97 at the oldest measurement and
                // becomes the y-axis top (plus 2).
                yLabels = (int) p97[i];
                // Measurements are converted to cm, matching the tables and the axis label.
                custom[i] = Functions.convertTocm(medida.Altura, medida.AlturaUM);
                i++;
            }
        }

        // Written as a second test rather than else, but since Ninio is a boolean, exactly one of
        // the two loops runs.
        if(!child.Ninio) {
            i = 0;
            for (Medida medida : medidas){
                double edadMeses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha), AlturaArrays.p3Girl.length - 1);
                p3[i] = AlturaArrays.p3Girl[(int) edadMeses];
                p15[i] = AlturaArrays.p15Girl[(int) edadMeses];
                p50[i] = AlturaArrays.p50Girl[(int) edadMeses];
                p85[i] = AlturaArrays.p85Girl[(int) edadMeses];
                p97[i] = AlturaArrays.p97Girl[(int) edadMeses];
                yLabels = (int) p97[i];
                custom[i] = Functions.convertTocm(medida.Altura,medida.AlturaUM);
                i++;
            }
        }

        values.add(p3);
        values.add(p15);
        values.add(p50);
        values.add(p85);
        values.add(p97);
        values.add(custom);

        // Colours mirror around the median: p3 and p97 red, p15 and p85 blue, p50 black, the child
        // green.
        int[] colors = new int[] {Color.RED, Color.BLUE, Color.BLACK, Color.BLUE, Color.RED, Color.GREEN };
        PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.CIRCLE ,PointStyle.CIRCLE ,PointStyle.CIRCLE ,PointStyle.CIRCLE, PointStyle.SQUARE };
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();
        // Fills every series' points, including the child's square markers.
        for (int i1 = 0; i1 < length; i1++) {
            XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(i1);
            r.setFillPoints(true);
        }
        // Index 5 is the child's series, the last added to values, so its line is drawn thicker
        // than the percentile curves.
        XYSeriesRenderer r = (XYSeriesRenderer) renderer.getSeriesRendererAt(5);
        r.setLineWidth(6f);
        // Axes run x 0 to xLabels+2 and y 30 to yLabels+2 (32 with no measurements); for example, a
        // last measurement at 14 months gives x up to 16.
        setChartSettings(renderer, "", context.getResources().getString(R.string.MONTHS), context.getResources().getString(R.string.TITLE_ALTURA) + " (cm)", 0, xLabels + 2, 30, Math.max(yLabels, 30) + 2, Color.LTGRAY, Color.LTGRAY);
        // One label per unit of range, so a 16 month x axis gets 16 labels.
        renderer.setXLabels(xLabels + 2);
        renderer.setYLabels(yLabels + 2);
        renderer.setShowGrid(true);
        renderer.setBackgroundColor(Color.GRAY);
        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(true);
        // Pan and zoom are bounded to x 0 to 70 and y 0 to 120, whatever range the data produced.
        renderer.setPanLimits(new double[] {0, limit, 0, 120});
        renderer.setZoomLimits(new double[] {0, limit, 0, 120});
        // If dataset or view creation throws, the exception is printed and null is returned, so
        // callers must handle a missing view.
        GraphicalView chartView = null;
        try {
            chartView = ChartFactory.getLineChartView(context, buildDataset(titles, x, values),
                    renderer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartView;
    }
    /**
     * Returns null; this chart is only used as an embedded View through getView.
     */
    @Override
    public Intent execute(Context context) {
        return null;
    }
}
