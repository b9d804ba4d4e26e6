/*
 * Lists the medical visits of one child, taken from the CHILD_ID extra, and shows only the visits
 * tied to one illness when a non-zero CHILD_ENFERMEDAD_ID extra is given. onCreate loads the
 * child, picks one of two layouts by child.Ninio and wires the add button. onResume reloads the
 * visits each time the screen comes back, so visits added in abmVisitaMedico appear without extra
 * refresh code. Tapping a row opens VisitasActivity for that visit and passes the same illness id
 * on. The add button counts visits across children and opens the insert screen only while that
 * total is at most 2.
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
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

import org.joda.time.DateTime;

public class VisitasList extends ComunActivity {

	private Activity myActivity;
	
	private ListView lista;
	private Adaptador adapterAdaptador;
	
	private Button buttonAdd;
	
	/**
	 * Stays null when Read finds no child; onResume uses that as its signal to do nothing.
	 */
	private Child child = null;
	
	/**
	 * Rebuilt on every onResume; row positions index straight into it, so showActivity relies on
	 * the adapter showing this same list in order.
	 */
	private BaseList<VisitaMedico> visitaMedicos;
	
	/**
	 * 0 means no illness filter; any other value filters the list and is forwarded to the screens
	 * opened from here.
	 */
	private int enfermedadID = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try{
			myActivity = this;
			
			Bundle bundle = this.getIntent().getExtras();
			
			// A missing CHILD_ID yields 0 from getInt, which is passed to Read like any other id.
			int ID = bundle.getInt("CHILD_ID");
			
			ChildBusiness business = new ChildBusiness(this);
			
			child = business.Read(ID);
			
			// When no child is found, no layout is set and no views are bound.
			if(child != null){
				if (child.Ninio)setContentView(R.layout.visitas_nene);
				else setContentView(R.layout.visitas_nena);
				
				// Without the key, enfermedadID keeps 0, so every visit of the child is listed.
				if (bundle.containsKey("CHILD_ENFERMEDAD_ID")) enfermedadID = bundle.getInt("CHILD_ENFERMEDAD_ID");
				
				super.onCreate(savedInstanceState,this,R.visitasIds.LayoutPrincipal);
				
				ImageView imageView = (ImageView)findViewById(R.visitasIds.image); 
				imageView.setImageBitmap(child.getFoto3a1(this));
				
				buttonAdd = (Button)findViewById(R.visitasIds.btnAdd);
				
				buttonAdd.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {	
						if(freeRestriction()){
							Intent intent = new Intent(VisitasList.this, abmVisitaMedico.class);
							intent.putExtra("MODE", BundleKeys.MODEINSERT); // 1=ADD, 2=MOD.
							intent.putExtra("CHILD_ID", child.ChildID);	
							intent.putExtra("CHILD_ENFERMEDAD_ID", enfermedadID);
							// No onActivityResult is overridden here; the new visit shows up
							// through the reload in onResume.
							startActivityForResult(intent, 0);
						}
						else {
							Messaging.Show(myActivity, 
									getString(R.string.title_alertdialogs), 
									getString(R.string.MSG_VERSION_FREE), 
									enumButtonsDialogsShow.OK, 
									R.drawable.warning);
						}
					}
				});
		
				lista = (ListView)findViewById(R.visitasIds.lista);
		
			}
				
		}catch(Exception e){
    		// Any setup exception ends in a dialog naming the message, class and method, and the
    		// activity stays open.
    		Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate." , "OK", R.drawable.error);
    	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// With the child not found no layout was set, and there is nothing to list.
		if (child == null) return;

		VisitaMedicoBusiness visitaMedicoBusiness = new VisitaMedicoBusiness(this);
		
		// A non-zero illness id lists only that illness's visits; otherwise all visits of the
		// child.
		if (this.enfermedadID != 0) visitaMedicos = visitaMedicoBusiness.getListByChildEnfermedadID(enfermedadID);
		else visitaMedicos = visitaMedicoBusiness.getListByChildID(child.ChildID);
		
		// For an empty result the adapter is cleared, so rows from an earlier resume do not remain
		// on screen.
		if (!visitaMedicos.isEmpty()) {
			loadLista();	
		}
		else lista.setAdapter(null);
		
		// Set again on each resume, replacing the previous listener.
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,long id) {
				showActivity(position);
			}
		});
		// Together with the rows made non-focusable and non-clickable in getView, this lets the
		// ListView itself take taps and fire onItemClick.
		lista.setItemsCanFocus(false);
		lista.setFocusable(true);
		lista.setClickable(true);
	}
	
	private void showActivity(int position) {
		VisitaMedico visita = visitaMedicos.get(position);
		
		Intent intent = new Intent(this, VisitasActivity.class);
		intent.putExtra("VISITA_ID", visita.VisitaMedicoID);	
		intent.putExtra("CHILD_ID", visita.ChildID);	
		intent.putExtra("CHILD_ENFERMEDAD_ID", enfermedadID);	
		startActivity(intent);
	}
	
	/**
	 * Fills one row per visit with its name and its date plus hour, and reuses recycled row views.
	 */
	class Adaptador extends ArrayAdapter<VisitaMedico> {

		Activity context;
		int layout;
		private BaseList<VisitaMedico> items;

		public Adaptador(Activity context, BaseList<VisitaMedico> items, int layout) {
			super(context, layout, items);
			this.context = context;
			this.layout = layout;
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DateTime today = new DateTime();
			
			View view = convertView;
			
			try
			{
				// Inflates only when no recycled view is given; rows are inflated without a
				// parent.
				if (view == null) {
					LayoutInflater inflater = context.getLayoutInflater();
					view = inflater.inflate(layout, null);
				}
	
				VisitaMedico item = items.get(position);
				boolean afterToday = item.Fecha.isAfter(today);
				boolean beforeToday = item.Fecha.isBefore(today);
				
				TextView txtTitulo = (TextView) view.findViewById(R.item_enfermedadIds.txtTitulo);
				TextView txtFecha = (TextView) view.findViewById(R.item_enfermedadIds.txtFecha);
				
				txtTitulo.setText(item.Nombre);
				// Shows the formatted date, a space, then the stored Hora text as is.
				txtFecha.setText(DataBaseMethods.DatetoDateString(item.Fecha) + " " + item.Hora);
				
				view.setFocusable(false);
				view.setClickable(false);
			}catch(Exception e){
				// Here this is the adapter, so the dialog names the inner class; the row is still
				// returned, possibly only partly filled.
				Messaging.Show(VisitasList.this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: GetView()." , "OK", R.drawable.error);
			}
			return view;
		}
	}
	
	/**
	 * Builds a new adapter on each call, choosing the row layout by child.Ninio, over the current
	 * visitaMedicos list.
	 */
	private void loadLista(){
		try {
			int lay;
			if (this.child.Ninio) {
				lay = R.layout.itemenfermedad_nene;
			}
			else {
				lay = R.layout.itemenfermedad_nena;
			}
			
			adapterAdaptador = new Adaptador(this, visitaMedicos, lay);
			
			lista.setAdapter(adapterAdaptador);
		} catch(Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: loadLista()." , "OK", R.drawable.error);
		}
	}

	/**
	 * Gathers the visits of each child returned by GetList(null, null) and allows adding while the
	 * total is 2 or less: 2 visits give true, 3 give false. If GetList throws either caught
	 * exception, us keeps false and adding is refused.
	 */
	private boolean freeRestriction() {
		boolean us = false;

		VisitaMedicoBusiness visitaMedicoBiz = new VisitaMedicoBusiness(this);
		
		ChildBusiness ChildBiz = new ChildBusiness(this);
		BaseList<VisitaMedico> visitas = new BaseList<VisitaMedico>();
		int count;
		try {
			BaseList<Child> children = ChildBiz.GetList(null, null);
			for (Child child : children) {
				BaseList<VisitaMedico> childVisitas = visitaMedicoBiz.getListByChildID(child.ChildID);
				visitas.addAll(childVisitas);
			}
			
			count = visitas.size();
			
			if(count > 2)	{
				us = false;
			}
			else	{
				us = true;
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		
		return us;
	}
}
