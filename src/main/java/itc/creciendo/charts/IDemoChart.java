package itc.creciendo.charts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import itc.creciendo.entities.Child;

/**
 * Represents a demo chart.
 */
public interface IDemoChart {
	/**
	 * Key to identify the chart name when passed as an intent extra.
	 */
	String NAME = "name"; //$NON-NLS-1$
	/**
	 * Key to identify the chart description when passed as an intent extra.
	 */
	String DESC = "desc"; //$NON-NLS-1$

	/**
	 * Returns the chart name.
	 * 
	 * @return the chart name
	 */
	String getName();

	/**
	 * Returns the chart description.
	 * 
	 * @return the chart description
	 */
	String getDesc();

	/**
	 * Executes the demo.
	 * 
	 * @param context
	 *            the context
	 * @return the built intent
	 */
	Intent execute(Context context);

	/**
	 * Returns a chart view for the given child.
	 */
	public View getView(Context context, Child child);
}
