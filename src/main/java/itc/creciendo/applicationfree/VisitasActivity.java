/*
 * Shows one doctor visit, chosen by the VISITA_ID extra, for the child in CHILD_ID, with edit and
 * delete icons. onCreate builds the screen only when both records exist, and InitilizeControls
 * must run before LoadData, which fills the views it finds. Editing opens abmVisitaMedico for a
 * result, and on RESULT_OK the visit is read again by ID and redrawn. Deleting asks for
 * confirmation, removes the record and any stored calendar event, then returns RESULT_OK and
 * closes.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

/**
 * Shows one doctor visit of a child with edit and delete actions; it reloads after a successful
 * edit.
 */
public class VisitasActivity extends ComunActivity {

	private int ID;
	/**
	 * Not shown on screen; it is only passed on to abmVisitaMedico when editing, and it is 0 when
	 * the extra is absent.
	 */
	private int enfermedadID;
	private Child child;
	/**
	 * Null when VISITA_ID names no stored visit; replaced after each successful edit.
	 */
	VisitaMedico visitaMedico;
	private TextView txtEspecialista;
	private TextView txtEspecialidad;
	private TextView txtFecha;
	private TextView txtObservaciones;
	private ImageView imagePerfil;
	VisitaMedicoBusiness visitaMedicoBusiness;
	ImageView imgDelete;
	ImageView imgEdit;
	EventosCalendario eventosCalendario;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try {
			Bundle bundle = getIntent().getExtras();
			// Missing keys read as 0, which is then passed to Read.
			int ChildID = bundle.getInt("CHILD_ID");
			ID = bundle.getInt("VISITA_ID");
			enfermedadID = bundle.getInt("CHILD_ENFERMEDAD_ID");

			eventosCalendario = new EventosCalendario();

			ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ChildID);

			visitaMedicoBusiness = new VisitaMedicoBusiness(this);
			visitaMedico = visitaMedicoBusiness.Read(ID);

			// Without either record no layout is set and the controls stay null.
			if (child != null && visitaMedico != null) {
				if (child.Ninio) {
					setContentView(R.layout.visitas_activity_nene);
				}
				else {
					setContentView(R.layout.visitas_activity_nena);
				}

				// Called after setContentView, because the id it receives belongs to the chosen
				// layout.
				super.onCreate(savedInstanceState, this, R.visita_activityIds.LayoutPrincipal);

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
		// requestCode is not checked because the edit click starts the only request; any other
		// result keeps the data already shown.
		if (resultCode == RESULT_OK) {
			try {
				// The visit is read again by its ID rather than taken from the returned Intent.
				visitaMedico = visitaMedicoBusiness.Read(ID);
				LoadData();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	void InitilizeControls() {
		txtEspecialista = (TextView) findViewById(R.visita_activityIds.txtEspecialista);
		txtEspecialidad = (TextView) findViewById(R.visita_activityIds.txtEspecialidad);
		txtFecha = (TextView) findViewById(R.visita_activityIds.txtFecha);
		txtObservaciones = (TextView) findViewById(R.visita_activityIds.txtComentarios);
		imgEdit = (ImageView) findViewById(R.visita_activityIds.imgEdit);
		imgDelete = (ImageView) findViewById(R.visita_activityIds.imgDelete);
		imagePerfil = (ImageView) findViewById(R.visita_activityIds.image);

		// The click classes use visitaMedico and child, which onCreate has confirmed non-null
		// before calling this method.
		imgEdit.setOnClickListener(new OnClickForEdit());
		imgDelete.setOnClickListener(new OnClickForDelete());
	}

	void LoadData() throws ParseException {
		// If the re-read after an edit returns null, the previous text stays on screen.
		if (visitaMedico != null) {
			txtEspecialista.setText(visitaMedico.Nombre);
			txtEspecialidad.setText(visitaMedico.Especialidad);
			// Fecha and Hora are stored separately and shown joined by a space.
			txtFecha.setText(DataBaseMethods.DatetoDateString(visitaMedico.Fecha) + " " + visitaMedico.Hora);
			txtObservaciones.setText(visitaMedico.Observaciones);

			imagePerfil.setImageBitmap(child.getFoto3a1(this));
		}
	}

	class OnClickForEdit implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), abmVisitaMedico.class);

			Bundle bundle = new Bundle();

			// The same keys this screen reads, plus MODE set to update.
			bundle.putInt("MODE", BundleKeys.MODEUPDATE);
			bundle.putInt("VISITA_ID", visitaMedico.VisitaMedicoID);
			bundle.putInt("CHILD_ID", child.ChildID);
			bundle.putInt("CHILD_ENFERMEDAD_ID", enfermedadID);
			intent.putExtras(bundle);

			// Request code 0; the reply is handled in onActivityResult.
			startActivityForResult(intent, 0);
		}
	}

	class OnClickForDelete implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only when Ask returns true does the delete run.
			if (Messaging.Ask(VisitasActivity.this, getResources().getString(R.string.ELIMINAR_REGISTRO), getResources().getString(R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot, R.drawable.question)) {
				// The reminder is removed only after the visit is deleted, and only when one was
				// stored (CalendarioID greater than 0).
				if (visitaMedicoBusiness.Delete(visitaMedico)) {

					if (visitaMedico.CalendarioID != null && visitaMedico.CalendarioID > 0) {
						try {
							eventosCalendario.deleteEventVisita(VisitasActivity.this, visitaMedico.CalendarioID);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Reached only when Delete returned true; a false result leaves the screen
					// open with no message.
					Messaging.ShowToastLong(VisitasActivity.this, getResources().getString(R.string.REG_ELIMINADO));

					// Set before finish so that the result reaches the calling screen.
					setResult(RESULT_OK);

					finish();
				}
			}
		}
	}
}
