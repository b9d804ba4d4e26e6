/*
 * Shows a form for adding or editing one vaccine record of a child, chosen by the CHILD_ID and
 * MODE extras, plus VACUNA_ID when updating. onCreate picks a boy or girl layout, wires the
 * controls, fills the vaccine spinner from the database and, in update mode, copies the stored
 * record into the controls. The OK button runs ValidateData and then SaveEntityData, which builds
 * the ChildVacuna from the controls, adds or removes its calendar reminder, stores it and finishes
 * the activity with RESULT_OK or RESULT_CANCELED. An image button stores a newly typed vaccine
 * name, rebuilds the spinner and selects the new entry.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.business.VacunaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.Vacuna;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.eMode;

import java.text.ParseException;
import java.util.Iterator;

import org.joda.time.DateTime;

public class abmVacuna extends abmBaseActivity {

	ChildVacunaBusiness childVacunaBusiness;
	VacunaBusiness vacunaBusiness;
	EventosCalendario eventosCalendario;
	
	/**
	 * Stays null in insert mode until SaveEntityData creates it; in update mode it holds the
	 * record read in onCreate.
	 */
	ChildVacuna childVacuna ;	
	Spinner spinnerVacunas;
	ImageView imgAddVacuna;
	EditText txtDosis ;
	EditText txtObservaciones;
	DatePicker dpFechaPrevista;
	DatePicker dpFechaReal;
	CheckBox chkAplicada;
	CheckBox chkAvisar;
	private ImageView imagePerfil;
	private Child child;
    /**
     * Replaced by a new instance on every LoadSpinner call, so positions and ids always refer to
     * the latest list read from the database.
     */
    VacunasAdapter adapter;
	/**
	 * Stays 0 in insert mode; only the update branch of onCreate sets it.
	 */
	Integer childVacunaID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try{
			Bundle b = getIntent().getExtras();
			ChildBusiness childBusiness = new ChildBusiness(this);			
			// Bundle.getInt yields 0 when the key is absent, so a missing CHILD_ID is looked up as
			// ID 0.
			child = childBusiness.Read(b.getInt("CHILD_ID"));

			// When no child is found, no layout is set and no controls or mode are set up.
			if(child != null){

				// Both layouts must declare the same abmvacunaIds ids, since InitilizeControls
				// looks them up without knowing which one was inflated.
				if(child.Ninio){
					setContentView(R.layout.abmvacuna_nene);
				}else{
					setContentView(R.layout.abmvacuna_nena);
				}
				
				super.onCreate(savedInstanceState, this, R.abmvacunaIds.LayoutPrincipal);
				childVacunaBusiness = new ChildVacunaBusiness(this);
				vacunaBusiness = new VacunaBusiness(this);
				eventosCalendario = new EventosCalendario();
				
				// Order matters: the controls must exist before LoadSpinner sets the spinner
				// adapter, and the adapter must exist before LoadEntityData positions the spinner.
				InitilizeControls();
				LoadSpinner();
				
				imagePerfil.setImageBitmap(child.getFoto3a1(this));

				switch (b.getInt("MODE")) {
				case BundleKeys.MODEINSERT:
					action = eMode.Insert;

					break;
				case BundleKeys.MODEUPDATE :

					action = eMode.Update;
					childVacunaID = b.getInt("VACUNA_ID");
					// The record must be read before LoadEntityData, which dereferences
					// childVacuna without a null check.
					childVacuna = childVacunaBusiness.Read(childVacunaID);
					LoadEntityData();

					break;
				default:
					break;
				}
			}
			}catch(Exception ex){
			Messaging.Show(this, "Error", "Error: "+ ex.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: onCreate.", "OK", R.drawable.error);
		}		

	}




	void setTitle(String string) {

	}

	void setImage() {

	}

	@Override
	void SaveEntityData() {

		try{			

			// In update mode the loaded record is reused, so its CalendarioID from the database is
			// what the reminder logic below sees.
			if (childVacuna  == null) childVacuna = new ChildVacuna();

			childVacuna.ChildID = child.ChildID;
			// DatePicker months count from 0 and Joda months from 1, so a picker month of 2
			// (March) becomes month 3 here.
			childVacuna.FechaPrevista = new DateTime(dpFechaPrevista.getYear(),
					dpFechaPrevista.getMonth()+1, dpFechaPrevista.getDayOfMonth(),
					0, 0, 0, 0);
			childVacuna.Dosis = Integer.parseInt(txtDosis.getText().toString().trim());
			childVacuna.Observaciones = txtObservaciones.getText().toString();
			// The adapter returns the VacunaID stored at the selected position, not the position
			// itself, so the link survives reordering of the list.
			childVacuna.VacunaID = (int)adapter.getItemId(spinnerVacunas.getSelectedItemPosition());
			childVacuna.VacunaNombre = adapter.getItemNombre(spinnerVacunas.getSelectedItemPosition());
			childVacuna.Avisar = chkAvisar.isChecked();

			// Insert and update are separate ifs; action does not change inside this method, so at
			// most one branch runs.
			if (this.action == eMode.Insert){
				if(childVacuna.Avisar == true){
					// The reminder is always placed at 10:00 on the planned date, and the returned
					// event id is kept on the record so later edits can delete it.
					childVacuna.CalendarioID = eventosCalendario.AddEventVacuna(this, childVacuna.FechaPrevista, "10:00", getResources().getString(R.string.VACCINE)+": "+childVacuna.VacunaNombre, childVacuna.Observaciones);
				}
				if (chkAplicada.isChecked()) {
					childVacuna.FechaReal = new DateTime(dpFechaReal.getYear(),
							dpFechaReal.getMonth() + 1, dpFechaReal
							.getDayOfMonth(), 0, 0, 0, 0);
				}else {
					// 1900-01-01 marks a dose not yet applied; LoadEntityData compares against the
					// same date to decide whether to tick the applied box.
					childVacuna.FechaReal = new DateTime(
							1900, 1, 1, 0, 0, 0, 0);
				}

				Integer ID = childVacunaBusiness.Create(childVacuna);		

				// Create is taken to return the new row id; any value of 0 or less counts as a
				// failed insert and closes with RESULT_CANCELED.
				if (ID > 0){
					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(Activity.RESULT_OK);
					finish();

				}else{					
					setResult(Activity.RESULT_CANCELED);
					finish();

				}
			}

			if(action == eMode.Update){

				// Any existing event is removed first so that a changed date or name is never left
				// behind in the calendar.
				if(childVacuna.CalendarioID > 0){
					//El Evento ya existe en el Calendario
					eventosCalendario.deleteEventVacuna(this, childVacuna.CalendarioID);
				}
				
				// When reminders stay on, a fresh event replaces the one deleted above and its new
				// id is stored.
				if(childVacuna.Avisar == true){
					childVacuna.CalendarioID = eventosCalendario.AddEventVacuna(this, childVacuna.FechaPrevista, "10:00", getResources().getString(R.string.VACCINE)+": "+childVacuna.VacunaNombre, childVacuna.Observaciones);
				}
				// Runs only when reminders are off and the ID is still above zero. The event was
				// already deleted above, so this is a second delete of the same event; its failure
				// is caught and only printed. The record then keeps no event.
				if (childVacuna.Avisar == false && childVacuna.CalendarioID > 0) {
					// Ya no se debe avisar, asi que se borra la notificacion
					try {
						eventosCalendario.deleteEventVacuna(this, childVacuna.CalendarioID);
					} catch (Exception e) {
						e.printStackTrace();
					}				
					childVacuna.CalendarioID = 0;
				}

				if (chkAplicada.isChecked()) {
					childVacuna.FechaReal = new DateTime(dpFechaReal.getYear(),dpFechaReal.getMonth() + 1, dpFechaReal.getDayOfMonth(), 0, 0, 0, 0);
				} else {
					childVacuna.FechaReal = new DateTime(1900, 1, 1, 0, 0, 0, 0);
				}
				
				if(childVacunaBusiness.Update(childVacuna)){
					Messaging.ShowToastLong(this, getResources().getString(R.string.REG_GUARDADO));
					setResult(Activity.RESULT_OK);
					finish();				
				}else{
					setResult(Activity.RESULT_CANCELED);
					finish();
				}
			}
		}catch (Exception e) {
			Messaging.Show(this, "Error", "Error: "+ e.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: SaveEntityData.", "OK", R.drawable.error);
		}	
	}

	@Override
	boolean ValidateData() {
		// Starts false so every warning path returns false without further assignments.
		boolean isValid = false;

        //Dosis 
		if(txtDosis.getText().toString().trim().length()==0){
			Messaging.Show(this,getResources().getString(R.string.Warning), getResources().getString(R.string.Warning_Field_Dose),"OK", R.drawable.warning);
		}else if (txtDosis.getText().toString().trim().length() > 2 || Integer.parseInt(txtDosis.getText().toString().trim()) > 99){
			Messaging.Show(this,getResources().getString(R.string.Warning), getResources().getString(R.string.Warning_Field_Dose),"OK", R.drawable.warning);
		}else{
			
			// The date is built at midnight, so a date of today is never after now and passes,
			// while tomorrow is rejected.
			DateTime FechaReal = new DateTime(dpFechaReal.getYear(), dpFechaReal.getMonth() + 1, dpFechaReal.getDayOfMonth(), 0, 0, 0, 0);
			
			if(FechaReal.isAfter(DateTime.now())){
			Messaging.Show(this,getResources().getString(R.string.Warning), getResources().getString(R.string.date_exceedAlert),"OK", R.drawable.warning);
			
			}else{
		isValid = true;
			} 
		}
		return isValid;
	}

	@Override
	void Cancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}




	@Override
	void InitilizeControls() {

		try{
			imagePerfil = (ImageView)findViewById(R.abmvacunaIds.image);
			
			spinnerVacunas = (Spinner)findViewById(R.abmvacunaIds.spinnerVacunas);
			
			imgAddVacuna = (ImageView)findViewById(R.abmvacunaIds.imgAddVacunas);
			imgAddVacuna.setOnClickListener(new OnClick());
			
			txtDosis = (EditText)findViewById(R.abmvacunaIds.txtDose);
			txtObservaciones = (EditText)findViewById(R.abmvacunaIds.txtObservaciones);
			
			dpFechaPrevista = (DatePicker)findViewById(R.abmvacunaIds.dpFechaPrevista);
			dpFechaReal = (DatePicker)findViewById(R.abmvacunaIds.dpFechaReal);
			
			chkAvisar = (CheckBox)findViewById(R.abmvacunaIds.chkAvisar);
			chkAplicada = (CheckBox)findViewById(R.abmvacunaIds.chkAplicada);
			// Syncs the real-date picker with the checkbox's initial state; the listener below
			// keeps them in sync afterwards.
			dpFechaReal.setEnabled(chkAplicada.isChecked());

			chkAplicada.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					dpFechaReal.setEnabled(isChecked);

				}
			});


			// These button fields are assigned here but not declared in this class; the OnClick
			// listener compares clicked views against them.
			btnOKButton = (Button)findViewById(R.abmTemplateButtons.OkButton);
			btnCancel = (Button)findViewById(R.abmTemplateButtons.CancelButton);

			// One listener class serves the OK, cancel and add-vaccine controls and tells them
			// apart by view identity.
			btnOKButton.setOnClickListener(new OnClick());
			btnCancel.setOnClickListener(new OnClick());

		}catch(Exception ex){
			Messaging.Show(this, "Error", "Error: "+ ex.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: InitilizeControls.", "OK", R.drawable.error);

		}

	}

	void LoadSpinner(){
		try {

			//Reading Vacunas From DB
			BaseList<Vacuna> listVacunas = vacunaBusiness.GetList(null, null);

			// An empty table is seeded from the vacunas string array so the spinner never starts
			// with no choices.
			if(listVacunas.isEmpty()){
				String[] vacunas = getResources().getStringArray(R.array.vacunas);			
				for(String vacunaNombre:vacunas ){
					Vacuna vacuna = new Vacuna();
					vacuna.Nombre = vacunaNombre;
					vacunaBusiness.Create(vacuna);
				}
				// The recursive call reads the freshly seeded rows and normally takes the else
				// branch on its second pass.
				LoadSpinner();
			}else{
				adapter = new VacunasAdapter(this, android.R.layout.simple_spinner_item, listVacunas);
				spinnerVacunas.setAdapter(adapter);
				// Specify the layout to use when the list of choices appears
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);				
			}

		} catch (IllegalAccessException e) {
			Messaging.Show(this, "Error", "Error: "+ e.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: LoadSpinner.", "OK", R.drawable.error);
		} catch (InstantiationException e) {
			Messaging.Show(this, "Error", "Error: "+ e.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: LoadSpinner.", "OK", R.drawable.error);
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: "+ e.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: LoadSpinner.", "OK", R.drawable.error);
		}

	}	

	@Override
    void LoadEntityData() {

		positionSpinner(childVacuna.VacunaID);
        // Converts back from Joda's 1-based month to the picker's 0-based month, mirroring
        // SaveEntityData.
        dpFechaPrevista.init(childVacuna.FechaPrevista.getYear(), childVacuna.FechaPrevista.getMonthOfYear()-1, childVacuna.FechaPrevista.getDayOfMonth(), null);
        txtDosis.setText(childVacuna.Dosis.toString());
        txtObservaciones.setText(childVacuna.Observaciones);        
        chkAvisar.setChecked(childVacuna.Avisar);

        try {//Verificar: Fecha Real
            // Both dates are compared as formatted date strings; when they match, the applied box
            // keeps the state it got in InitilizeControls.
            if(!DataBaseMethods.DatetoDateString(childVacuna.FechaReal).contentEquals(DataBaseMethods.DatetoDateString(new DateTime(1900, 1, 1, 0, 0, 0, 0)))){
                    chkAplicada.setChecked(true);
                    dpFechaReal.init(childVacuna.FechaReal.getYear(), childVacuna.FechaReal.getMonthOfYear()-1, childVacuna.FechaReal.getDayOfMonth(), null);
            }
        } catch (ParseException e) {
            Messaging.Show(this, "Error", "Error: "+ e.getMessage()+ "\n Class: "+ this.getClass().getSimpleName()+ "\n Method: LoadEntityData.", "OK", R.drawable.error);
        }


	}

	private void positionSpinner(int value) {
		// getPosition returns the list size when the id is not found, which is one past the last
		// valid index.
		spinnerVacunas.setSelection((int)adapter.getPosition(value));//Selecciono la vacuna en el Spinner
	}

	class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Validation runs first, and SaveEntityData is reached only when ValidateData returns
			// true.
			if (v == btnOKButton)
				if (ValidateData())
					SaveEntityData();
			if (v == btnCancel) 
				Cancel();
			if (v == imgAddVacuna){
				// Messaging.Input is called directly from the click handler and its return value
				// is used as the typed vaccine name.
				String result = Messaging.Input(abmVacuna.this);
				// Cancel gives an empty text, and no answer gives null.
				if(result != null && result.length() > 0){
					Vacuna vacuna =new Vacuna();
					vacuna.Nombre = result;
					// The id from Create is kept so the new vaccine can be found again after the
					// spinner is rebuilt.
					vacuna.VacunaID = vacunaBusiness.Create(vacuna);

					LoadSpinner();
					// positionSpinner runs against the adapter just built by LoadSpinner, so the
					// new id is looked up in the updated list.
					if(spinnerVacunas.getCount() > 0){
						positionSpinner(vacuna.VacunaID);//Selecciono la vacuna nueva en el Spinner
					}
				}
			}
		}
	}

	/**
	 * Wraps the vaccine list so the spinner shows each Nombre and reports VacunaID as the item id.
	 */
	private class VacunasAdapter extends ArrayAdapter<Vacuna> implements SpinnerAdapter {

		BaseList<Vacuna> data;

		public VacunasAdapter(Context context, int textViewResourceId,
				BaseList<Vacuna> ListVacunas) {
			super(context, textViewResourceId, ListVacunas);
			// The same list passed to the superclass is kept, so positions in data match the
			// ArrayAdapter's own positions.
			data = ListVacunas;
		}


		@Override
		public long getItemId(int position) {
			return data.get(position).VacunaID;
		}

		public String getItemNombre(int position) {
			return data.get(position).Nombre;
		}



		public long getPosition(Integer ID) {
			Iterator<Vacuna> itr = data.iterator();
			long position=0;

			while(itr.hasNext()) { 

				Vacuna element = itr.next();
				// Null-aware match: an item with a null VacunaID matches only a null ID, and
				// otherwise equals compares the boxed values.
				if (element.VacunaID == null ? ID == null : element.VacunaID.equals(ID))
					return position;

				position++;
			}

			return position;
		}		

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The superclass inflates simple_spinner_item, whose root is a TextView, which makes
			// the cast below work; its text is then replaced by Nombre.
			View v = super.getView(position, convertView, parent);


			((TextView) v).setText(data.get(position).Nombre);

			return v;
		}


		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Same as getView, but with the dropdown layout set in LoadSpinner.
			View v = super.getDropDownView(position, convertView, parent);

			((TextView) v).setText(data.get(position).Nombre);

			return v;
		}
	}



	/**
	 * Bare SpinnerAdapter over the same vaccine list, building its own views instead of inflating
	 * a layout.
	 */
	private class AdapterVacunas implements SpinnerAdapter{
		BaseList<Vacuna> data; 

		public AdapterVacunas(BaseList<Vacuna> data){
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}


		@Override
		public Object getItem(int position) {
			return data.get(position);
		}


		@Override
		public long getItemId(int position) {
			return data.get(position).VacunaID;
		}


		public long getPosition(Integer ID) {
			Iterator<Vacuna> itr = data.iterator();
			long position=0;

			while(itr.hasNext()) { 

				Vacuna element = itr.next();
				if (element.VacunaID == null ? ID == null : element.VacunaID.equals(ID))
					return position;

				position++;
			}

			return position;
		}

		public String getItemNombre(int position) {
			return data.get(position).Nombre;
		}		

		@Override
		public int getItemViewType(int position) {

			return android.R.layout.simple_spinner_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new black-text TextView is created on every call from the application context, and
			// convertView is never reused.
			TextView v = new TextView(getApplicationContext());

			v.setTextColor(Color.BLACK);
			v.setText(data.get(position).Nombre);   

			return v;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			// Always reports non-empty, whatever the size of data.
			return false;
		}
		/**
		 * Observers are neither stored nor notified, so a spinner using this adapter gets no
		 * signal when data changes.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// The dropdown rows reuse the same plain TextView as the closed spinner.
			return getView(position, convertView, parent);
		}


	}



}
