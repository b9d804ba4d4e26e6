/*
 * An Android screen for adding or editing a doctor's visit for a child. onCreate reads the child,
 * the optional illness link and the mode from the intent extras, then picks a layout by the
 * child's sex and binds the controls. In update mode it also reads the visit and fills the
 * controls from it. Pressing OK runs ValidateData and then SaveEntityData, which copies the
 * controls into the entity and adds or replaces its calendar reminder. It then saves through
 * VisitaMedicoBusiness and finishes with RESULT_OK or RESULT_CANCELED. The fields action,
 * visitaMedico and child carry state from onCreate to the save.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.eMode;

import org.joda.time.DateTime;

public class abmVisitaMedico  extends abmBaseActivity
{
	private EditText txtNombre;
	private EditText txtObservaciones;
	private EditText txtEspecialidad;
	private EditText txtHora;
	private EditText txtMinutos;
	private DatePicker dpFecha;
    private CheckBox chkAvisar;
	private ImageView imagePerfil;

	VisitaMedicoBusiness visitaMedicoBusiness;
	VisitaMedico visitaMedico;
	Integer visitaMedicoID;
	Integer childEnfermedadID = 0;
	private Child child;
	private int childID;

	EventosCalendario eventosCalendario;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		
		try
		{
			visitaMedicoBusiness = new VisitaMedicoBusiness(this);
			eventosCalendario = new EventosCalendario();
			
			Bundle extras = getIntent().getExtras();
			
			// Without this extra, childEnfermedadID stays 0, and that value is stored on insert.
			if(extras.containsKey("CHILD_ENFERMEDAD_ID"))
				childEnfermedadID = extras.getInt("CHILD_ENFERMEDAD_ID");
			// A missing or zero CHILD_ID leaves child null. The block below is then skipped, so no
			// layout is set and no controls are bound.
			if(getIntent().getIntExtra("CHILD_ID", 0) != 0)
			{
				childID = extras.getInt("CHILD_ID");
				ChildBusiness childBusiness = new ChildBusiness(this);
				child = childBusiness.Read(childID);
			}
			
			if(child != null)
			{
				if(child.Ninio)
					setContentView(R.layout.abmvisitas_nene);
				else
					setContentView(R.layout.abmvisitas_nena);

				// Must run after setContentView, because findViewById searches the layout just
				// set, and imagePerfil is used right after.
				InitilizeControls();
				super.onCreate(savedInstanceState,this,R.abmvisita_activityIds.LayoutPrincipal); //eventos onsave y onCancel
				imagePerfil.setImageBitmap(child.getFoto3a1(this));
				
				// A MODE value matching neither constant leaves action unchanged and loads
				// nothing.
				switch (extras.getInt("MODE"))
				{
					case BundleKeys.MODEINSERT:
						action = eMode.Insert;
						setTitle(getResources().getString(R.string.AGREGAR));
	
						break;
					case BundleKeys.MODEUPDATE:
						action = eMode.Update;
	
						visitaMedicoID = extras.getInt("VISITA_ID");
						// Keeping the loaded entity lets SaveEntityData update that same object,
						// which keeps its ID, CalendarioID and ChildEnfermedadID.
						visitaMedico =  visitaMedicoBusiness.Read(visitaMedicoID);
						setTitle(getResources().getString(R.string.AGREGAR));
	
						LoadEntityData();
						break;
				}
			}
		}
		catch (Exception ex)
		{
			// Any setup failure is shown in a dialog and the activity stays open.
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: "+ this.getClass().getSimpleName()+"\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	void setTitle(String v) {
	}

	void setImage() {
	}

	@Override
	void SaveEntityData() {
		try {
			// In insert mode nothing has been loaded, so a new entity is created here. In update
			// mode the entity read in onCreate is reused.
			if (visitaMedico == null) {
				visitaMedico = new VisitaMedico();
			}

			visitaMedico.Nombre = txtNombre.getText().toString();
			visitaMedico.Especialidad = txtEspecialidad.getText().toString();
			// DatePicker months run from 0 while Joda months run from 1, so picking March gives
			// getMonth() = 2 and month 3. The time part is midnight because the hour is kept
			// separately in Hora.
			visitaMedico.Fecha = new DateTime(dpFecha.getYear(), dpFecha.getMonth() + 1, dpFecha.getDayOfMonth(), 0, 0, 0, 0);
			// Hora is stored as hours, a colon, then minutes. LoadEntityData splits it by
			// position, so the hour part must come out two characters long.
			visitaMedico.Hora = pad(txtHora.getText().toString())+":"+pad(txtMinutos.getText().toString());
			visitaMedico.Observaciones = txtObservaciones.getText().toString();
			visitaMedico.Avisar = chkAvisar.isChecked();
			// child is never null here, because the controls and buttons are bound only when
			// onCreate found a child.
			visitaMedico.ChildID = child.ChildID;

			if(action == eMode.Insert) {
				visitaMedico.CalendarioID = 0;
				// The illness link is set only on insert, so an update keeps whatever link the
				// stored visit already had.
				visitaMedico.ChildEnfermedadID = childEnfermedadID;
				// With no reminder, CalendarioID stays 0; otherwise it holds the id returned by
				// the calendar helper.
				if (visitaMedico.Avisar)
					visitaMedico.CalendarioID = this.eventosCalendario.AddEventVisitaMedico(this, visitaMedico.Fecha, visitaMedico.Hora, visitaMedico.Nombre, visitaMedico.Observaciones);

				// Create returns the new id, and only a positive id counts as saved. Either way
				// the activity finishes, with the result telling the caller which happened.
				Integer ID = visitaMedicoBusiness.Create(visitaMedico);
				if (ID > 0) {
					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}
			// On update, the old reminder is removed before a new one is added when Avisar is
			// checked. A changed date or time therefore moves the reminder, and unchecking Avisar
			// leaves none.
			if(action == eMode.Update) {
				//Si ya tenia calendarioID, borrao el evento
				if(visitaMedico.CalendarioID > 0)
					this.eventosCalendario.deleteEventVisita(this, visitaMedico.CalendarioID);

				// Reset so that an id deleted just above is not written back when no new event is
				// added.
				visitaMedico.CalendarioID = 0;
				//Agregar evento si es necesario
				if(visitaMedico.Avisar)
					visitaMedico.CalendarioID = this.eventosCalendario.AddEventVisitaMedico(this, visitaMedico.Fecha, visitaMedico.Hora, visitaMedico.Nombre, visitaMedico.Observaciones);

				if (visitaMedicoBusiness.Update(visitaMedico))
				{
					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(Activity.RESULT_OK);
					finish();
				}
				else
				{
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}
		} catch (Exception ex) {
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: SaveEntityData.", "OK", R.drawable.error);
		}
	}

	@Override
	boolean ValidateData() {
		boolean valido = false;

		// An empty name shows a warning and fails validation before the time is looked at.
		if (txtNombre.getText().toString().length() == 0) {
			Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.Warning_Field_Name), "OK", R.drawable.warning);
			valido = false;
		} else {

			// An empty hour or minute field counts as 0, so a blank time passes validation.
			int hora = 0;
			if (txtHora.getText().toString().length() > 0)
				hora = Integer.parseInt(txtHora.getText().toString());

			int minutos = 0;
			if (txtMinutos.getText().toString().length() > 0)
				minutos = Integer.parseInt(txtMinutos.getText().toString());

			// Only the upper bounds are checked: 23:59 passes, while 24:00 or 10:60 shows the
			// time-format warning.
			if (hora <= 23 && minutos <= 59) {
				valido = true;
			} else {
				Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.time_format), "OK", R.drawable.warning);
				valido = false;
			}
		}
		return valido;
	}

	@Override
	void Cancel() {
		// Leaves without saving, and the caller gets RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	void InitilizeControls() {
		try
		{
			// Both the boy and girl layouts must contain these ids, since either one may be the
			// current content view.
			imagePerfil = (ImageView) findViewById(R.abmvisita_activityIds.image);
			txtNombre = (EditText) findViewById(R.abmvisita_activityIds.txtnombre);
			txtEspecialidad = (EditText) findViewById(R.abmvisita_activityIds.txtespecialidad);
			dpFecha = (DatePicker) findViewById(R.abmvisita_activityIds.dpFecha);
			txtHora = (EditText) findViewById(R.abmvisita_activityIds.txtHora);
			txtMinutos = (EditText) findViewById(R.abmvisita_activityIds.txtMinutos);
			txtObservaciones = (EditText) findViewById(R.abmvisita_activityIds.txtObservaciones);
			chkAvisar = (CheckBox) findViewById(R.abmvisita_activityIds.chkAvisar);
			// btnOKButton and btnCancel are inherited fields. OnClick compares the clicked view
			// against them, so they must be assigned here before any click.
			btnOKButton = (Button) findViewById(R.abmTemplateButtons.OkButton); //OnButton
			btnCancel = (Button) findViewById(R.abmTemplateButtons.CancelButton); //OnCancel

			// Each button gets its own OnClick instance. The listener tells the buttons apart by
			// identity, not by which instance it is.
			btnOKButton.setOnClickListener(new OnClick());
			btnCancel.setOnClickListener(new OnClick());
		}
		catch(Exception ex)
		{
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: "+ this.getClass().getSimpleName()+"\n Method: InitilizeControls.", "OK", R.drawable.error);
		}
	}

	@Override
	void LoadEntityData() {
		try
		{
			txtNombre.setText(visitaMedico.Nombre);
			txtEspecialidad.setText(visitaMedico.Especialidad);
			// Splits by position: "09:30" gives "09" and "30". A shorter string throws, and the
			// catch below reports it in a dialog.
			txtHora.setText(visitaMedico.Hora.substring(0, 2));
			txtMinutos.setText(visitaMedico.Hora.substring(3));
			txtObservaciones.setText(visitaMedico.Observaciones);
			chkAvisar.setChecked(visitaMedico.Avisar);
			// Converts the Joda month back to DatePicker's 0-based month; no date-change listener
			// is attached.
			dpFecha.init(visitaMedico.Fecha.getYear(), visitaMedico.Fecha.getMonthOfYear()-1, visitaMedico.Fecha.getDayOfMonth(), null);
		}
		catch(Exception ex)
		{
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: "+ this.getClass().getSimpleName()+"\n Method: LoadEntityData.", "OK", R.drawable.error);
		}
	}

	class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == btnOKButton)
			{
				// Saving happens only after validation passes. A failed validation has already
				// shown its own warning.
				if (ValidateData())
					SaveEntityData();
			}

			if (v == btnCancel)
			{
				Cancel();
			}
		}
	}
}
