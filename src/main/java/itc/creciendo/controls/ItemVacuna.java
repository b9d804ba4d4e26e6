/*
 * Builds a clickable vaccine row from name, notes and date strings the caller has already
 * formatted. It passes the ChildVacuna's ChildVacunaID to a registered IOnItemClick on tap.
 */
package itc.creciendo.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.ChildVacuna;

public class ItemVacuna extends RelativeLayout
{

	TextView txtNombre;
	TextView txtFecha;
	TextView txtObservaciones;

	LinearLayout item;
	IOnItemClick onItemClick = null;
	
	public ChildVacuna currentVacuna = null;

	/**
	 * The strings are shown as given; childVacuna is used only for its ID in Click.
	 */
	public ItemVacuna(Context context, Activity activity, String nombre, String obs, String fecha,  ChildVacuna childVacuna)
	{
		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.itemvacuna, this);

		this.currentVacuna = childVacuna;

		txtNombre = (TextView) view.findViewById(R.item_vacunaIds.txtNombre);
		txtObservaciones = (TextView) view.findViewById(R.item_vacunaIds.txtObservaciones);
		txtFecha = (TextView) view.findViewById(R.item_vacunaIds.txtFecha);

		item = (LinearLayout) view.findViewById(R.item_vacunaIds.Item);

		txtNombre.setText(nombre);

		txtObservaciones.setText(obs);

		txtFecha.setText(fecha);

		item.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Click();
			}
		});
	}

	public void setOnItemClickListener(IOnItemClick value)
	{
		onItemClick = value;
	}

	public void Click()
	{
		// onItemClick starts null, so setOnItemClickListener must run before a tap, and
		// currentVacuna must be non-null for its ID to be read.
		onItemClick.onItemClick(currentVacuna.ChildVacunaID);
	}

}
