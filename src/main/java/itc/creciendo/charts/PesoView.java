/*
 * Builds the weight-for-age line chart for one child: five reference percentile curves plus the
 * child's own measured weights, in kilograms against age in months. The constructor stores the
 * child in a static field, then createChart calls createDataset. createDataset reads the child's
 * measurements and also leaves the latest percentile values and the latest measurement date in
 * static fields. createChart then uses those statics to place the p3 to p97 labels beside the end
 * of each curve. So createDataset has to run first, and every instance shares this state.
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

public class PesoView extends ChartView {

    private static Child child;
    static int[] edad;
    public static DateTime ultimaFechaTomada = null;
    /**
     * Written by createDataset on each measurement, so after the loop they hold the values for the
     * last item in the list; createChart reads the lastp fields as the label heights.
     */
    public static double lastp3 = 0, lastp15 = 0,lastp50 = 0,lastp85 = 0,lastp97 = 0,positionChild = 0;
    Context context;
    static SharedPreferences pref = null;

    /**
     * The static child must be set before createChart, which reads it through createDataset and
     * again to pick the child's series colour.
     */
    public PesoView(Context context,Child childparam) {
        super(context);

        this.context = context;
        child = childparam;

        edad = Functions.obtenerEdad(context,child.FechaNac);

        AFreeChart chart = createChart(context);

        setChart(chart);
    }

    /**
     * Each measurement adds one point to all six series at the same truncated month, so the
     * percentile curves only have points at months where the child was measured and are drawn
     * straight between them.
     */
    private static XYSeriesCollection createDataset(Context context){
        // Sorted by x with duplicates allowed, so two measurements in the same month are both
        // drawn.
        XYSeries xySp3 = new XYSeries("xySp3", true, true);
        XYSeries xySp15 = new XYSeries("xySp15", true, true);
        XYSeries xySp50 = new XYSeries("xySp50", true, true);
        XYSeries xySp85 = new XYSeries("xySp85", true, true);
        XYSeries xySp97 = new XYSeries("xySp97", true, true);
        XYSeries xyChild = new XYSeries("xyChild", true, true);

        // A child with no measurements places the labels at birth, not at another child's values.
        ultimaFechaTomada = child.FechaNac;
        // Cleared as well because the fields are static; with no measurements all five labels end
        // up at 0 kg.
        lastp3 = lastp15 = lastp50 = lastp85 = lastp97 = 0;
        MedidaBusiness business = new MedidaBusiness(context);
        BaseList<Medida> medidas = business.getListByChildIDFechaAsc(child.ChildID);
        double mes;

        // Ninio picks the boy tables, otherwise the girl tables; the two loops differ only in the
        // arrays they read.
        if (child.Ninio){
            for (Medida medida : medidas)
            {
                // The age in months is truncated to an int and used as an array index; an age past
                // the reference arrays reads their last month.
                mes = Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha);
                // For example an age of 7.6 months gives x 7 and row 7; with tables of length n,
                // an age of n+2 months gives row n-1 while x stays at n+2.
                int fila = Math.min((int) mes, PesoArrays.p3Boy.length - 1);

                xySp3.add((int) mes, lastp3 =  PesoArrays.p3Boy[fila]);
                xySp15.add((int) mes, lastp15 = PesoArrays.p15Boy[fila]);
                xySp50.add((int) mes, lastp50 = PesoArrays.p50Boy[fila]);
                xySp85.add((int) mes, lastp85 = PesoArrays.p85Boy[fila]);
                xySp97.add((int) mes, lastp97 = PesoArrays.p97Boy[fila]);

                // The weight is passed with its stored unit to convertTokg so each child point is
                // plotted on the kg axis.
                xyChild.add((int) mes, Functions.convertTokg(medida.Peso.doubleValue(), medida.PesoUM));
                positionChild = Functions.convertTokg(medida.Peso, medida.PesoUM);
                // Overwritten on each pass, so the labels follow the last measurement in the order
                // getListByChildIDFechaAsc returns.
                ultimaFechaTomada = medida.Fecha;
            }
        }
        else{
            for (Medida medida : medidas)
            {
                mes = Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha);
                int fila = Math.min((int) mes, PesoArrays.p3Girl.length - 1);

                xySp3.add((int) mes, lastp3 = PesoArrays.p3Girl[fila]);
                xySp15.add((int) mes, lastp15 = PesoArrays.p15Girl[fila]);
                xySp50.add((int) mes, lastp50 = PesoArrays.p50Girl[fila]);
                xySp85.add((int) mes, lastp85 = PesoArrays.p85Girl[fila]);
                xySp97.add((int) mes, lastp97 = PesoArrays.p97Girl[fila]);

                xyChild.add((int) mes, Functions.convertTokg(medida.Peso.doubleValue(), medida.PesoUM));
                positionChild = Functions.convertTokg(medida.Peso, medida.PesoUM);
                ultimaFechaTomada = medida.Fecha;
            }
        }

        // The order in which series are added fixes their renderer index: 0 to 4 are p3 to p97 and
        // 5 is the child.
        XYSeriesCollection xySC = new XYSeriesCollection();
        xySC.addSeries(xySp3);
        xySC.addSeries(xySp15);
        xySC.addSeries(xySp50);
        xySC.addSeries(xySp85);
        xySC.addSeries(xySp97);
        xySC.addSeries(xyChild);

        return xySC;

    }

    private static AFreeChart createChart(Context context) {


        pref = PreferenceManager.getDefaultSharedPreferences(context);

        // Must come before the annotations below, since it sets ultimaFechaTomada and the lastp
        // values they use.
        XYDataset dataset = createDataset(context);

        // Empty title, axis labels from resources, and no legend; the tooltips flag is on and the
        // URLs flag off.
        AFreeChart chart = ChartFactory.createXYLineChart("",
                context.getResources().getString(R.string.MONTHS),
                context.getResources().getString(R.string.TITLE_PESO) +" (kg)",
                dataset, PlotOrientation.VERTICAL, false, true, false);
        XYPlot plot = (XYPlot) chart.getPlot();
        NumberAxis domain = (NumberAxis) plot.getDomainAxis();
        // Fixed axes of 0 to 27 months and 0 to 40 kg with a tick every unit, so later months or
        // heavier weights fall outside the view.
        domain.setRange(0.0, 27.0);
        domain.setTickUnit(new NumberTickUnit(1.0));

        NumberAxis range = (NumberAxis) plot.getRangeAxis();
        range.setRange(0.0, 40.0);
        range.setTickUnit(new NumberTickUnit(1.0));


        plot.setBackgroundPaintType(new SolidColor(Color.WHITE));
        plot.setDomainGridlinePaintType(new SolidColor(Color.LTGRAY));
        plot.setRangeGridlinePaintType(new SolidColor(Color.LTGRAY));

        XYItemRenderer renderer = plot.getRenderer();

        // The outer p3 and p97 lines are red, p15 and p85 blue, and the median black.
        renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
        renderer.setSeriesPaintType(1, new SolidColor(Color.BLUE));
        renderer.setSeriesPaintType(2, new SolidColor(Color.BLACK));
        renderer.setSeriesPaintType(3, new SolidColor(Color.BLUE));
        renderer.setSeriesPaintType(4, new SolidColor(Color.RED));

        // The child's own line is coloured by sex.
        if(child.Ninio)
            renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.verde)));
        else
            renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.lila)));


        Font font =  new Font("SansSerif", Typeface.NORMAL, 12);

        // Labels sit one month right of the latest measurement so they don't cover the last point;
        // with no measurements ultimaFechaTomada is the birth date.
        double xAnotation = Functions.obtenerEdadMeses(context, child.FechaNac, ultimaFechaTomada) + 1;

        // Each label is anchored on its left, so the text starts at xAnotation; for a last
        // measurement at 7.6 months the labels go at x 8.6, at the percentile weights read from
        // row 7.
        XYTextAnnotation annotation_p97 = new XYTextAnnotation("p97", xAnotation, lastp97);
        annotation_p97.setFont(font);
        annotation_p97.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(annotation_p97);

        XYTextAnnotation annotation_p85 = new XYTextAnnotation("p85", xAnotation, lastp85);
        annotation_p85.setFont(font);
        annotation_p85.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(annotation_p85);

        XYTextAnnotation annotation_p50 = new XYTextAnnotation("p50", xAnotation, lastp50);
        annotation_p50.setFont(font);
        annotation_p50.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(annotation_p50);

        XYTextAnnotation annotation_p15 = new XYTextAnnotation("p15", xAnotation, lastp15);
        annotation_p15.setFont(font);
        annotation_p15.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(annotation_p15);

        XYTextAnnotation annotation_p3 = new XYTextAnnotation("p3", xAnotation, lastp3);
        annotation_p3.setFont(font);
        annotation_p3.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        plot.addAnnotation(annotation_p3);

        return chart;

    }



}
