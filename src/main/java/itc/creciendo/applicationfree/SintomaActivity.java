/*
 * Shows one symptom recorded for a child's illness, with edit and delete actions. onCreate loads
 * the child and the symptom by the ids in the intent, and builds the screen only when both are
 * found. InitilizeControls then binds the views and LoadData fills them. Returning from the edit
 * screen rereads the symptom and refills the views. A confirmed delete closes the screen with
 * RESULT_OK.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

public class SintomaActivity extends ComunActivity {

	private TextView txtTitle;
	private TextView txtFecha;
	private TextView txtComentarios;
	private TextView txtHora;
	/**
	 * Symptom record id from the intent, reused to reread the record after editing.
	 */
	private int ID;
	private EnfermedadSintomaBusiness enfermedadSintomabusiness;
	private EnfermedadSintoma enfermedadSintoma;
	private ImageView imgAbm;
	private ImageView imgEdit;
	private ImageView imgDelete;
	/**
	 * Illness id; not shown on this screen, only passed on to the edit screen.
	 */
	private int childEnfermedadId;
	private Child child;

	/**
	 * Rereads the symptom whatever the result code, so an edit the user backed out of simply
	 * reloads the same data.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		enfermedadSintomabusiness = new EnfermedadSintomaBusiness(this);
		enfermedadSintoma = enfermedadSintomabusiness.Read(ID);
		LoadData();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle bundle = getIntent().getExtras();
			int ChildID = bundle.getInt("CHILD_ID");
			ID = bundle.getInt("SINTOMA_ID");
			childEnfermedadId = bundle.getInt("CHILD_ENFERMEDAD_ID");
			ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ChildID);
			enfermedadSintomabusiness = new EnfermedadSintomaBusiness(this);
			enfermedadSintoma = enfermedadSintomabusiness.Read(ID);
			// When either record is missing, no layout is set and the controls stay unbound.
			if (child != null && enfermedadSintoma != null) {
				if (child.Ninio)
					setContentView(R.layout.sintoma_activity_nene);
				else
					setContentView(R.layout.sintoma_activity_nena);
				super.onCreate(savedInstanceState, this, R.sintoma_activityIds.LayoutPrincipal);
				InitilizeControls();
				LoadData();
			}
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: "
					+ getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	/**
	 * Must run after setContentView, because it looks the views up in the inflated layout.
	 * LoadData depends on the fields it sets.
	 */
	void InitilizeControls() {
		try {
			txtTitle = (TextView) findViewById(R.sintoma_activityIds.txtSintoma);
			txtFecha = (TextView) findViewById(R.sintoma_activityIds.txtFecha);
			txtHora = (TextView) findViewById(R.sintoma_activityIds.txtHora);
			txtComentarios = (TextView) findViewById(R.sintoma_activityIds.txtComentarios);
			imgAbm = (ImageView) findViewById(R.sintoma_activityIds.image);
			imgEdit = (ImageView) findViewById(R.sintoma_activityIds.imgEdit);
			imgDelete = (ImageView) findViewById(R.sintoma_activityIds.imgDelete);
			imgEdit.setOnClickListener(new OnClickForEdit());
			imgDelete.setOnClickListener(new OnClickForDelete());
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: "
					+ getClass().getSimpleName() + "\n Method: InitilizeControls().", "OK",
					R.drawable.error);
		}

	}

	void LoadData() {
		try {
			txtTitle.setText(enfermedadSintoma.Nombre);

			// The date is formatted by DataBaseMethods. A ParseException here skips the time,
			// comments and photo, because the catch jumps past them.
			txtFecha.setText(DataBaseMethods.DatetoDateString(enfermedadSintoma.Fecha));
			txtHora.setText(enfermedadSintoma.Hora);
			txtComentarios.setText(enfermedadSintoma.Observaciones);
			imgAbm.setImageBitmap(child.getFoto3a1(this));
		} catch (ParseException e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: "
					+ getClass().getSimpleName() + "\n Method: LoadData.", "OK", R.drawable.error);
		}

	}

	class OnClickForEdit implements View.OnClickListener {
		public void onClick(View v) {
			// Builds the intent with the application context. The result still comes back here,
			// because startActivityForResult is called on this activity.
			Intent intent = new Intent(getApplicationContext(), abmEnfermedadSintoma.class);
			Bundle bundle = new Bundle();
			bundle.putInt("MODE", BundleKeys.MODEUPDATE);
			bundle.putInt("SINTOMA_ID", enfermedadSintoma.EnfermedadSintomaID);
			bundle.putInt("CHILD_ENFERMEDAD_ID", childEnfermedadId);
			bundle.putInt("CHILD_ID", child.ChildID);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);

		}
	}

	class OnClickForDelete implements View.OnClickListener {

		public void onClick(View v) {
			boolean eliminar = Messaging.Ask(SintomaActivity.this, getResources().getString(
					R.string.ELIMINAR_REGISTRO), getResources().getString(R.string.Question_Sure),
					enumButtonsDialogsAsk.YesOrNot, R.drawable.question);
			if (eliminar) {
				// Uses the business object created in onCreate or in the last onActivityResult.
				// The screen closes only when Delete reports success.
				boolean borro = enfermedadSintomabusiness.Delete(enfermedadSintoma);
				if (borro) {
					Messaging.ShowToastLong(SintomaActivity.this, getResources().getString(
							R.string.REG_ELIMINADO));
					// Tells the activity that opened this one that the record was removed.
					setResult(RESULT_OK);
					finish();
				}
			}
		}

	}

}
