package itc.creciendo.applicationfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.charts.IDemoChart;
import itc.creciendo.charts.PerCraneoChart;
import itc.creciendo.entities.Child;

/**
 * Fragment showing the head circumference chart for the child given at construction.
 */
public class ChartPerCranealActivity extends Fragment{
	private Child child;

	/**
	 * Used when the system recreates the fragment; the child is then read back from the CHILD_ID
	 * argument.
	 */
	public ChartPerCranealActivity() {
		super();
	}

	/**
	 * The child's id is also kept in the arguments, for a fragment recreated by the system.
	 */
	public ChartPerCranealActivity(Child child) {
		super();
		this.child=child;
		Bundle arguments = new Bundle();
		arguments.putInt("CHILD_ID", child.ChildID);
		setArguments(arguments);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (child == null)
			child = new ChildBusiness(getActivity()).Read(getArguments().getInt("CHILD_ID"));
		IDemoChart mChart=new PerCraneoChart();
		return mChart.getView(getActivity(), child);
	}
	
}
