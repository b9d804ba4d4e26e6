/*
 * Draws a height-for-age line chart for one child. It plots five percentile curves from the boy or
 * girl tables in AlturaArrays, plus the child's own measurements in centimetres. The constructor
 * stores the child in a static field and then calls createChart. createChart calls createDataset,
 * which walks the measurements in ascending date order and leaves the last percentile values and
 * the last date in static fields; createChart then reads those fields to place the p3 to p97
 * labels. Because this state is static, building a new view overwrites it for any earlier
 * instance.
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

public class AlturaView extends ChartView {
	/**
	 * Static so that the static chart builders can read it; the constructor must assign it before
	 * createChart runs.
	 */
	private static Child child;
	static SharedPreferences pref;
	Context context;
	/**
	 * Set by the constructor from Functions.obtenerEdad for the child's birth date.
	 */
	static int[] edad;
	/**
	 * Date of the last measurement seen by createDataset, or the birth date with no measurements.
	 */
	public static DateTime ultimaFechaTomada=null;
	
	/**
	 * Percentile values at the table row of the last measurement, which createChart uses as the y
	 * position of each curve's label; createDataset resets them to zero before each build.
	 */
	public static double lastp3 = 0;
	public static double lastp15 = 0;
	public static double lastp50 = 0;
	public static double lastp85 = 0;
	public static double lastp97 = 0;
	
	/**
	 * Height in centimetres of the last measurement that createDataset processed.
	 */
	public static double positionChild = 0;
	
	public static boolean primercorte = false;

	public AlturaView(Context context, Child child) {
		super(context);
		this.context = context;
		// Must come before createChart, which reaches the static child through createDataset.
		AlturaView.child = child;
		edad = Functions.obtenerEdad(context, child.FechaNac);
		AFreeChart chart = createChart(context);
		setChart(chart);
	}

	/**
	 * Builds the percentile series and the child's height series from the stored measurements.
	 * 
	 * @return the height dataset.
	 */
	private static XYSeriesCollection createDataset(Context context) {
		// Auto-sorted by x, with duplicate x values allowed: two measurements in the same whole
		// month give the same x.
		XYSeries xySp3 = new XYSeries("xySp3", true, true);
		XYSeries xySp15 = new XYSeries("xySp15", true, true);
		XYSeries xySp50 = new XYSeries("xySp50", true, true);
		XYSeries xySp85 = new XYSeries("xySp85", true, true);
		XYSeries xySp97 = new XYSeries("xySp97", true, true);
		
		XYSeries xyChild = new XYSeries("xyChild", true, true);
		
		// A child with no measurements places the labels at birth, not at another child's values.
		ultimaFechaTomada = child.FechaNac;
		lastp3 = lastp15 = lastp50 = lastp85 = lastp97 = 0;
		MedidaBusiness business = new MedidaBusiness(context);
		BaseList<Medida> medidas = business.getListByChildIDFechaAsc(child.ChildID);
		
		// Ninio selects the boy tables; otherwise the girl tables are read. The row index is
		// clamped only against the p3 table's length, and the same index is then used on the other
		// four tables of that set.
		if(child.Ninio){
			for(Medida medida: medidas){
				// Ages are cut to whole months when used as the table index and x value, for
				// example 5.8 months becomes index 5. An age beyond the tables reads their last
				// month.
				double mes = Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha); 
				int fila = Math.min((int) mes, AlturaArrays.p3Boy.length - 1);
				xySp3.add((int)mes,  AlturaArrays.p3Boy[fila]);
				lastp3 = AlturaArrays.p3Boy[fila];
				xySp15.add( (int)mes, AlturaArrays.p15Boy[fila]);
				lastp15 = AlturaArrays.p15Boy[fila];
				xySp50.add((int)mes,  AlturaArrays.p50Boy[fila]);
				lastp50 = AlturaArrays.p50Boy[fila];
				xySp85.add( (int)mes, AlturaArrays.p85Boy[fila]);
				lastp85 = AlturaArrays.p85Boy[fila];
				xySp97.add( (int)mes, AlturaArrays.p97Boy[fila]);
				lastp97 = AlturaArrays.p97Boy[fila];
				// The child's point shares its x with the percentile points of the same month, so
				// each curve is sampled only at months that have a measurement. Heights are
				// converted to cm to match the range axis.
				xyChild.add((int)mes,Functions.convertTocm(medida.Altura.doubleValue(),medida.AlturaUM));
				positionChild = Functions.convertTocm(medida.Altura,medida.AlturaUM);
				ultimaFechaTomada = medida.Fecha;
			}
		}else{
			for(Medida medida: medidas){
				double mes = Functions.obtenerEdadMeses(context, child.FechaNac, medida.Fecha); 
				int fila = Math.min((int) mes, AlturaArrays.p3Girl.length - 1);
				xySp3.add((int)mes,  AlturaArrays.p3Girl[fila]);
				lastp3 = AlturaArrays.p3Girl[fila];
				xySp15.add( (int)mes, AlturaArrays.p15Girl[fila]);
				lastp15 = AlturaArrays.p15Girl[fila];
				xySp50.add((int)mes,  AlturaArrays.p50Girl[fila]);
				lastp50 = AlturaArrays.p50Girl[fila];
				xySp85.add( (int)mes, AlturaArrays.p85Girl[fila]);
				lastp85 = AlturaArrays.p85Girl[fila];
				xySp97.add( (int)mes, AlturaArrays.p97Girl[fila]);
				lastp97 = AlturaArrays.p97Girl[fila];
				xyChild.add((int)mes,Functions.convertTocm(medida.Altura.doubleValue(),medida.AlturaUM));
				positionChild = Functions.convertTocm(medida.Altura,medida.AlturaUM);
				ultimaFechaTomada = medida.Fecha;
			}
		}
		
		// The order of addSeries fixes the series indices 0 to 5 that createChart colours: 0 is
		// p3, 1 p15, 2 p50, 3 p85, 4 p97 and 5 the child.
		XYSeriesCollection xySC = new XYSeriesCollection();
		xySC.addSeries(xySp3);
		xySC.addSeries(xySp15);
		xySC.addSeries(xySp50);
		xySC.addSeries(xySp85);
		xySC.addSeries(xySp97);
		xySC.addSeries(xyChild);

		return (xySC);
	}
	/**
	 * Creates the height chart with labelled percentile curves.
	 * 
	 * @return the height chart.
	 */
	private static AFreeChart createChart(Context context) {
		// Kept in the static field. The plotted values and the axis label are in centimetres.
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		XYDataset dataset = createDataset(context);

		// Empty title, months on the x axis, no legend, tooltips on and no URLs.
		AFreeChart chart = ChartFactory.createXYLineChart(
				"", 
				context.getResources().getString(R.string.MONTHS), 
				context.getResources().getString(R.string.TITLE_ALTURA)+" (cm)", 
				dataset, 
				PlotOrientation.VERTICAL, 
				false,
				true, 
				false);

		XYPlot plot = (XYPlot) chart.getPlot();
		NumberAxis domain = (NumberAxis) plot.getDomainAxis();
		// Fixed windows of 0 to 27 months and 40 to 95 cm, with one tick per unit on each axis.
		domain.setRange(0, 27);
		domain.setTickUnit(new NumberTickUnit(1));
		NumberAxis range = (NumberAxis) plot.getRangeAxis();
		range.setRange(40, 95);

		range.setTickUnit(new NumberTickUnit(1));

		plot.setBackgroundPaintType(new SolidColor(Color.WHITE));
		plot.setDomainGridlinePaintType(new SolidColor(Color.LTGRAY));
		plot.setRangeGridlinePaintType(new SolidColor(Color.LTGRAY));

		XYItemRenderer renderer = plot.getRenderer();
		// The outer curves p3 and p97 are red, p15 and p85 blue and the median black; the child's
		// line takes verde for a boy and lila for a girl.
		renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
		renderer.setSeriesPaintType(1, new SolidColor(Color.BLUE));
		renderer.setSeriesPaintType(2, new SolidColor(Color.BLACK));
		renderer.setSeriesPaintType(3, new SolidColor(Color.BLUE));
		renderer.setSeriesPaintType(4, new SolidColor(Color.RED));
		if(child.Ninio){
			renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.verde)));
		}else{
			renderer.setSeriesPaintType(5, new SolidColor(context.getResources().getColor(R.color.lila)));
		}
		Font font = new Font("SansSerif", Typeface.NORMAL, 12);
		
		// labels are placed one month after the last measurement
		double xAnotation = Functions.obtenerEdadMeses(context, child.FechaNac, ultimaFechaTomada) + 1;
		
 		// The label x uses the fractional age, unlike the truncated x of the points: a last
 		// measurement at 5.8 months plots its points at 5 and the labels at 6.8. Each label is
 		// anchored at its left edge, so the text starts at that x, to the right of its curve's
 		// last point.
 		XYTextAnnotation a97 = new XYTextAnnotation("p97",xAnotation, lastp97);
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
		
		XYTextAnnotation a15 = new XYTextAnnotation("p15", xAnotation,lastp15);
		a15.setFont(font);
		a15.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
		plot.addAnnotation(a15);
		
		XYTextAnnotation a3 = new XYTextAnnotation("p3", xAnotation,lastp3);
		a3.setFont(font);
		a3.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
		plot.addAnnotation(a3);
		
		return chart;
	}
}
