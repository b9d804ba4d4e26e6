/*
 * Lets the user add or edit one illness record for a child: an illness picked from a spinner, a
 * start date, an optional end date and notes. onCreate loads the child named by CHILD_ID, picks a
 * layout from the child's Ninio flag, wires the controls and fills the spinner. In update mode it
 * then reads the record named by CHILD_ENFERMEDAD_ID and copies it into the controls. The OK
 * button validates before the inherited SaveData runs, and the add image stores a new illness name
 * and reselects it. The spinner's adapter is the shared link between loading, saving and
 * positioning, because it turns spinner positions into illness IDs and back.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.EnfermedadBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.Enfermedad;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.eMode;

import java.util.Iterator;

import org.joda.time.DateTime;

public class abmChildEnfermedad extends abmBaseActivity
{
	TextView txtTitle;
	/**
	 * Only a MODE of MODEUPDATE switches this; SaveEntityData uses it to choose Create or Update.
	 */
	eMode action = eMode.Insert;
	private ImageView imagePrefil;
	Button btnOKButton;
	Button btnCancel;
	DatePicker dpFechaInicio;
	Spinner spinnerEnfermedades;
	ImageView imgAddEnfermedades;
	CheckBox chkFin;
	DatePicker dpFin;
	TextView txtObservaciones;

	Integer childEnfermedadID;
	/**
	 * Stays null in insert mode until SaveEntityData builds a fresh record.
	 */
	ChildEnfermedad childEnfermedad;
	/**
	 * Replaced on every LoadSpinner call, so any position lookup sees the latest illness list.
	 */
	EnfermedadesAdapter adapter;

	int year;
	int month;
	int day;


	EnfermedadBusiness enfermedadBusiness = null;
	ChildEnfermedadBusiness childEnfermedadBusiness = null;
	Child child = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try
		{
			this.enfermedadBusiness = new EnfermedadBusiness(this);
			this.childEnfermedadBusiness= new ChildEnfermedadBusiness(this);

			Bundle bundle = this.getIntent().getExtras();
			int ID = bundle.getInt("CHILD_ID");
			ChildBusiness business = new ChildBusiness(this);
			this.child = business.Read(ID);
			
			// InitilizeControls looks up the same view IDs whichever of the two layouts is set
			// here.
			if (child.Ninio)
				setContentView(R.layout.abmchildenfermedad_nene);
			else
				setContentView(R.layout.abmchildenfermedad_nena);

			super.onCreate(savedInstanceState, this, R.abmchildenfermedadIds.LayoutPrincipal);

			InitilizeControls();

			imagePrefil.setImageBitmap(child.getFoto3a1(this));
			// Must come before the switch, because LoadEntityData in update mode selects the
			// stored illness through the adapter built here.
			LoadSpinner();

			switch (bundle.getInt("MODE")) {

			case BundleKeys.MODEINSERT: // Insert
				action = eMode.Insert;
				dpFin.setEnabled(false);
				setTitle(this.getResources().getString(R.string.AGREGAR));
				break;

			case BundleKeys.MODEUPDATE: // Update
				action = eMode.Update;
				childEnfermedadID = bundle.getInt("CHILD_ENFERMEDAD_ID");
				childEnfermedad = childEnfermedadBusiness.Read(childEnfermedadID);

				LoadEntityData();
				break;

			}
		}
		catch (Exception e)
		{
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n" + " Class: " + this.getClass().getSimpleName()
					+ "\n" + " Method: onCreate.", "OK", R.drawable.error);
		}
	}

	@Override
	void SaveEntityData()
	{
		if (childEnfermedad == null)
		{
			childEnfermedad = new ChildEnfermedad();
		}
		childEnfermedad.ChildID = child.ChildID;
		// The adapter returns the illness's stored ID, not the position; for example, position 2
		// holding ID 9 stores 9.
		childEnfermedad.EnfermedadID = (int) adapter.getItemId(spinnerEnfermedades.getSelectedItemPosition());
		childEnfermedad.EnfermedadNombre = adapter.getItemNombre(spinnerEnfermedades.getSelectedItemPosition());
		childEnfermedad.Observaciones = txtObservaciones.getText().toString();
		// DatePicker months count from 0 and Joda months from 1, so a picked January (0) becomes
		// month 1; time is set to midnight.
		childEnfermedad.FechaInicio = new DateTime(dpFechaInicio.getYear(),dpFechaInicio.getMonth() + 1,
				dpFechaInicio.getDayOfMonth(), 0, 0, 0, 0);
		
		if (chkFin.isChecked())
			childEnfermedad.FechaFin = new DateTime(dpFin.getYear(),dpFin.getMonth() + 1,
					dpFin.getDayOfMonth(), 0, 0, 0, 0);
		else
			childEnfermedad.FechaFin = DataBaseMethods.getDate1900();
		
		if (action == eMode.Insert)
			childEnfermedadBusiness.Create(childEnfermedad);

		if (action == eMode.Update)
			childEnfermedadBusiness.Update(childEnfermedad);

		this.setResult(RESULT_OK);
	}

	@Override
	boolean ValidateData()
	{
		boolean valid = false;

		DateTime inicio = new DateTime(dpFechaInicio.getYear(), dpFechaInicio.getMonth() + 1,
				dpFechaInicio.getDayOfMonth(), 0, 0, 0, 0);
		
		// The end date is built even when the end box is unchecked; it is compared only when
		// checked.
		DateTime fin = new DateTime(dpFin.getYear(), dpFin.getMonth() + 1,
				dpFin.getDayOfMonth(), 0, 0, 0, 0);

		// The start is midnight of the picked day, so today passes while any later day is after
		// now and gets the exceed warning.
		if (inicio.isAfter(DateTime.now()))
		{
			Messaging.Show(this, this.getResources().getString(R.string.Warning), this.getResources().getString(R.string.date_exceedAlert), "OK",
					R.drawable.warning);
		}
		else
		{
			// isAfter is strict, so a start and end on the same day pass; the end date is only
			// checked while its box is ticked.
			if (adapter.isEmpty() || (chkFin.isChecked() && inicio.isAfter(fin)) || inicio.isAfter(DateTime.now()))
			{
				Messaging.Show(this, this.getResources().getString(R.string.Warning), this.getResources().getString(R.string.date_alert), "OK",
						R.drawable.warning);
			}
			else
				valid = true;
		}

		return valid;
	}

	@Override
	void Cancel()
	{
		// Tells the caller that nothing was saved before the screen closes.
		this.setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	void InitilizeControls()
	{
		this.imagePrefil =  (ImageView) findViewById(R.abmchildenfermedadIds.image);;
		this.txtObservaciones = (TextView) findViewById(R.abmchildenfermedadIds.txtObservaciones);
		this.dpFechaInicio = (DatePicker) findViewById(R.abmchildenfermedadIds.dpFechaInicio);
		this.spinnerEnfermedades = (Spinner) findViewById(R.abmchildenfermedadIds.spinnerEnfermedades);
		this.imgAddEnfermedades = (ImageView) findViewById(R.abmchildenfermedadIds.imgAddEnfermedades);
		// Each clickable view gets its own OnClick, which tells them apart by comparing the view
		// it receives.
		this.imgAddEnfermedades.setOnClickListener(new OnClick());
		this.chkFin= (CheckBox) findViewById(R.abmchildenfermedadIds.chkFin);
		this.dpFin = (DatePicker) findViewById(R.abmchildenfermedadIds.dpFechaFin);
		
		this.btnOKButton = (Button) findViewById(R.abmTemplateButtons.OkButton);
		this.btnCancel = (Button) findViewById(R.abmTemplateButtons.CancelButton);

		this.btnOKButton.setOnClickListener(new OnClick());
		this.btnCancel.setOnClickListener(new OnClick());

		// Keeps the end picker's enabled state in step with the box, so the end date can only be
		// edited while it counts.
		chkFin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				dpFin.setEnabled(isChecked);
			}
		});

		// Starts disabled, matching the unticked box; LoadEntityData ticks it for records that
		// have an end.
		dpFin.setEnabled(false);
	}

	@Override
	void LoadEntityData()
	{
		// Needs the adapter from LoadSpinner, which onCreate calls first.
		positionSpinner(childEnfermedad.EnfermedadID);
		txtObservaciones.setText(childEnfermedad.Observaciones);
		// Joda months run 1 to 12, so one is subtracted for the 0-based picker; for example, March
		// (3) becomes 2.
		dpFechaInicio.init(childEnfermedad.FechaInicio.getYear(), childEnfermedad.FechaInicio.getMonthOfYear() -1, childEnfermedad.FechaInicio.getDayOfMonth(), null);
		// Joda DateTime equality compares both the instant and the chronology, so only that exact
		// midnight in the default zone counts as no end date.
		if (childEnfermedad.FechaFin.equals(new DateTime(1900, 1, 1, 0, 0, 0, 0)))
		{	
			chkFin.setChecked(false);
			dpFin.setEnabled(false);
		}
		else
		{
			chkFin.setChecked(true);
			dpFin.init(childEnfermedad.FechaFin.getYear(), childEnfermedad.FechaFin.getMonthOfYear() -1, childEnfermedad.FechaFin.getDayOfMonth(), null);
		}
	}

	class OnClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{			
			// SaveData runs only when ValidateData returned true, and ValidateData has already
			// shown its own warning otherwise.
			if (v == btnOKButton && ValidateData())
				SaveData();

			if (v == btnCancel)
				Cancel();
			
			if (v == imgAddEnfermedades)
			{
			   	  String result = Messaging.Input(abmChildEnfermedad.this);
				  // Cancel gives an empty text, and no answer gives null.
				  if (result != null && result.length() > 0)
				  {
					  Enfermedad enfermedad = new Enfermedad();
					  enfermedad.Nombre = result;
					  // The ID returned by Create is kept so the new entry can be found after the
					  // list is reloaded.
					  enfermedad.EnfermedadID = enfermedadBusiness.Create(enfermedad);
					  // Rebuilds the adapter from storage so the new illness appears in the
					  // spinner.
					  LoadSpinner();
					  
					  if (spinnerEnfermedades.getCount() > 0)
							positionSpinner(enfermedad.EnfermedadID);
				  }	
			}
		}
	}

	void LoadSpinner()
	{
		BaseList<Enfermedad> listEnfermedades;
		try
		{
			listEnfermedades = enfermedadBusiness.GetList(null, null);
			
			// On an empty table, every name in the enfermedades string array is stored, and the
			// method then calls itself to read the list back with its new IDs.
			if (listEnfermedades.isEmpty())
			{
				String[] enfermedades = this.getResources().getStringArray(R.array.enfermedades);
				
				for (String enfermedadString : enfermedades) 
				{
					Enfermedad enfermedad = new Enfermedad();
					enfermedad.Nombre = enfermedadString;
					enfermedadBusiness.Create(enfermedad);
				}
				
				LoadSpinner();
			}
			else
			{
				// The adapter shares the loaded list, so its positions match the order GetList
				// returned.
				adapter = new EnfermedadesAdapter(this, android.R.layout.simple_spinner_item, listEnfermedades);
				this.spinnerEnfermedades.setAdapter(adapter);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private class EnfermedadesAdapter extends ArrayAdapter<Enfermedad> implements SpinnerAdapter
	{

		/**
		 * The same list given to the ArrayAdapter, kept so rows can be mapped to illness IDs and
		 * names.
		 */
		BaseList<Enfermedad> data;

		public EnfermedadesAdapter(Context context, int textViewResourceId, BaseList<Enfermedad> ListEnfermedades)
		{
			super(context, textViewResourceId, ListEnfermedades);
			data = ListEnfermedades;
		}

		/**
		 * Gives the stored illness ID so that SaveEntityData can store it directly.
		 */
		public long getItemId(int position)
		{
			return data.get(position).EnfermedadID.intValue();

		}

		public String getItemNombre(int position)
		{
			return data.get(position).Nombre;
		}

		/**
		 * Linear scan returning the index of the first entry with this ID; with IDs [4, 7, 9], an
		 * ID of 7 gives 1 and an unknown ID gives 3, the list size.
		 */
		public long getPosition(Integer ID)
		{
			long i = 0;
			Iterator<Enfermedad> itr = data.iterator();
			while (itr.hasNext())
			{
				Enfermedad elemento = itr.next();
				if (elemento.EnfermedadID != null && elemento.EnfermedadID.equals(ID))
				{
					break;
				}
				else
				{
					i++;
				}
			}
			return i;
		}

		

		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The parent class builds the row from the simple_spinner_item layout, then the
			// illness name replaces the item's own text; the cast needs that row to be a TextView.
			View v = super.getView(position, convertView, parent);
			((TextView) v).setText(data.get(position).Nombre);

			return v;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			View v = super.getDropDownView(position, convertView, parent);
			((TextView) v).setText(data.get(position).Nombre);
			return v;
		}

	}

	private class AdapterEnfermedades implements SpinnerAdapter
	{
		BaseList<Enfermedad> data;

		public AdapterEnfermedades(BaseList<Enfermedad> data)
		{
			this.data = data;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			return getView(position, convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer)
		{

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer)
		{

		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return data.get(position).EnfermedadID.intValue();
		}

		public String getItemNombre(int position)
		{
			return data.get(position).Nombre;
		}

		public long getPosition(Integer ID)
		{
			long i = 0;
			Iterator<Enfermedad> itr = data.iterator();
			while (itr.hasNext())
			{
				Enfermedad elemento = itr.next();
				if (elemento.EnfermedadID == ID)
				{
					break;
				}
				else
				{
					i++;
				}
			}
			return i;
		}

		@Override
		public int getItemViewType(int position)
		{
			return android.R.layout.simple_spinner_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView v = new TextView(abmChildEnfermedad.this.getApplicationContext());
			v.setTextColor(Color.BLACK);
			v.setText(data.get(position).Nombre);
		
			return v;
		}

		@Override
		public int getViewTypeCount()
		{
			return 1;
		}

		@Override
		public boolean hasStableIds()
		{
			return false;
		}

		@Override
		public boolean isEmpty()
		{
			return false;
		}
	}
	
	/**
	 * The int is boxed to Integer, which selects the adapter's getPosition(Integer) instead of
	 * ArrayAdapter's getPosition(Enfermedad).
	 */
	private void positionSpinner(int value)
	{
		spinnerEnfermedades.setSelection((int) adapter.getPosition(value));
	}
}
