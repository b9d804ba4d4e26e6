/*
 * Lists the measurements of one child, in the order getListByChildIDFechaAsc returns, and offers
 * buttons to chart them and to add one. onCreate reads the child from the CHILD_ID extra, picks
 * the layout by its Ninio flag and wires the buttons. onResume reloads the measurements each time
 * the screen comes back, so additions and deletions made on other screens show up. Adaptador turns
 * each Medida into a row with age, date and a small photo. Tapping a row opens
 * CaracteristicaActivity for that measurement, and adding is gated by freeRestriction.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

public class CaracteristicasList extends ComunActivity {
	
    /**
     * Kept so the anonymous click listener can pass this activity to Messaging.Show.
     */
    private Activity myActivity;
	private Child child = null;
	/**
	 * Filled in onResume and shared by the adapter and showActivity; ListView positions index
	 * straight into it.
	 */
	private BaseList<Medida> medidas;
	private Button buttonGraph;
	private Button buttonAdd;
	private ListView lista;
    private Adaptador adapterAdaptador;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try{
			myActivity = this;
			Bundle bundle = getIntent().getExtras();
			int ID=bundle.getInt("CHILD_ID");
					
			ChildBusiness business=new ChildBusiness(this);
			child=business.Read(ID);
			
			if (child != null) {
				if (child.Ninio) {
					setContentView(R.layout.medidas_nene);
				} else {
					setContentView(R.layout.medidas_nena);
				}

				super.onCreate(savedInstanceState, this,R.caracteristicasIds.LayoutPrincipal);
				ImageView imageView=(ImageView) findViewById(R.caracteristicasIds.image);	
				imageView.setImageBitmap(child.getFoto3a1(this));
				
				buttonGraph=(Button) findViewById(R.caracteristicasIds.btnGraph);	      	    
				buttonGraph.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mainActivity = new Intent(CaracteristicasList.this, GraficosActivity.class);
						mainActivity.putExtra("CHILD_ID",child.ChildID);
						startActivity(mainActivity);
					}
				});
				
				buttonAdd=(Button) findViewById(R.caracteristicasIds.btnAdd);	      	    
				buttonAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// When freeRestriction returns false, no edit screen opens and only the
						// warning dialog is shown.
						if(freeRestriction()==true){
							Intent i = new Intent (CaracteristicasList.this, abmChildMedida.class);
							i.putExtra("MODE", BundleKeys.MODEINSERT);
							i.putExtra("CHILD_ID", child.ChildID);
							// No onActivityResult is defined here; the list refreshes through
							// onResume when the edit screen closes.
							startActivityForResult(i, 0);
						}
						else{
							Messaging.Show(myActivity, getString(R.string.title_alertdialogs), getString(R.string.MSG_VERSION_FREE), enumButtonsDialogsShow.OK, R.drawable.warning);
						}
					}
				});
				
				lista=(ListView) findViewById(R.caracteristicasIds.lista);
			}
		}catch(Exception ex){
		Messaging.Show(this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"onCreate."	, "OK", R.drawable.error);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With the child not found no layout was set, and there is nothing to list.
		if (child == null) return;
	    MedidaBusiness medidaBusiness=new MedidaBusiness(this);
	    try {
	    	if(medidas!=null)
	    		medidas.clear();
			// A read failure is only logged; medidas then stays null or old and the isEmpty check
			// below can throw.
			medidas = medidaBusiness.getListByChildIDFechaAsc(child.ChildID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!medidas.isEmpty()) {
			loadLista();	
			// The listener and focus settings are applied again on every resume; each call just
			// replaces the previous listener.
			lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					showActivity(position);
				}
			});
			lista.setItemsCanFocus(false); 
			lista.setFocusable(true);
			lista.setClickable(true);
		} else {
			// With no measurements the adapter is removed, so no rows from an earlier resume
			// remain.
			lista.setAdapter(null);
		}
	}
	
	private void showActivity(int position){
		// The position matches an index in medidas because the adapter was built over that same
		// list.
		Medida medida = medidas.get(position);
    
    Intent i = new Intent (CaracteristicasList.this, CaracteristicaActivity.class);
    i.putExtra("MEDIDA_ID", medida.MedidaID);
    i.putExtra("CHILD_ID", medida.ChildID);
    startActivity(i);
    
	}
	
	private void loadLista(){	     	
		try{
			// The adapter is detached first, then a new Adaptador is built over the current
			// medidas.
			lista.setAdapter(null);
			int lay;
			if(child.Ninio){
				lay=R.layout.itemfoto_nene;		
			}else{
				lay=R.layout.itemfoto_nene;		
			}
			adapterAdaptador = new Adaptador(this, medidas, lay);
		     
			lista.setAdapter(adapterAdaptador);
	
		}catch(Exception ex){
		Messaging.Show(this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"loadLista()."	, "OK", R.drawable.error);
		}	 
	}
	
	class Adaptador extends ArrayAdapter<Medida> {
		Activity context;
		int layout;
		private BaseList<Medida> items;

		
		public Adaptador(Activity context,BaseList<Medida> items, int layout) {
			super(context, layout, items);
			this.context = context;
			this.layout = layout;
			this.items = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is a recycled row. A new row is inflated only when none is given, and
			// every field is set again either way, because a recycled row still shows another
			// measurement.
			View item = convertView;
			try {		
				if (item == null) {
					LayoutInflater inflater = context.getLayoutInflater();
					item = inflater.inflate(layout, null);
					
				}
		
				Medida medida = items.get(position);
				
				ImageView image = (ImageView) item.findViewById(R.itemfotoIds.image);
				TextView txtTitulo = (TextView) item.findViewById(R.itemfotoIds.txtTitle);
							    
				TextView txtSubTitulo = (TextView) item.findViewById(R.itemfotoIds.txtSubTitle);
				
				// Each row title is the child's age at that measurement, from FechaNac and the
				// measurement's Fecha.
				txtTitulo.setText(Functions.calcularEdad(CaracteristicasList.this, child.FechaNac, medida.Fecha));
				txtSubTitulo.setText(DataBaseMethods.DatetoDateString(medida.Fecha));			
				image.setImageBitmap(medida.getFoto64x48(CaracteristicasList.this));
				// The row itself is made non-focusable and non-clickable, so taps reach the
				// ListView's item click listener.
				item.setFocusable(false);
				item.setClickable(false);
				} catch (Exception ex) {
					// On any failure the dialog is shown and the row is still returned, possibly
					// only partly filled.
					Messaging.Show(CaracteristicasList.this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"GetView()."	, "OK", R.drawable.error);		
				}
				return (item);
		}
        	
	}
	
	// The free version allows adding a measurement only while all children together have at most 2
	private boolean freeRestriction(){
		// Starts false, so if either caught exception occurs while reading children or
		// measurements, the add is refused.
		boolean result=false;
		MedidaBusiness medidasBiz=new MedidaBusiness(this);
		ChildBusiness ChildBiz=new ChildBusiness(this);
		BaseList<Medida> medidas=new BaseList<Medida>();
		try {
			BaseList<Child> children=ChildBiz.GetList(null, null);
			for (Child child : children) {
				BaseList<Medida> medidasChild=medidasBiz.getListByChildID(child.ChildID);
				medidas.addAll(medidasChild);
			}
			// The measurements of every child are gathered into one list and counted. With 2 in
			// total adding is allowed; with 3 it is refused.
			if(medidas.size()>2){
				result=false;
			}else{
				result=true;
			}
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
