package itc.creciendo.applicationfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import itc.creciendo.charts.IDemoChart;
import itc.creciendo.charts.PesoChart;
import itc.creciendo.entities.Child;

/**
 * Fragment showing the weight chart for the child given at construction.
 */
public class ChartPesoActivity extends Fragment{
	private Child child;

	/**
	 * Child is held only in a field, not in arguments, so a fragment recreated by the system would
	 * not get it back.
	 */
	public ChartPesoActivity( Child child) {
		super();
		this.child=child;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IDemoChart mChart=new PesoChart();
		View mView=mChart.getView(getActivity(), child);
		return mView;
	}
	
}
