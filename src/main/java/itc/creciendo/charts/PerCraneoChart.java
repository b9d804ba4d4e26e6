/*
 * Builds the same head circumference growth chart with AChartEngine. getView loads the child's
 * measurements in date order and converts each date to months since birth. It then fills five
 * percentile arrays from PerCranealArrays, plus the child's values in cm, all indexed by
 * measurement. The six series share one x array, and the axis limits are derived from the last
 * measured month and the last p97 value.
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

/**
 * Only getView does work; getName, getDesc and execute return null.
 */
public class PerCraneoChart extends AbstractDemoChart {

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
     * Builds the head circumference line chart view.
     *
     * @param context the context
     * @param child   the children
     * @return the chart view, or null if it could not be built
     */
    @Override
    public View getView(Context context, Child child) {

        pref = PreferenceManager.getDefaultSharedPreferences(context);

        // After the loops, xLabels holds the truncated month of the last measurement and yLabels
        // the truncated last p97; both stay 0 for an empty list.
        int xLabels = 0;
        int yLabels = 0;
        String[] titles = new String[]{"p3", "p15", "p50", "p85", "p97", child.Nombre};

        MedidaBusiness bMedida = new MedidaBusiness(context);
        BaseList<Medida> listMedidas = bMedida.getListByChildIDFechaAsc(child.ChildID);

        List<double[]> x = new ArrayList<double[]>();

        // One slot per measurement; the value loops fill the y arrays in the same order, so index
        // i of every array belongs to the same measurement.
        double[] dataX = new double[listMedidas.size()];

        int count = 0;
        double meses;
        for (Medida m : listMedidas) {
            meses = Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha);
            dataX[count++] = meses;
            xLabels = (int) meses;
        }


        // The same array object backs all six series, so each percentile point sits at the child's
        // exact fractional age, while its value comes from the truncated month.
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
        // Only one of the two loops runs, so xx counts each measurement once and ends at the list
        // size.
        if (child.Ninio)

            for (Medida m : listMedidas) {
                // Truncated month indexes the table; an age past its length reads its last month.
                meses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha), PerCranealArrays.p3Boy.length - 1);
                dp3[xx] = PerCranealArrays.p3Boy[(int) meses];
                dp15[xx] = PerCranealArrays.p15Boy[(int) meses];
                dp50[xx] = PerCranealArrays.p50Boy[(int) meses];
                dp85[xx] = PerCranealArrays.p85Boy[(int) meses];
                dp97[xx] = PerCranealArrays.p97Boy[(int) meses];
                // For example, a last p97 of 47.6 gives yLabels 47.
                yLabels = (int) dp97[xx];
                // Converted to cm, the unit the axis label names.
                dChild[xx] = Functions.convertTocm(m.PerimetroCraneal, m.PerimetroCranealUM);
                xx++;
            }

        if (!child.Ninio)
            for (Medida m : listMedidas) {
                meses = Math.min(Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha), PerCranealArrays.p3Girl.length - 1);
                dp3[xx] = PerCranealArrays.p3Girl[(int) meses];
                dp15[xx] = PerCranealArrays.p15Girl[(int) meses];
                dp50[xx] = PerCranealArrays.p50Girl[(int) meses];
                dp85[xx] = PerCranealArrays.p85Girl[(int) meses];
                dp97[xx] = PerCranealArrays.p97Girl[(int) meses];
                yLabels = (int) dp97[xx];
                dChild[xx] = Functions.convertTocm(m.PerimetroCraneal, m.PerimetroCranealUM);
                xx++;
            }


        values.add(dp3);
        values.add(dp15);
        values.add(dp50);
        values.add(dp85);
        values.add(dp97);
        values.add(dChild);


        // Colors and point styles follow the order of values: red, blue, black, blue and red for
        // p3..p97, then green squares for the child.
        int[] colors = new int[]{Color.RED, Color.BLUE, Color.BLACK, Color.BLUE, Color.RED, Color.GREEN};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE,
                PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.SQUARE};
        XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
        int length = renderer.getSeriesRendererCount();

        // Every series gets filled points, and the child's series, index 5, also gets a thicker
        // line.
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
        }
        ((XYSeriesRenderer) renderer.getSeriesRendererAt(5)).setLineWidth(6);

        // For example, a last measurement at 8.3 months with p97 47.6 gives x limits 0 to 10 and y
        // limits 30 to 49; an empty list gives 0 to 2 and 30 to 32, through the max with 30.
        setChartSettings(renderer, "",
                context.getResources().getString(R.string.MONTHS),
                context.getResources().getString(R.string.TITLE_MEDIDA_CRANEO) + " (cm)", 0, xLabels + 2, 30, Math.max(yLabels, 30) + 2, Color.LTGRAY,
                Color.LTGRAY);

        renderer.setXLabels(xLabels + 2);
        renderer.setYLabels(yLabels + 2);

        renderer.setShowGrid(true);
        renderer.setBackgroundColor(Color.GRAY);

        renderer.setXLabelsAlign(Paint.Align.RIGHT);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setZoomButtonsVisible(true);

        // Panning and zooming are held within 0 to 70 on x and 0 to 120 on y, wider than the
        // initial view.
        renderer.setPanLimits(new double[]{0, 70, 0, 120});

        renderer.setZoomLimits(new double[]{0, 70, 0, 120});

        GraphicalView view = null;

        try {
            view = ChartFactory.getLineChartView(context, buildDataset(titles, x, values),
                    renderer);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public Intent execute(Context context) {
        return null;
    }
}
