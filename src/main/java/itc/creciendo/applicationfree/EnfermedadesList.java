/*
 * Lists the illness records of one child, newest start date first, and opens the detail screen for
 * a tapped row. onCreate reads the child by the CHILD_ID extra and, if it is found, picks the boy
 * or girl layout and sets up the shared header, photo and add button. The list itself is loaded in
 * onResume, so it is rebuilt each time the screen comes back, including after adding, editing or
 * deleting a record elsewhere. Adding is allowed only while the records of all children together
 * stay within the limit checked by freeRestriction.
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
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

public class EnfermedadesList extends ComunActivity {

	private Child child = null;
	private Button buttonAdd;
	private ListView lista;
	private BaseList<ChildEnfermedad> childEnfermedades;
	private Adaptador adapterAdaptador;
	private Activity myActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try
		{
			this.myActivity = this;
			Bundle extras = getIntent().getExtras();
			// A missing extras bundle throws here and is reported by the error dialog. A missing
			// key gives 0.
			int ID = extras.getInt("CHILD_ID");
		
			ChildBusiness childBusiness = new ChildBusiness(this);	
			child = childBusiness.Read(ID);
			
			if (child != null)
			{
				if(child.Ninio)
					setContentView(R.layout.enfermedades_nene); 
				else
					setContentView(R.layout.enfermedades_nena);				
				// Called after setContentView because the header views are found in that layout.
				super.onCreate(savedInstanceState, this,R.enfermedadesIds.LayoutPrincipal );			
				
				ImageView imageView = (ImageView) findViewById(R.enfermedadesIds.image);
				imageView.setImageBitmap(this.child.getFoto3a1(this));
				
				this.buttonAdd = (Button)findViewById(R.enfermedadesIds.btnAdd);
				 buttonAdd.setOnClickListener(new View.OnClickListener() 
				 {
					 public void onClick(View v) 
					 { 				 
						 newEnfermedad();	
					 }});
						
				lista = (ListView)findViewById(R.enfermedadesIds.lista_enf);
				
			}	
		
		}catch(Exception e)
		{
			Messaging.Show
			(
				this,
				"Error",
				"Error: " + e.getMessage() + "\n" + " Class: " + getClass().getSimpleName() + "\n" + " Method: onCreate.",
				"OK",
				R.drawable.error
			);
		}
	}
		
	/**
	 * Left empty: the list is reloaded in onResume, which runs when the add screen returns, so no
	 * result handling is done here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}	

	@Override
	protected void onResume() {
		super.onResume();
		// With the child not found no layout was set, and there is nothing to list.
		if (child == null) return;
		ChildEnfermedadBusiness childEnfermedadBusiness = new ChildEnfermedadBusiness(this);
		// The same list object is given to the adapter and read by showActivity, so a row position
		// indexes directly into it.
		this.childEnfermedades = childEnfermedadBusiness.getListOrderByFechaInicioDesc(this.child);

		// With no records the adapter is removed, so rows from an earlier visit, such as a record
		// just deleted, do not remain.
		if(!this.childEnfermedades.isEmpty())
			loadLista();
		else
			lista.setAdapter(null);
		
		// The listener is set again on each resume, and the new one replaces the previous one.
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				showActivity(position);				
			}});

		
		//Para mantenerlo seleccionado
		lista.setItemsCanFocus(false);
		lista.setFocusable(true);	
		lista.setClickable(true);

	}	

	private void showActivity(int i)
	{
		ChildEnfermedad cEnfermedad = childEnfermedades.get(i);
		Intent intent = new Intent(EnfermedadesList.this,EnfermedadActivity.class);
		intent.putExtra("CHILD_ENFERMEDAD_ID",cEnfermedad.ChildEnfermedadID);
		intent.putExtra("CHILD_ID",cEnfermedad.ChildID);
		startActivity(intent);
	}
	
	private void newEnfermedad()
	{
		// When the limit is reached a warning about the free version is shown instead of opening
		// the insert screen.
		if(freeRestriction())
		{
			Intent i = new Intent(this,abmChildEnfermedad.class);         
			i.putExtra("MODE",BundleKeys.MODEINSERT);
			i.putExtra("CHILD_ID",child.ChildID);
			startActivityForResult(i,0);

		}
		else
		Messaging.Show
		(
			myActivity,
			getString(R.string.title_alertdialogs),
			getString(R.string.MSG_VERSION_FREE),
			enumButtonsDialogsShow.OK,
			R.drawable.warning
		);
	}

	/**
	 * Counts the illness records of every child, not just this one, and allows a new record while
	 * the total is 2 or less. Example: with 2 records in total it returns true, so a third can be
	 * added; with 3 the add is refused. If GetList throws one of the two caught exceptions, the
	 * result stays false and adding is refused.
	 */
	private boolean freeRestriction()
	{
		ChildEnfermedadBusiness EnfermedadBiz= new ChildEnfermedadBusiness(this);
		ChildBusiness ChildBiz = new ChildBusiness(this);
		BaseList<ChildEnfermedad> Enfermedades = new BaseList<ChildEnfermedad>();
		boolean result = false;
		try 
		{
			for (Child child : ChildBiz.GetList(null,null)) 
			{
				Enfermedades.addAll(EnfermedadBiz.getListOrderByFechaInicioDesc(child));
			}
			
			if(Enfermedades.size() <= 2)
			result = true;
		} catch (IllegalAccessException e) 
		{
			e.printStackTrace();
		} catch (InstantiationException e) 
		{
			e.printStackTrace();
		}

		return result;
	}
	
	private void loadLista()
	{
		try 
		{			
			int layoutId;
			
			// The row layout follows the child's Ninio flag, matching the screen layout chosen in
			// onCreate.
			if (this.child.Ninio)
				layoutId = R.layout.itemenfermedad_nene;
			else
				layoutId = R.layout.itemenfermedad_nena;
			
			adapterAdaptador = new Adaptador(this,childEnfermedades, layoutId);
			lista.setAdapter(adapterAdaptador);
			
		} 
		catch (Exception e)
		{
			Messaging.Show
			(
				EnfermedadesList.this,
				"Error",
				"Error: " + e.getMessage() + "\n" + " Class: " + getClass().getSimpleName() + "\n" + " Method: loadLista().",
				"OK",
				R.drawable.error
			);
		}
	}

	class Adaptador extends ArrayAdapter<ChildEnfermedad> {
		 
	      Activity context;
	      int layout;
	      private BaseList<ChildEnfermedad> items;
	      

	      public Adaptador(Activity context,BaseList<ChildEnfermedad> items, int layout) {
	        super(context, layout, items);
	        this.context = context;
	        this.layout =layout;
	        this.items= items;
	      }
	 
	      /**
	       * Reuses convertView when the list supplies one and inflates the row layout only when it
	       * is null. Any error shows a dialog, and the view is returned as it stands, which may be
	       * null.
	       */
	      public View getView(int position, View convertView, ViewGroup parent) {
	       View view = convertView;
	        try
	    	{	    	
		       // reutilizar las vistas
		       if(view == null) {
		         LayoutInflater inflater = context.getLayoutInflater();
		         //El item se infla con el layout específico
		         view = inflater.inflate(layout, null);
		      }
	 
	       //Cogemos el elemento
	       ChildEnfermedad item = items.get(position);
	 
	       TextView txtTitulo = (TextView) view.findViewById(R.item_enfermedadIds.txtTitulo);
	       TextView txtFecha = (TextView) view.findViewById(R.item_enfermedadIds.txtFecha);
	 
	       txtTitulo.setText(item.EnfermedadNombre);
	       //Convierto la fecha a texto
	       txtFecha.setText(DataBaseMethods.DatetoDateString(item.FechaInicio));
	       
			//Para mantenerlo seleccionado
	       view.setFocusable(false);
	       // A clickable or focusable row would take the touch itself, so both are turned off to
	       // let the list's OnItemClickListener receive the tap.
	       view.setClickable(false);
	   }
	   catch(Exception e)
	   {
		   Messaging.Show
			(
				EnfermedadesList.this,
				"Error",
				"Error: " + e.getMessage() + "\n" + " Class: " + getClass().getSimpleName() + "\n" + " Method: GetView().",
				"OK",
				R.drawable.error
			);
	   }
	       return view;
	   }
	 }
}
