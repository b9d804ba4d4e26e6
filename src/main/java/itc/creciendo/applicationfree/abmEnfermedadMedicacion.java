/*
 * Lets the user add or edit a medication schedule for one child's illness: the medication, first
 * and last dose dates, first dose time, dose interval and whether calendar reminders are wanted.
 * onCreate reads the intent extras, loads the child and picks a boy or girl layout, then finds the
 * controls, fills the medication spinner and, in update mode, loads the stored record into the
 * form. The OK button runs ValidateData and then SaveEntityData, which writes the record through
 * the business layer and rebuilds its calendar events. The image button adds a new medication by
 * name and reloads the spinner so it can be selected at once.
 */
package itc.creciendo.applicationfree;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.business.MedicacionBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.creciendo.entities.Medicacion;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.eMode;

import java.util.Iterator;

import org.joda.time.DateTime;

public class abmEnfermedadMedicacion extends abmBaseActivity {

	/**
	 * Illness record that this medication belongs to; read from the extras and copied onto the
	 * entity on every save.
	 */
	private int childEnfermedadID;
	private int childID;
	/**
	 * Only set in update mode, where it is the key used to read the record being edited.
	 */
	private int enfermedadMedicacionID;
	
	private ImageView imagePrefil;
	Spinner spinnerMedicaciones;
	private DatePicker dpFechaPrimeraToma;
	private EditText txtHoraPrimeraToma;
	private EditText txtMinutosPrimeraToma;
	private DatePicker dpFechaFin;
	private ImageView imgAddMedicacion;
	private CheckBox chkCalendar;
	private EditText txtHora;
	private EditText txtMinutos;
	private Child child;

	MedicacionBusiness medicacionBusiness = null;
	EnfermedadMedicacion enfermedadMedicacion = null;
	EnfermedadMedicacionBusiness enfermedadMedicacionBusiness = null;
	/**
	 * Stays null until LoadSpinner finds at least one medication; ValidateData and SaveEntityData
	 * rely on it being set.
	 */
	MedicacionesAdapter adapter;
	EventosCalendario eventosCalendario;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		
		try {
			Bundle extras = getIntent().getExtras();
			
			// Initialize objects.
			childEnfermedadID = extras.getInt("CHILD_ENFERMEDAD_ID");
			enfermedadMedicacionBusiness = new EnfermedadMedicacionBusiness(this);
			medicacionBusiness = new MedicacionBusiness(this);
			eventosCalendario = new EventosCalendario();
			
			// A missing CHILD_ID reads as 0, so the child is only loaded when a nonzero id was
			// passed; otherwise child stays null and no layout or controls are set up.
			if(getIntent().getIntExtra("CHILD_ID", 0) != 0)
			{
				childID = extras.getInt("CHILD_ID");
				ChildBusiness childBusiness = new ChildBusiness(this);
				child = childBusiness.Read(childID);
			}
			
			if(child != null)
			{
				if(child.Ninio)
					setContentView(R.layout.abmmedicacion_nene);
				else
					setContentView(R.layout.abmmedicacion_nena);
				
				// Order matters: controls can only be found once the layout is set, the spinner
				// must exist before LoadSpinner fills it, and LoadEntityData below needs the
				// adapter to position the spinner.
				InitilizeControls();
				LoadSpinner();
				super.onCreate(savedInstanceState, this, R.abmmedicacion_activityIds.LayoutPrincipal);
				imagePrefil.setImageBitmap(child.getFoto3a1(this));
				
				// Any MODE value other than insert or update leaves action and the title
				// unchanged.
				switch(extras.getInt("MODE")){
					case BundleKeys.MODEINSERT: // Insert
						action = eMode.Insert;
						this.setTitle(getResources().getString(R.string.AGREGAR));
						break;
					case BundleKeys.MODEUPDATE: //Update
						action = eMode.Update;
						enfermedadMedicacionID = extras.getInt("ENFERMEDAD_MEDICAMENTO_ID");
						// The loaded entity is kept in the field so SaveEntityData updates this
						// same object, keeping its EnfermedadMedicacionID.
						enfermedadMedicacion = enfermedadMedicacionBusiness.Read(enfermedadMedicacionID);
						this.setTitle(getResources().getString(R.string.MODIFICAR));
						LoadEntityData();
						break;
				}
			}
			
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}
	
	void LoadSpinner(){
		try{
			// Load the spinner with medications.
			BaseList<Medicacion> listMedicacion = medicacionBusiness.GetList(null, null);
			// An empty list creates no adapter, so the previous adapter (null on first load) stays
			// in place and validation will refuse to save.
			if (!listMedicacion.isEmpty())
			{
				// A new adapter is built on every call, so reloading after adding a medication
				// replaces the old list entirely.
				adapter = new MedicacionesAdapter(this,android.R.layout.simple_spinner_item,listMedicacion);
				spinnerMedicaciones.setAdapter(adapter);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		} 
		catch (IllegalAccessException e) {e.printStackTrace();} 
		catch (InstantiationException e) {e.printStackTrace();} 
		catch (Exception e) {e.printStackTrace();}
	}
	
	@Override
	boolean ValidateData() {
		 // DatePicker months are zero-based while Joda months start at 1, hence the +1; a March
		 // date comes back as month 2 and becomes month 3. Times are set to midnight so only the
		 // calendar day is compared.
		 DateTime fechaInicio = new DateTime(dpFechaPrimeraToma.getYear(),
				    dpFechaPrimeraToma.getMonth()+1, 
				    dpFechaPrimeraToma.getDayOfMonth(), 
				    0, 0, 0, 0);
		 
		 DateTime fechaFin = new DateTime(dpFechaFin.getYear(),
				    dpFechaFin.getMonth()+1, 
				    dpFechaFin.getDayOfMonth(), 
				    0, 0, 0, 0);
		
		// A first dose later than now is rejected with its own message; a first dose today passes,
		// since today's midnight is not after the current time.
		if(fechaInicio.isAfter(DateTime.now()))
		{
			Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.date_exceedAlert), "OK", R.drawable.warning);
			return false;
		}
		// Validation of spinner to check for Medications.
		else if(adapter == null || adapter.isEmpty() ||
				fechaInicio.isAfter(fechaFin) ||
				fechaInicio.isAfter(DateTime.now()))
		{
			Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.date_alert), "OK", R.drawable.warning);
			return false;
		}
		else
		{
			// Empty hour or minute fields count as 0, so a blank first dose time is saved as
			// midnight.
			int horaPrimeraToma = 0;
			if(txtHoraPrimeraToma.getText().toString().length() > 0)
				horaPrimeraToma = Integer.parseInt(txtHoraPrimeraToma.getText().toString());
			
			int minutosPrimeraToma = 0;
			if(txtMinutosPrimeraToma.getText().toString().length() > 0)
				minutosPrimeraToma = Integer.parseInt(txtMinutosPrimeraToma.getText().toString());
		
			// Accepts hours 0 to 23 and minutes 0 to 59, both ends included.
			if(horaPrimeraToma > 23 ||
				minutosPrimeraToma > 59)
			{
				Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.time_format), "OK", R.drawable.warning);
				return false;
			}
			else
				return true;
		}
	}

	@Override
	void Cancel() {
		// Tells the calling activity that nothing was saved.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	void InitilizeControls() {
		try{
			imagePrefil = (ImageView) findViewById(R.abmmedicacion_activityIds.image);
			dpFechaPrimeraToma = (DatePicker) findViewById(R.abmmedicacion_activityIds.dpFechaPrimeraToma);
			dpFechaFin = (DatePicker) findViewById(R.abmmedicacion_activityIds.dpFechaFin);
			
			spinnerMedicaciones = (Spinner) findViewById(R.abmmedicacion_activityIds.spinnerMedicacion);
			imgAddMedicacion  = (ImageView) findViewById(R.abmmedicacion_activityIds.imgAddMedicacion);
			// Every clickable view gets its own OnClick instance; the handler tells them apart by
			// comparing the clicked view with these fields.
			imgAddMedicacion.setOnClickListener(new OnClick());
			
			chkCalendar = (CheckBox) findViewById(R.abmmedicacion_activityIds.chkAvisar);
			txtHora = (EditText) findViewById(R.abmmedicacion_activityIds.txtHora);
			txtMinutos = (EditText) findViewById(R.abmmedicacion_activityIds.txtMinutos);
			txtHoraPrimeraToma = (EditText) findViewById(R.abmmedicacion_activityIds.txtHoraPrimeraToma);
			txtMinutosPrimeraToma = (EditText) findViewById(R.abmmedicacion_activityIds.txtMinutosPrimeraToma);
			
			
			btnOKButton = (Button) findViewById(R.abmTemplateButtons.OkButton);
			btnCancel = (Button) findViewById(R.abmTemplateButtons.CancelButton);
			btnOKButton.setOnClickListener(new OnClick());
			btnCancel.setOnClickListener((new OnClick()));	
			
			
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: InitilizeControls.", "OK", R.drawable.error);
		}
	}

	@Override
	void LoadEntityData() {
		try{
			// If the medication list was empty the adapter is null here, the call throws, and the
			// catch below shows the error, leaving the rest of the form unfilled.
			positionSpinner(enfermedadMedicacion.MedicacionID);
			chkCalendar.setChecked(enfermedadMedicacion.Avisar);
			
			// Stored times are split at fixed positions: for "08:30", characters 0 to 1 give the
			// hours "08" and everything from index 3 gives "30", skipping the colon at index 2.
			txtHoraPrimeraToma.setText(enfermedadMedicacion.PrimeraTomaHora.substring(0,2));
			txtMinutosPrimeraToma.setText(enfermedadMedicacion.PrimeraTomaHora.substring(3));
			
			txtHora.setText(enfermedadMedicacion.Frecuencia.substring(0,2));
			txtMinutos.setText(enfermedadMedicacion.Frecuencia.substring(3));
			
			// Joda months run from 1, so 1 is subtracted for the zero-based DatePicker; the null
			// listener means date changes are only read back on save.
			dpFechaPrimeraToma.init(
					enfermedadMedicacion.PrimeraTomaFecha.getYear(), 
					enfermedadMedicacion.PrimeraTomaFecha.getMonthOfYear() - 1, 
					enfermedadMedicacion.PrimeraTomaFecha.getDayOfMonth(), null);
			
			dpFechaFin.init(
					enfermedadMedicacion.UltimaTomaFecha.getYear(), 
					enfermedadMedicacion.UltimaTomaFecha.getMonthOfYear() - 1, 
					enfermedadMedicacion.UltimaTomaFecha.getDayOfMonth(), null);
			
		}catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: LoadEntityData.", "OK", R.drawable.error);
		}
	}

	@Override
	void SaveEntityData() {
		try{
			// In insert mode no record was loaded, so a fresh entity is built; in update mode the
			// loaded one is reused.
			if(enfermedadMedicacion == null)
				enfermedadMedicacion = new EnfermedadMedicacion();
			enfermedadMedicacion.ChildEnfermedadID = childEnfermedadID;
			// Both the id and the name come from the currently selected spinner position, using
			// the adapter's own getItemId rather than the position.
			enfermedadMedicacion.MedicacionID = (int) adapter.getItemId(spinnerMedicaciones.getSelectedItemPosition());
			enfermedadMedicacion.MedicacionNombre = adapter.getItemNombre(spinnerMedicaciones.getSelectedItemPosition());
			enfermedadMedicacion.PrimeraTomaFecha = new DateTime(dpFechaPrimeraToma.getYear(),
				    dpFechaPrimeraToma.getMonth()+1, 
				    dpFechaPrimeraToma.getDayOfMonth(), 
				    0, 0, 0, 0);
			enfermedadMedicacion.UltimaTomaFecha =new DateTime(dpFechaFin.getYear(),
				    dpFechaFin.getMonth()+1, 
				    dpFechaFin.getDayOfMonth(), 
				    0, 0, 0, 0);
			// Times are stored as two parts joined by a colon, the format that LoadEntityData
			// later splits at fixed positions.
			enfermedadMedicacion.PrimeraTomaHora = pad(txtHoraPrimeraToma.getText().toString()) + ":" + pad(txtMinutosPrimeraToma.getText().toString());
			enfermedadMedicacion.Frecuencia = pad(txtHora.getText().toString()) + ":" + pad(txtMinutos.getText().toString());
			enfermedadMedicacion.Avisar = chkCalendar.isChecked();
			
			
			if(action == eMode.Insert){
				Integer ID = enfermedadMedicacionBusiness.Create(enfermedadMedicacion);
				// Create returns the new row id; a value above 0 means success and is passed on so
				// the calendar events are tied to this record.
				if(ID > 0)
				{
					// Create calendar events for this medicine/time.
					if(enfermedadMedicacion.Avisar){
						Messaging.ShowToastLong(this, getResources().getString(R.string.ADDING_CALENDAR));
						eventosCalendario.AddEventMedication(this, 
								enfermedadMedicacion.PrimeraTomaFecha, 
								enfermedadMedicacion.UltimaTomaFecha, 
								enfermedadMedicacion.PrimeraTomaHora, 
								enfermedadMedicacion.Frecuencia, 
								enfermedadMedicacion.MedicacionNombre,
								ID);
					}
					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(RESULT_OK);
					finish();
				}
				else{
					setResult(RESULT_CANCELED);
					finish();
				}
			}
			// Checked separately rather than with else; after an insert the activity is already
			// finishing and action is still Insert, so this block does not run.
			if(action == eMode.Update){
				
				if(enfermedadMedicacionBusiness.Update(enfermedadMedicacion))
				{
					if(enfermedadMedicacion.Avisar){
						Messaging.ShowToastLong(this, getResources().getString(R.string.ADDING_CALENDAR));
						
						// Delete the reference row.
						EnfermedadMedicacionCalendarioBusiness business = new EnfermedadMedicacionCalendarioBusiness(this);
						// Before new reminders are added, every calendar event linked to this
						// record is removed from the calendar and its link row deleted, so an
						// edited schedule does not leave the old events behind.
						for (EnfermedadMedicacionCalendario enfermedadMedicacionCalendario : business.getListByEnfermedadMedicamentoID(enfermedadMedicacion.EnfermedadMedicacionID)) {
							long response = eventosCalendario.deleteEventMedication(this, enfermedadMedicacionCalendario.CalendarioID);
							if(response > 0){
								
							}
							// The link row is deleted whatever the calendar delete returned.
							business.Delete(enfermedadMedicacionCalendario);
						}
						
						
						// Create calendar events for this medicine/time.
						eventosCalendario.AddEventMedication(this, 
								enfermedadMedicacion.PrimeraTomaFecha, 
								enfermedadMedicacion.UltimaTomaFecha, 
								enfermedadMedicacion.PrimeraTomaHora, 
								enfermedadMedicacion.Frecuencia, 
								enfermedadMedicacion.MedicacionNombre,
								enfermedadMedicacion.EnfermedadMedicacionID);
					}
					// With reminders switched off, the same cleanup runs but no new events are
					// created.
					if(!enfermedadMedicacion.Avisar){
						// Delete the reference row.
						EnfermedadMedicacionCalendarioBusiness business = new EnfermedadMedicacionCalendarioBusiness(this);
						for (EnfermedadMedicacionCalendario enfermedadMedicacionCalendario : business.getListByEnfermedadMedicamentoID(enfermedadMedicacion.EnfermedadMedicacionID)) {
							long response = eventosCalendario.deleteEventMedication(this, enfermedadMedicacionCalendario.CalendarioID);
							if(response > 0){
								
							}
							business.Delete(enfermedadMedicacionCalendario);
						}
					}

					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(RESULT_OK);
					finish();				
				}
				else{
					setResult(RESULT_CANCELED);
					finish();
				}	
			}
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: SaveEntityData.", "OK", R.drawable.error);
		}
	}

	


	private void positionSpinner(int value){
		// getPosition returns the index of the first medication with this id, or the list size
		// when none matches.
		spinnerMedicaciones.setSelection((int) adapter.getPosition(value));
	}
	
	
	
	// Event handler class.
	class OnClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			if (v == btnOKButton)
			{
				// Saving only happens after validation passes; a failed check has already shown
				// its warning.
				if(ValidateData())
					SaveEntityData();
			}
			if (v == btnCancel)
				Cancel();
			if (v == imgAddMedicacion)
			{
				String result = Messaging.Input(abmEnfermedadMedicacion.this);
				// An empty answer from the input dialog means nothing is created.
				if(!"".equals(result)){
					Medicacion medicacion = new Medicacion();
					medicacion.Nombre = result;
					
					// The id returned by Create is stored on the new object so it can be found in
					// the reloaded list.
					medicacion.MedicacionID = medicacionBusiness.Create(medicacion);
					
					// Load list with the added medicine.
					LoadSpinner();
					
					// Selection is only attempted when the reloaded spinner has items; the new
					// medication is then found by its id.
					if(spinnerMedicaciones.getCount() > 0){
						positionSpinner(medicacion.MedicacionID);
					}
				}
			}
		}
	}
	
	/**
	 * A plain SpinnerAdapter over the same medication list that builds a new black TextView for
	 * each row and each call instead of reusing convertView.
	 */
	private class AdapterMedicaciones implements SpinnerAdapter
	{
		BaseList<Medicacion> data;
		public AdapterMedicaciones(BaseList<Medicacion> data){
			this.data = data;
		}
		
		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return data.get(position).MedicacionID;
		}
		
		public String getItemNombre(int position) {
			return data.get(position).Nombre;
		}
		
		/**
		 * Linear search by id; a null id matches an element whose MedicacionID is null. When
		 * nothing matches, the loop runs to the end and the list size is returned.
		 */
		public long getPosition(Integer ID){
			Iterator<Medicacion> itr = data.iterator();
			long position = 0;
			while(itr.hasNext()){
				Medicacion element = itr.next();
				if(ID == null ? element.MedicacionID == null : ID.equals(element.MedicacionID))
					break;
				++position;
			}
			
			return position;
		}
		
		public int getItemViewType(int position) {
			// Returns a layout resource id as the view type, even though getViewTypeCount reports
			// a single type.
			return android.R.layout.simple_spinner_item;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView v = new TextView(getApplicationContext());
			v.setTextColor(Color.BLACK);
			v.setText(data.get(position).Nombre);
			return v; 
		}

		public int getViewTypeCount() {
			return 1;
		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isEmpty() {
			return false;
		}

		/**
		 * Observers are not stored, so the spinner is never told about changes to the list.
		 */
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position,convertView,parent);
		}
	}
	
	/**
	 * ArrayAdapter over the medication list. It keeps its own reference to the list so rows can
	 * show Nombre and report MedicacionID as the item id.
	 */
	private class MedicacionesAdapter extends ArrayAdapter<Medicacion> implements SpinnerAdapter
	{
		BaseList<Medicacion> data;
		
		public MedicacionesAdapter(Context context, int textViewResourceId, BaseList<Medicacion> ListMedicaciones) {
			super(context, textViewResourceId, ListMedicaciones);
			data = ListMedicaciones;
		}
		
		/**
		 * Returns the medication's database id instead of the row position, which SaveEntityData
		 * stores as MedicacionID.
		 */
		public long getItemId(int position) {
			return data.get(position).MedicacionID;
		}
		
		public String getItemNombre(int position) {
			return data.get(position).Nombre;
		}
		
		/**
		 * Same search as in AdapterMedicaciones: the index of the first matching id, or the list
		 * size when none matches.
		 */
		public long getPosition(Integer ID){
			Iterator<Medicacion> itr = data.iterator();
			long position = 0;
			while(itr.hasNext()){
				Medicacion element = itr.next();
				if(ID == null ? element.MedicacionID == null : ID.equals(element.MedicacionID))
					break;
				++position;
			}
			
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The cast relies on the layout passed to the constructor having a TextView as its
			// root, as android.R.layout.simple_spinner_item does; the text is replaced with Nombre
			// rather than the item's toString.
			View v = super.getView(position, convertView, parent);
			((TextView)v).setText(data.get(position).Nombre);
			return v;
		}
		
		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			// Uses the drop-down layout set by setDropDownViewResource in LoadSpinner, and
			// likewise replaces the text with Nombre.
			View v = super.getDropDownView(position, convertView, parent);
			((TextView)v).setText(data.get(position).Nombre);	
			return v;
		}
	}
	
}
