/*
 * Shows one illness record of a child: its name, notes, start and end dates and the child's photo,
 * with buttons to edit, delete, or open the medication, symptom and visit lists for it. onCreate
 * reads the child and record ids from the intent extras and loads both through their business
 * classes. Only when both exist does it set the layout, wire the shared header from ComunActivity,
 * find the views and fill them. Editing runs for a result with request code 0, and
 * onActivityResult rereads the record and refills the views on success.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.GeneralApp;

import java.text.ParseException;

import org.joda.time.DateTime;

public class EnfermedadActivity extends ComunActivity {

	private Child child = null;
	private ChildEnfermedadBusiness childEnfermedadBusiness = null;
	private ChildEnfermedad childEnfermedad = null;
	private int ID;
	private int ChildID;
	
	private ImageView imagePrefil;
    private ImageView imgEdit;
    private ImageView imgDelete;
	private TextView txtObservaciones;
	
	private TextView txtFechaInicio;
	private TextView txtFechaFin;
	private TextView txtEnfermedad;
	
	private RelativeLayout btnMedicamentos;
	private RelativeLayout btnSintomas;
	private RelativeLayout btnVisitas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try
		{
			Bundle extras = getIntent().getExtras();
			// getInt returns 0 for a missing key, so absent ids lead to reads with id 0. A null
			// extras bundle throws and ends in the error dialog below.
			ChildID = extras.getInt("CHILD_ID");
			ID = extras.getInt("CHILD_ENFERMEDAD_ID");
			
			ChildBusiness childBusiness = new ChildBusiness(this);	
			child = childBusiness.Read(ChildID);
			childEnfermedadBusiness = new ChildEnfermedadBusiness(this);
			childEnfermedad = childEnfermedadBusiness.Read(ID);			
			
			// When either read gives null nothing else runs: no layout is set and the view fields
			// stay null.
			if (child != null &&  childEnfermedad!= null)
			{
				if(child.Ninio)
					setContentView(R.layout.enfermedad_activity_nene); 
				else
					setContentView(R.layout.enfermedad_activity_nene);				
				// Must follow setContentView, since the header views it looks up with findViewById
				// belong to the layout just set. LayoutPrincipal is the layout the header's menu
				// button later hands to SlideoutActivity.prepare.
				super.onCreate(savedInstanceState, this,R.enfermedad_activityIds.LayoutPrincipal );			
				
				InitilizeControls();
				loadData();
			}
		}			
		catch(Exception e)
		{
			// A failure while loading shows a dialog with the message, class name and method
			// instead of closing the screen.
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is the one edit() uses. On RESULT_OK the record is read again by ID so
		// the screen shows the saved changes.
		if(resultCode == Activity.RESULT_OK && requestCode==0){
			childEnfermedadBusiness = new ChildEnfermedadBusiness(this);
			childEnfermedad = childEnfermedadBusiness.Read(ID);
			loadData();
			}
	}
	
	//////Evento botón Eliminar/////////////////////////
	void delete()
	{		
		boolean result = false; 
		
		// The record is removed only after the user answers yes to the confirmation question.
		result =  Messaging.Ask
		(
			this, 
			getResources().getString(R.string.ELIMINAR_REGISTRO), 
			getResources().getString(R.string.Question_Sure), 
			enumButtonsDialogsAsk.YesOrNot,
			R.drawable.question
		);
				
		
		if(result)
		{
			result = childEnfermedadBusiness.deleteEnfermedad(childEnfermedad, this, this);	
			
			if(result)
			{
				Messaging.ShowToastLong(EnfermedadActivity.this,getResources().getString(R.string.REG_ELIMINADO));
				// Reports RESULT_OK to a caller that started this screen for a result, then closes
				// it.
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
		
		
		
	}
	
	void InitilizeControls()
	{
		
		imagePrefil = (ImageView) findViewById(R.enfermedad_activityIds.image);
		txtEnfermedad = (TextView) findViewById(R.enfermedad_activityIds.txtNombreEnfermedad);
		txtObservaciones  = (TextView) findViewById(R.enfermedad_activityIds.txtComentarios);     
		txtFechaInicio = (TextView) findViewById(R.enfermedad_activityIds.txtFechaInicio);
		txtFechaFin = (TextView) findViewById(R.enfermedad_activityIds.txtFechaFin);
		// The name field is limited to half of GeneralApp.DisplayWidth.
		txtEnfermedad.setWidth(GeneralApp.DisplayWidth/2);
		
		imgEdit = (ImageView) findViewById(R.enfermedad_activityIds.imgEdit);
		imgEdit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) 
			{				
				edit();
			}});

		imgDelete = (ImageView) findViewById(R.enfermedad_activityIds.imgDelete);
		imgDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{				
				delete();
			}});
			
		btnMedicamentos = (RelativeLayout) findViewById(R.enfermedad_activityIds.btnMedicamentos);
		btnMedicamentos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{				
				showMedicamentos();
			}});
		
		btnSintomas = (RelativeLayout) findViewById(R.enfermedad_activityIds.btnSintomas);
		btnSintomas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{				
				showSintomas();
			}});
		
		btnVisitas = (RelativeLayout) findViewById(R.enfermedad_activityIds.btnVisitas);
		btnVisitas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{				
				showVisitas();
			}});
	}
	
	void loadData()
	{
		try 
		{
			imagePrefil.setImageBitmap(child.getFoto3a1(this) );
			txtEnfermedad.setText(childEnfermedad.EnfermedadNombre);		
			txtObservaciones.setText(childEnfermedad.Observaciones);
			txtFechaInicio.setText(DataBaseMethods.DatetoDateString(childEnfermedad.FechaInicio));
	
			// A FechaFin equal to 1 January 1900 at 00:00 is shown as "-" rather than as a date.
			// Any other value is formatted like FechaInicio.
			if(childEnfermedad.FechaFin.equals(new DateTime(1900,1,1,0,0))) 
			{
				txtFechaFin.setText("-");
			}else
			{
				txtFechaFin.setText(DataBaseMethods.DatetoDateString(childEnfermedad.FechaFin));
			}
		} 
		catch (ParseException e) 
		{
			// A date that fails to format is only logged, and the fields set after it keep their
			// previous text.
			e.printStackTrace();
		}
	}
	
	void edit()
	{
		Intent i = new Intent(this,abmChildEnfermedad.class);         
		i.putExtra("MODE",BundleKeys.MODEUPDATE);
		i.putExtra("CHILD_ID",child.ChildID);
		i.putExtra("CHILD_ENFERMEDAD_ID",childEnfermedad.ChildEnfermedadID);
		// Request code 0 is what onActivityResult checks before reloading the record.
		startActivityForResult(i,0);
	}
	
	void showMedicamentos()
	{
		Intent intent = new Intent(this,MedicacionesList.class);
		showActivity(intent);
	}
	
	void showSintomas()
	{
		Intent intent = new Intent(this,SintomasList.class);
		showActivity(intent);
	}
	
	void showVisitas()
	{
		Intent intent = new Intent(this,VisitasList.class);
		showActivity(intent);
	}
	
	/**
	 * Shared by the three list buttons. Each target screen gets the child id and this record's id
	 * as extras, and opens with the transition that ComunActivity adds to startActivity.
	 */
	private void showActivity(Intent intent)
	{
		intent.putExtra("CHILD_ID",child.ChildID);
		intent.putExtra("CHILD_ENFERMEDAD_ID",childEnfermedad.ChildEnfermedadID);
		startActivity(intent);
	}
}
