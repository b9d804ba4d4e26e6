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

/**
 * Weight-for-age line chart drawn with AChartEngine: the five reference percentiles of PesoArrays
 * and the child's own weights in kg, all sampled at the months the child was measured.
 */
public class PesoChart extends AbstractDemoChart {

    static SharedPreferences pref;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    /**
     * Builds the weight line chart view.
     *
     * @param context the context
     * @param child   the child
     * @return the chart view, or null if it could not be built
     */
    @Override
    public View getView(Context context, Child child) {

        pref = PreferenceManager.getDefaultSharedPreferences(context);

        // The last measured month and the truncated p97 at that month set the axis maxima.
        int xLabels = 0;
        int yLabels = 0;
        // The title order must match the order of values below: five percentiles, then the child.
        String[] titles = new String[]{"p3", "p15", "p50", "p85", "p97", child.Nombre};

        MedidaBusiness bMedida = new MedidaBusiness(context);
        // Oldest first, so the last pass leaves the age of the newest measurement.
        BaseList<Medida> listMedidas = bMedida.getListByChildIDFechaAsc(child.ChildID);

        List<double[]> x = new ArrayList<double[]>();
        // One point per measurement. With no measurements every array is empty, both label values
        // stay 0, and both axes run from 0 to 2.
        double[] dataX = new double[listMedidas.size()];

        int count = 0;
        double meses;
        for (Medida m : listMedidas) {
            meses = Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha);
            dataX[count++] = meses;
            // For example, measurements at 3, 7 and 12 months leave 12 here, so the x axis runs
            // from 0 to 14.
            xLabels = (int) meses;
        }

        // All six series share the child's measurement ages.
        x.add(dataX);
        x.add(dataX);
        x.add(dataX);
        x.add(dataX);
        x.add(dataX);
        x.add(dataX);

        List<double[]> values = new ArrayList<double[]>();

        double[] dp3 = new double[listMedidas.size()];
        double[] dp15 = new double[listMedidas.size()];
        double[] dp50 = new double[listMedidas.size()];
        double[] dp85 = new double[listMedidas.size()];
        double[] dp97 = new double[listMedidas.size()];
        double[] dChild = new double[listMedidas.size()];

        int xx = 0;
        // The truncated month indexes the tables, which cover 0 to 60 months; later ages read
        // month 60.
        if (child.Ninio)
            for (Medida m : listMedidas) {
                meses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha), PesoArrays.p3Boy.length - 1);
                dp3[xx] = PesoArrays.p3Boy[(int) meses];
                dp15[xx] = PesoArrays.p15Boy[(int) meses];
                dp50[xx] = PesoArrays.p50Boy[(int) meses];
                dp85[xx] = PesoArrays.p85Boy[(int) meses];
                dp97[xx] = PesoArrays.p97Boy[(int) meses];
                // Only the last measurement's value remains. For example, a p97 of 15.3 kg
                // truncates to 15, so the y axis ends at 17.
                yLabels = (int) dp97[xx];
                // Converted to kg, the unit of the tables, whatever unit it was entered in.
                dChild[xx] = Functions.convertTokg(m.Peso, m.PesoUM);
                xx++;
            }

        // The two loops exclude each other, so xx fills the arrays from 0 exactly once.
        if (!child.Ninio)
            for (Medida m : listMedidas) {
                meses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha), PesoArrays.p3Girl.length - 1);
                dp3[xx] = PesoArrays.p3Girl[(int) meses];
                dp15[xx] = PesoArrays.p15Girl[(int) meses];
                dp50[xx] = PesoArrays.p50Girl[(int) meses];
                dp85[xx] = PesoArrays.p85Girl[(int) meses];
                dp97[xx] = PesoArrays.p97Girl[(int) meses];
                yLabels = (int) dp97[xx];
                dChild[xx] = Functions.convertTokg(m.Peso, m.PesoUM);
                xx++;
            }

        values.add(dp3);
        values.add(dp15);
        values.add(dp50);
        values.add(dp85);
        values.add(dp97);
        values.add(dChild);

        // Six entries each, one per title: p3 and p97 red, p15 and p85 blue, p50 black, the child
        // green.
        int[] colors = new int[]{Color.RED, Color.BLUE, Color.BLACK, Color.BLUE, Color.RED, Color.GREEN};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE,
                PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.SQUARE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();

        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        // Index 5 is the child's own series, drawn thicker than the percentile lines.
        ((XYSeriesRenderer) renderer.getSeriesRendererAt(5)).setLineWidth(6);

        // Weights start at 0 kg, the unit every weight is converted to.
        setChartSettings(renderer, "",
                context.getResources().getString(R.string.MONTHS),
                context.getResources().getString(R.string.TITLE_PESO) + " (kg)", 0, xLabels + 2, 0, yLabels + 2, Color.LTGRAY,
                Color.LTGRAY);

        // The label count equals the axis span, which gives about one label per month and one per
        // kg.
        renderer.setXLabels(xLabels + 2);
        renderer.setYLabels(yLabels + 2);

        renderer.setShowGrid(true);
        renderer.setBackgroundColor(Color.GRAY);

        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(true);

        // Given as {minX, maxX, minY, maxY}. Panning and zooming stay within 0–70 months and 0–120
        // kg.
        renderer.setPanLimits(new double[]{0, 70, 0, 120});
        renderer.setZoomLimits(new double[]{0, 70, 0, 120});

        GraphicalView view = null;

        // An exception from building the view is only printed, so the caller gets null.
        try {
            view = ChartFactory.getLineChartView(context, buildDataset(titles, x, values),
                    renderer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public Intent execute(Context context) {
        return null;
    }
}
