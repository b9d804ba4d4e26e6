/*
 * Builds a head circumference growth chart for one child with the AFree library. The constructor
 * stores the child in a static field, then createChart calls createDataset, which reads the
 * child's measurements in date order and fills six series: five percentile lines read from
 * PerCranealArrays at each measured month, and the child's own values in cm. createDataset also
 * leaves the last percentile values and the last measurement date in static fields, and
 * createChart reads them to place the p3..p97 labels, so the dataset must be built before the
 * labels. This static state is shared by every instance, so each new view overwrites what the
 * previous one left.
 */
package itc.creciendo.charts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import itc.creciendo.applicationfree.R;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.Functions;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.annotations.XYTextAnnotation;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.axis.NumberTickUnit;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYItemRenderer;
import org.afree.data.xy.XYDataset;
import org.afree.data.xy.XYSeries;
import org.afree.data.xy.XYSeriesCollection;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;
import org.afree.ui.TextAnchor;
import org.joda.time.DateTime;

public class PerCranealView extends ChartView {

    // variable with child
    private static Child child;

    // ages
    static int[] edad;

    /**
     * Filled from the context's default preferences each time createChart runs.
     */
    static SharedPreferences pref;

    /**
     * Date of the last measurement read by createDataset, or the birth date if the child has none;
     * it places the labels.
     */
    public static DateTime ultimaFechaTomada = null;

    /**
     * Percentile values at the last measured month, used as the y positions of the p3..p97 labels;
     * 0 when the list is empty.
     */
    public static double lastp3 = 0;
    public static double lastp15 = 0;
    public static double lastp50 = 0;
    public static double lastp85 = 0;
    public static double lastp97 = 0;
    /**
     * Set from the last measurement, converted to cm, while createDataset walks the list.
     */
    public static double positionChild = 0;
    public static boolean primercorte = false;

    /**
     * Kept for the instance; the static chart-building methods receive the context as a parameter
     * instead.
     */
    Context context;

    /**
     * Builds the whole chart at construction, so the child's birth date and ID must already be
     * set; both are read while the dataset is built.
     */
    public PerCranealView(Context context, Child child) {
        super(context);
        this.context = context;
        // Must be assigned before createChart runs, since both static methods read the child from
        // this field rather than from a parameter.
        PerCranealView.child = child;
        edad = Functions.obtenerEdad(context, child.FechaNac);
        AFreeChart chart = createChart(context);

        this.setChart(chart);
    }

    /**
     * Creates a dataset object
     *
     * @return XYSeriesCollection
     */
    private static XYSeriesCollection createDataset(Context context) {

        // Sorted series with duplicate x values allowed: two measurements that truncate to the
        // same month are both drawn.
        XYSeries xySp3 = new XYSeries("xySp3", true, true);
        XYSeries xySp15 = new XYSeries("xySp15", true, true);
        XYSeries xySp50 = new XYSeries("xySp50", true, true);
        XYSeries xySp85 = new XYSeries("xySp85", true, true);
        XYSeries xySp97 = new XYSeries("xySp97", true, true);
        XYSeries xyChild = new XYSeries("xyChild", true, true);

        // get formated data
        // A child with no measurements places the labels at birth, not at another child's values.
        ultimaFechaTomada = child.FechaNac;
        // The static label values are zeroed so an empty list does not reuse an earlier chart's
        // values; those labels then sit at y 0, below the 30 cm start of the y axis.
        lastp3 = lastp15 = lastp50 = lastp85 = lastp97 = 0;
        MedidaBusiness bMedida = new MedidaBusiness(context);
        // Ascending date order makes the last loop pass the latest measurement, which is the one
        // the lastp fields and ultimaFechaTomada end up holding.
        BaseList<Medida> listMedidas = bMedida.getListByChildIDFechaAsc(child.ChildID);

        double meses;

        // Ninio selects the boy tables, otherwise the girl tables; both loops take the same steps.
        if (child.Ninio) {

            // Months are truncated to an int index into the percentile tables, so 5.9 months reads
            // entry 5; an age beyond the tables reads their last month.
            for (Medida m : listMedidas) {
                meses = Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha);
                // Only the table index is clamped; the point is still plotted at the real
                // truncated month, so past the end of the tables the percentile lines run flat.
                int fila = Math.min((int) meses, PerCranealArrays.p3Boy.length - 1);

                xySp3.add((int) meses, PerCranealArrays.p3Boy[fila]);
                lastp3 = PerCranealArrays.p3Boy[fila];
                xySp15.add((int) meses, PerCranealArrays.p15Boy[fila]);
                lastp15 = PerCranealArrays.p15Boy[fila];
                xySp50.add((int) meses, PerCranealArrays.p50Boy[fila]);
                lastp50 = PerCranealArrays.p50Boy[fila];
                xySp85.add((int) meses, PerCranealArrays.p85Boy[fila]);
                lastp85 = PerCranealArrays.p85Boy[fila];
                xySp97.add((int) meses, PerCranealArrays.p97Boy[fila]);
                lastp97 = PerCranealArrays.p97Boy[fila];
                // Measurements are converted to cm, the unit the y axis label names.
                xyChild.add((int) meses, Functions.convertTocm(m.PerimetroCraneal.doubleValue(), m.PerimetroCranealUM));
                // Holds the value of the last measurement once the loop ends.
                positionChild = Functions.convertTocm(m.PerimetroCraneal, m.PerimetroCranealUM);
                ultimaFechaTomada = m.Fecha;
            }

        } else {
            for (Medida m : listMedidas) {
                meses = Functions.obtenerEdadMeses(context, child.FechaNac, m.Fecha);
                int fila = Math.min((int) meses, PerCranealArrays.p3Girl.length - 1);
                xySp3.add((int) meses, PerCranealArrays.p3Girl[fila]);
                lastp3 = PerCranealArrays.p3Girl[fila];
                xySp15.add((int) meses, PerCranealArrays.p15Girl[fila]);
                lastp15 = PerCranealArrays.p15Girl[fila];
                xySp50.add((int) meses, PerCranealArrays.p50Girl[fila]);
                lastp50 = PerCranealArrays.p50Girl[fila];
                xySp85.add((int) meses, PerCranealArrays.p85Girl[fila]);
                lastp85 = PerCranealArrays.p85Girl[fila];
                xySp97.add((int) meses, PerCranealArrays.p97Girl[fila]);
                lastp97 = PerCranealArrays.p97Girl[fila];
                xyChild.add((int) meses, Functions.convertTocm(m.PerimetroCraneal.doubleValue(), m.PerimetroCranealUM));
                positionChild = Functions.convertTocm(m.PerimetroCraneal, m.PerimetroCranealUM);
                ultimaFechaTomada = m.Fecha;
            }

        }

        // The order in which series are added fixes the renderer indexes used in createChart: 0 to
        // 4 are p3 to p97 and 5 is the child.
        XYSeriesCollection xySC = new XYSeriesCollection();

        xySC.addSeries(xySp3);
        xySC.addSeries(xySp15);
        xySC.addSeries(xySp50);
        xySC.addSeries(xySp85);
        xySC.addSeries(xySp97);
        xySC.addSeries(xyChild);

        return xySC;
    }

    /**
     * Creates a chart
     *
     * @return Chart
     */
    private static AFreeChart createChart(Context context) {

        pref = PreferenceManager.getDefaultSharedPreferences(context);

        // Must run before the annotations below, which read the static values this call fills in.
        XYDataset dataset = createDataset(context);

        // create the chart...
        AFreeChart chart = ChartFactory.createXYLineChart(
                "", // chart title
                context.getResources().getString(R.string.MONTHS), // x axis label
                context.getResources().getString(R.string.TITLE_MEDIDA_CRANEO) + " (cm)", // y axis label
                dataset, // data
                PlotOrientation.VERTICAL, false, // include legend
                true, // tooltips
                false // urls
        );

        XYPlot plot = (XYPlot) chart.getPlot();

        NumberAxis domain = (NumberAxis) plot.getDomainAxis();
        // Both axes are fixed, 0 to 27 months and 30 to 55 cm, so points outside these bounds are
        // not visible.
        domain.setRange(0.0, 27.0); // static range axis
        domain.setTickUnit(new NumberTickUnit(1)); // tick unit

        // Y Axis
        NumberAxis range = (NumberAxis) plot.getRangeAxis();
        range.setRange(30.0, 55.0); // static range axis
        range.setTickUnit(new NumberTickUnit(1)); // tick unit

        // plot settings
        plot.setBackgroundPaintType(new SolidColor(Color.WHITE));
        plot.setDomainGridlinePaintType(new SolidColor(Color.LTGRAY));
        plot.setRangeGridlinePaintType(new SolidColor(Color.LTGRAY));

        // series colors
        XYItemRenderer renderer = plot.getRenderer();
        // The outer percentiles share red, p15 and p85 share blue, and the median is black.
        renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
        renderer.setSeriesPaintType(1, new SolidColor(Color.BLUE));
        renderer.setSeriesPaintType(2, new SolidColor(Color.BLACK));
        renderer.setSeriesPaintType(3, new SolidColor(Color.BLUE));
        renderer.setSeriesPaintType(4, new SolidColor(Color.RED));
        // The child's line uses the verde color resource for a boy and lila for a girl.
        if (child.Ninio)
            renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.verde)));
        else
            renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.lila)));


        Font font = new Font("SansSerif", Typeface.NORMAL, 12);

        // Labels sit one month to the right of the last measured age; for example, a last
        // measurement at 6.4 months puts them at x 7.4. With no measurements, ultimaFechaTomada is
        // the birth date.
        double xAnotation = Functions.obtenerEdadMeses(context, child.FechaNac, ultimaFechaTomada) + 1;

        // Each label's y is its percentile at the last measured month, so the five labels line up
        // beside the ends of their lines; the left anchor starts the text at that point.
        XYTextAnnotation a97 = new XYTextAnnotation("p97", xAnotation, lastp97);
        a97.setFont(font);
        a97.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(a97);
        XYTextAnnotation a85 = new XYTextAnnotation("p85", xAnotation, lastp85);
        a85.setFont(font);
        a85.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(a85);
        XYTextAnnotation a50 = new XYTextAnnotation("p50", xAnotation, lastp50);
        a50.setFont(font);
        a50.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(a50);
        XYTextAnnotation a15 = new XYTextAnnotation("p15", xAnotation, lastp15);
        a15.setFont(font);
        a15.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(a15);
        XYTextAnnotation a3 = new XYTextAnnotation("p3", xAnotation, lastp3);
        a3.setFont(font);
        a3.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(a3);

        return chart;
    }

}
