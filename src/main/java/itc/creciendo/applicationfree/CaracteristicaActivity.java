/*
 * Shows one measurement of a child and lets the user edit or delete it. onCreate reads the child
 * and the Medida from the CHILD_ID and MEDIDA_ID extras and picks the layout by the child's Ninio
 * flag. InitilizeControls then binds the views and LoadData fills them with the age, date, Altura,
 * Peso and PerimetroCraneal values with their units, notes and photo. Editing opens abmChildMedida
 * in update mode, and onActivityResult re-reads the record and refills the views. Deleting asks
 * first, then finishes with RESULT_OK.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;
import itc.creciendo.general.GeneralApp;

import java.text.ParseException;

public class CaracteristicaActivity extends ComunActivity {
	
	private MedidaBusiness medidaBusiness;
	private Child child;
	private int ID;
	private Medida medida;
	private TextView txtEdad;
	private TextView txtFecha;
	private TextView txtAltura;
	private TextView txtPeso;
	private TextView txtPerimetro;
	private TextView txtComentarios;
	private ImageView imgEdit;
	private ImageView imgDelete;
	private ImageView imgAbm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			
			Bundle bundle = getIntent().getExtras();
			int ChildID=bundle.getInt("CHILD_ID");
			ID=bundle.getInt("MEDIDA_ID");
			
			ChildBusiness business=new ChildBusiness(this);
			child=business.Read(ChildID);
			medidaBusiness=new MedidaBusiness(this);
			medida=medidaBusiness.Read(ID);
			
			// When either record is not found, no layout is set and the views stay unbound, so
			// none of the steps below run.
			if(child!=null && medida!=null){		
				if(child.Ninio){
					setContentView(R.layout.caracteristica_activity_nene);
				}else{
					setContentView(R.layout.caracteristica_activity_nena);		
				}
					
			 	// This second, three-argument call comes after setContentView, so the
			 	// LayoutPrincipal id it receives belongs to the layout now shown.
			 	super.onCreate(savedInstanceState, this, R.caracteristica_activityIds.LayoutPrincipal);	
			 	InitilizeControls();
			 	LoadData();
			}
		}catch(Exception ex){
			Messaging.Show(this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"onCreate."	, "OK", R.drawable.error);
			
		}

	}
	

   void InitilizeControls(){
	   try{	   
		   	txtEdad=(TextView) findViewById(R.caracteristica_activityIds.txtEdad);
			txtFecha=(TextView) findViewById(R.caracteristica_activityIds.txtFecha);
			txtAltura=(TextView) findViewById(R.caracteristica_activityIds.txtAltura);
			txtPeso=(TextView) findViewById(R.caracteristica_activityIds.txtPeso);
			txtPerimetro=(TextView) findViewById(R.caracteristica_activityIds.txtPerimetro);
			txtComentarios=(TextView) findViewById(R.caracteristica_activityIds.txtComentarios);
			imgAbm=(ImageView) findViewById(R.caracteristica_activityIds.image);
			imgEdit=(ImageView) findViewById(R.caracteristica_activityIds.imgEdit);
			imgDelete=(ImageView) findViewById(R.caracteristica_activityIds.imgDelete);
			// The age field takes half the width in GeneralApp.DisplayWidth; with a 720-pixel
			// display it gets 360.
			txtEdad.setWidth(GeneralApp.DisplayWidth/2);

			imgEdit.setOnClickListener(new OnClickForEdit());
			imgDelete.setOnClickListener(new OnClickForDelete());

		}catch(Exception ex){
		Messaging.Show(this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"InitilizeControls()."	, "OK", R.drawable.error);
		
	}
	
}
   
   
    void LoadData(){
    	
    	try {
        	
        	// Age is computed between the child's FechaNac and the measurement's Fecha, so it is
        	// the age at that measurement, not today.
        	txtEdad.setText(Functions.calcularEdad(this, child.FechaNac, medida.Fecha));
	    	txtFecha.setText(DataBaseMethods.DatetoDateString(medida.Fecha));
        	txtAltura.setText(medida.Altura+ " "+ medida.AlturaUM);
        	txtPeso.setText(medida.Peso+ " "+ medida.PesoUM);
        	txtPerimetro.setText(medida.PerimetroCraneal+ " "+ medida.PerimetroCranealUM);
        	txtComentarios.setText(medida.Observaciones);
        	imgAbm.setImageBitmap(medida.getAdjustFoto(this));			
		
	} catch (ParseException e) {
		
		// Only ParseException is caught here. Any other exception from these calls reaches the
		// caller, which in onCreate is the outer catch.
		Messaging.Show(this, "Error", "Error: " + e.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"LoadData."	, "OK", R.drawable.error);
	}
}
        
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
    	super.onActivityResult(requestCode, resultCode, data);
    	// The measurement is read again whatever the request and result codes are, so changes
    	// saved in the edit screen show here.
    	medidaBusiness=new MedidaBusiness(this);
    	medida=medidaBusiness.Read(ID);
    	LoadData();
	}
    
    class OnClickForDelete implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			///Preguntar y borrar
			if(Messaging.Ask(CaracteristicaActivity.this, getResources().getString(R.string.ELIMINAR_REGISTRO), getResources().getString(R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot, R.drawable.question)){
				// Only a successful Delete closes the screen. On false the dialog just ends and
				// the record stays shown.
				if(medidaBusiness.Delete(medida)){
					Messaging.ShowToastLong(CaracteristicaActivity.this, getResources().getString(R.string.REG_ELIMINADO));
					// RESULT_OK is for a caller that used startActivityForResult.
					// CaracteristicasList starts this screen with startActivity and instead
					// reloads its list in onResume.
					setResult(RESULT_OK);
					finish();
				}		
			}			
		}
	}
     
   class OnClickForEdit implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			Intent modif = new Intent(getApplicationContext(), abmChildMedida.class);
			Bundle bundle = new Bundle();
			// Update mode plus the measurement and child ids. Request code 0 brings control back
			// to onActivityResult, which refreshes the view.
			bundle.putInt("MODE",BundleKeys.MODEUPDATE); //Modo edicion
			bundle.putInt("MEDIDA_ID", medida.MedidaID); //Enviamos el ID
			bundle.putInt("CHILD_ID", child.ChildID); //Enviamos el ChildID

			modif.putExtras(bundle);
			startActivityForResult(modif, 0);
			
		}
	}
}
