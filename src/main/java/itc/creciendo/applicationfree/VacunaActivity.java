/*
 * Shows a single vaccine record of a child and lets the user edit or delete it. onCreate reads the
 * child and vaccine ids from the intent extras, loads both records, picks a layout by the child's
 * Ninio flag, binds the views and fills them. Edit starts abmVacuna for a result, and a RESULT_OK
 * return makes onActivityResult read the record again and refill the views. Delete asks for
 * confirmation, removes the record and any linked calendar event, then reports RESULT_OK to the
 * caller and closes.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

import org.joda.time.DateTime;

public class VacunaActivity extends ComunActivity {


	/**
	 * Vaccine record id from the extras, kept so onActivityResult can read the record again.
	 */
	private int   ID;
	private Child child;
	ChildVacuna childVacuna;
	private TextView  txtVacuna;
	private TextView txtFechaPrevista;
	private TextView  txtFechaReal;
	private TextView  txtDosis;
	private TextView  txtObservaciones;
	private ImageView imagePerfil;
	ChildVacunaBusiness childVacunaBusiness;
	ImageView imgDelete;
	ImageView imgEdit;
	EventosCalendario eventosCalendario;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try {
			Bundle bundle     = getIntent().getExtras();
			int    ChildID            = bundle.getInt("CHILD_ID");
			ID            = bundle.getInt("VACUNA_ID");
			
			eventosCalendario = new EventosCalendario();
			
			ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ChildID);
			
			childVacunaBusiness  = new ChildVacunaBusiness(this);
			childVacuna = childVacunaBusiness.Read(ID);
			
			// Both records must exist before any layout is set. Otherwise the screen stays empty
			// and the view fields stay null.
			if (child != null && childVacuna != null) {
				if (child.Ninio) {
					setContentView(R.layout.vacuna_activity_nene);
				}
				else {
					setContentView(R.layout.vacuna_activity_nena);
				}
				
				super.onCreate(savedInstanceState, this, R.vacuna_activityIds.LayoutPrincipal);
				
				// Must follow setContentView, since the views are looked up in the layout just
				// set. Must precede LoadData, which writes to them.
				InitilizeControls();
				
				LoadData();
			}
		} catch (Exception e) {
			
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		// Only the result code is checked, so a RESULT_OK from any screen started here reloads the
		// record. Other codes leave the shown values as they are.
		switch (resultCode){
			case RESULT_OK:
				try {
					childVacunaBusiness  = new ChildVacunaBusiness(this);
					// A fresh read, so changes saved by abmVacuna are shown.
					childVacuna = childVacunaBusiness.Read(ID);
				
					LoadData();
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
		}
		
		
	}
	
	void InitilizeControls() {
		txtVacuna   = (TextView) findViewById(R.vacuna_activityIds.txtVacunaNombre);
		txtFechaPrevista = (TextView) findViewById(R.vacuna_activityIds.txtFechaPrevista);
		txtFechaReal = (TextView) findViewById(R.vacuna_activityIds.txtFechaReal);
		txtDosis = (TextView)findViewById(R.vacuna_activityIds.txtDosis);
		txtObservaciones = (TextView)findViewById(R.vacuna_activityIds.txtComentarios);
		imgEdit = (ImageView) findViewById(R.vacuna_activityIds.imgEdit);
		imgDelete = (ImageView) findViewById(R.vacuna_activityIds.imgDelete);
		imagePerfil = (ImageView) findViewById(R.vacuna_activityIds.image);
		
		imgEdit.setOnClickListener(new OnClickForEdit());
		imgDelete.setOnClickListener(new OnClickForDelete());
		
	}
	
	void LoadData() throws ParseException {
		if (childVacuna != null) {
			txtVacuna.setText(childVacuna.VacunaNombre);
			// The real date is compared below in this same formatted form, so the sentinel check
			// matches on what the formatter prints rather than on the full timestamp.
			txtFechaPrevista.setText(DataBaseMethods.DatetoDateString(childVacuna.FechaPrevista));
			// 01/01/1900 indica que la vacuna aun no fue aplicada
			if(DataBaseMethods.DatetoDateString(childVacuna.FechaReal).contentEquals(DataBaseMethods.DatetoDateString(new DateTime(1900,1,1,0,0,0,0))))
				txtFechaReal.setText("-");
			else
				txtFechaReal.setText(DataBaseMethods.DatetoDateString(childVacuna.FechaReal));
			txtDosis.setText(childVacuna.Dosis.toString());
			txtObservaciones.setText(childVacuna.Observaciones);
			
			// The child's photo is set here too, so it is refreshed along with the data after an
			// edit.
			imagePerfil.setImageBitmap(child.getFoto3a1(this));
		}
	}
	
	
	class OnClickForEdit implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), abmVacuna.class);

            Bundle bundle = new Bundle();

            bundle.putInt("MODE", BundleKeys.MODEUPDATE);
            // The edit form gets update mode plus the record and child ids. It is started for a
            // result so onActivityResult can reload.
            bundle.putInt("VACUNA_ID", childVacuna.ChildVacunaID);
            bundle.putInt("CHILD_ID", child.ChildID);
            intent.putExtras(bundle);
            
            startActivityForResult(intent,0);
        }
    }

    class OnClickForDelete implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Nothing happens unless the user confirms and Delete reports success; a failed delete
            // shows no message.
            if (Messaging.Ask(VacunaActivity.this, getResources().getString(R.string.ELIMINAR_REGISTRO), getResources().getString(R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot, R.drawable.question)) {
                if (childVacunaBusiness.Delete(childVacuna)) {
                	
                	// A calendar event is removed only for a positive CalendarioID. A failure
                	// there is only logged, after the record is already gone.
                	if(childVacuna.CalendarioID > 0){
                		try {
							eventosCalendario.deleteEventVacuna(VacunaActivity.this,childVacuna.CalendarioID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                	}
                	
                    Messaging.ShowToastLong(VacunaActivity.this, getResources().getString(R.string.REG_ELIMINADO));
                    
                    // RESULT_OK tells the screen that opened this one that the record was deleted
                    // before it closes.
                    setResult(RESULT_OK);
                    
                    finish();
                }
            }
        }
    }
}
