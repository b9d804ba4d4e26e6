/*
 * Shows one medication of a child's illness, chosen by the ENFERMEDAD_MEDICAMENTO_ID extra: its
 * name, first dose date and time, last dose date, frequency and the child's photo. The screen is
 * built only when both the child and the medication record are found. Edit opens
 * abmEnfermedadMedicacion in update mode, and the record is re-read and redrawn when that screen
 * returns. Delete asks for confirmation, removes the record and closes with RESULT_OK.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

public class MedicacionActivity extends ComunActivity{
	private int ID;
	/**
	 * Not displayed; only passed on to the edit screen as CHILD_ENFERMEDAD_ID.
	 */
	private int childEnfermedadId;
	private EnfermedadMedicacion enfermedadMedicacion;
	private EnfermedadMedicacionBusiness enfermedadMedicacionbusiness;

	private TextView txtTitle;
	private TextView txtFechaPrimeraToma;
	private TextView txtHoraPrimeraToma;
	private TextView txtFechaUltimaToma;
	private TextView txtFrecuencia;

	private ImageView imgAbm;
	/**
	 * Kept for its photo and its ChildID, which the edit screen receives as CHILD_ID.
	 */
	private Child child; 
	private ImageView imgEdit;
	private ImageView imgDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			Bundle b = getIntent().getExtras();
			int ChildID = b.getInt("CHILD_ID");
			ID=b.getInt("ENFERMEDAD_MEDICAMENTO_ID");
			childEnfermedadId=b.getInt("CHILD_ENFERMEDAD_ID");
			final ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ChildID);
			enfermedadMedicacionbusiness = new EnfermedadMedicacionBusiness(this);
			enfermedadMedicacion= enfermedadMedicacionbusiness.Read(ID);
			
			// If either lookup returns null no layout is set and the controls stay unbound.
			if(child!=null && enfermedadMedicacion!=null)
			{
				if(child.Ninio)
					setContentView(R.layout.medicacion_activity_nene);
				else
					setContentView(R.layout.medicacion_activity_nena);
				
				super.onCreate(savedInstanceState, this, R.medicacion_enfermedad_activityIds.LayoutPrincipal);
				
				// InitilizeControls must run first, because LoadData writes into the views it
				// looks up.
				InitilizeControls();
				LoadData();
		 	
			}
		}
		catch(Exception e){
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName()  + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	void InitilizeControls(){
		txtTitle=(TextView) findViewById(R.medicacion_enfermedad_activityIds.txtMedicacionNombre);
		txtFechaPrimeraToma=(TextView) findViewById(R.medicacion_enfermedad_activityIds.txtFechaPrimeraToma);
		txtHoraPrimeraToma=(TextView) findViewById(R.medicacion_enfermedad_activityIds.txtHoraPrimeraToma);
		txtFechaUltimaToma=(TextView) findViewById(R.medicacion_enfermedad_activityIds.txtFechaFin);
		txtFrecuencia=(TextView) findViewById(R.medicacion_enfermedad_activityIds.txtFrecuancia);
		imgAbm=(ImageView) findViewById(R.medicacion_enfermedad_activityIds.image);
		imgEdit=(ImageView) findViewById(R.medicacion_enfermedad_activityIds.imgEdit);
		imgDelete=(ImageView) findViewById(R.medicacion_enfermedad_activityIds.imgDelete);
		imgEdit.setOnClickListener(new OnClickForEdit());
		imgDelete.setOnClickListener(new OnClickForDelete());
	}

	void LoadData(){
		try {
			txtTitle.setText(enfermedadMedicacion.MedicacionNombre);
			// A ParseException from this date stops the remaining fields, the photo included, from
			// being filled.
			txtFechaPrimeraToma.setText(DataBaseMethods.DatetoDateString(enfermedadMedicacion.PrimeraTomaFecha));
			txtHoraPrimeraToma.setText(enfermedadMedicacion.PrimeraTomaHora);
			txtFechaUltimaToma.setText(DataBaseMethods.DatetoDateString(enfermedadMedicacion.UltimaTomaFecha));
			txtFrecuencia.setText(enfermedadMedicacion.Frecuencia);
			imgAbm.setImageBitmap(child.getFoto3a1(this));	
		} catch (ParseException e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName()  + "\n Method: LoadData.", "OK", R.drawable.error);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		enfermedadMedicacionbusiness = new EnfermedadMedicacionBusiness(this);
		// Runs for any result code, a cancelled edit included, and re-reads the record by the same
		// ID before redrawing.
		enfermedadMedicacion= enfermedadMedicacionbusiness.Read(ID);
		LoadData();
	}
	
	class OnClickForEdit implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Started with startActivityForResult on this activity, so the result comes back to
			// onActivityResult above.
			Intent intent = new Intent(getApplicationContext(), abmEnfermedadMedicacion.class);
			Bundle bundle = new Bundle();
			bundle.putInt("MODE", BundleKeys.MODEUPDATE);
			bundle.putInt("ENFERMEDAD_MEDICAMENTO_ID", enfermedadMedicacion.EnfermedadMedicacionID);
			bundle.putInt("CHILD_ENFERMEDAD_ID", childEnfermedadId);
			bundle.putInt("CHILD_ID", child.ChildID);
			intent.putExtras(bundle);

			startActivityForResult(intent, 0);
		}
	}

	class OnClickForDelete implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (Messaging.Ask(MedicacionActivity.this, getResources().getString(R.string.ELIMINAR_REGISTRO),
					getResources().getString(R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot, R.drawable.question)) {
				// Only when deleteMedication reports success are the toast shown and the screen
				// closed; RESULT_OK tells the caller that the record is gone.
				if(enfermedadMedicacionbusiness.deleteMedication(enfermedadMedicacion, MedicacionActivity.this, MedicacionActivity.this)) {
					Messaging.ShowToastLong(MedicacionActivity.this,getResources().getString(R.string.REG_ELIMINADO));
					setResult(RESULT_OK);
					finish();
				}
			}
		}
	}


}
