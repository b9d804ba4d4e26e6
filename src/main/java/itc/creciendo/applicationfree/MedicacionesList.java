/*
 * Shows the medications recorded for one illness of one child, and opens the detail or insert
 * screens from that list. onCreate reads the child id and illness id from the launching intent,
 * loads the child, and picks a boy or girl layout from child.Ninio. onResume then fetches the
 * illness's medications into enfermedadMedicaciones and binds them through Adaptador. Because this
 * happens on every resume, the list is rebuilt whenever the screen returns to the front, including
 * after the insert screen closes. Row taps resolve through that same list, so the adapter and
 * showActivity share one data source.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

public class MedicacionesList extends ComunActivity {

	private ListView lista;
	/**
	 * Refilled on each onResume. Both the adapter and showActivity index into this list, so a row
	 * position is also its index here.
	 */
	private BaseList<EnfermedadMedicacion> enfermedadMedicaciones;
	private Button buttonAdd;
	private Child child = null;
	/**
	 * Illness record id taken from the intent and passed unchanged to the insert and detail
	 * screens.
	 */
	private int enfermedadId;
	private Adaptador adapterAdaptador;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try {
			Bundle bundle = getIntent().getExtras();
			// getExtras returns null when the intent carries no extras; the call would then throw
			// and end in the catch below.
			int ID = bundle.getInt("CHILD_ID");
			this.enfermedadId = bundle.getInt("CHILD_ENFERMEDAD_ID");
			ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ID);
			// If the child is not found, no layout is set and lista stays null; onResume then lists
			// nothing.
			if (child != null) {
				if (child.Ninio)
					setContentView(R.layout.medicaciones_enfermedad_nene);
				else
					setContentView(R.layout.medicaciones_enfermedad_nena);
				// Called only after setContentView, so the root view with this id has already been
				// inflated.
				super.onCreate(savedInstanceState, this,
						R.medicaciones_enfermedadesIds.LayoutPrincipal);
				ImageView imageView = (ImageView) findViewById(R.medicaciones_enfermedadesIds.image);
				imageView.setImageBitmap(child.getFoto3a1(this));
				this.buttonAdd = (Button) findViewById(R.medicaciones_enfermedadesIds.btnAdd);
				this.buttonAdd.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(MedicacionesList.this,
								abmEnfermedadMedicacion.class);
						intent.putExtra("MODE", BundleKeys.MODEINSERT);
						intent.putExtra("CHILD_ID", MedicacionesList.this.child
								.ChildID);
						intent.putExtra("CHILD_ENFERMEDAD_ID",
								MedicacionesList.this.enfermedadId);
						// Request code 0 is never checked, since this class has no
						// onActivityResult. The list is refreshed by onResume when the insert
						// screen returns.
						MedicacionesList.this.startActivityForResult(intent, 0);
					}
				});
				this.lista = (ListView) findViewById(R.medicaciones_enfermedadesIds.lista);
			}
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage()
					+ "\n Class: " + getClass().getSimpleName()
					+ "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	protected void onResume() {
		super.onResume();
		// With the child not found no layout was set, and there is nothing to list.
		if (child == null) return;
		EnfermedadMedicacionBusiness medicacionBusiness = new EnfermedadMedicacionBusiness(
				this);
		try {
			this.enfermedadMedicaciones = medicacionBusiness
					.getListByChildEnfermedadID(this.enfermedadId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty result clears the adapter, so rows from an earlier resume do not stay on
		// screen.
		if (!this.enfermedadMedicaciones.isEmpty()) {
			loadLista();
			lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {
					showActivity(position);
				}
			});
			lista.setItemsCanFocus(false);
			lista.setFocusable(true); // Para que detecte el click
			lista.setClickable(true);
		} else {
			lista.setAdapter(null);
		}
	}

	/**
	 * Opens the detail screen for the tapped row. It passes that row's medication record id along
	 * with the illness id and the child id.
	 */
	private void showActivity(int position) {
		EnfermedadMedicacion enfermedadMedicacion = this.enfermedadMedicaciones
				.get(position);
		Intent intent = new Intent(this, MedicacionActivity.class);
		intent
				.putExtra("ENFERMEDAD_MEDICAMENTO_ID",
						enfermedadMedicacion.EnfermedadMedicacionID);
		intent.putExtra("CHILD_ENFERMEDAD_ID", this.enfermedadId);
		intent.putExtra("CHILD_ID", this.child.ChildID);
		startActivity(intent);
	}

	private void loadLista() {
		try {
			int lay;
			// The row layout follows the same boy or girl choice as the screen layout.
			if (this.child.Ninio)
				lay = R.layout.itemenfermedad_nene;
			else
				lay = R.layout.itemenfermedad_nena;
			this.adapterAdaptador = new Adaptador(this,
					this.enfermedadMedicaciones, lay);
			lista.setAdapter(this.adapterAdaptador);
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage()
					+ "\n Class: " + getClass().getSimpleName()
					+ "\n Method: loadLista().", "OK", R.drawable.error);
		}
	}

	/**
	 * Binds each medication to a row that shows its name and a line with its start date and
	 * frequency. It keeps its own reference to the list, so getView reads the same objects the
	 * activity holds.
	 */
	class Adaptador extends ArrayAdapter<EnfermedadMedicacion> {
		Activity context;
		int layout;
		private BaseList<EnfermedadMedicacion> items;

		public Adaptador(Activity context,
				BaseList<EnfermedadMedicacion> objects, int resource) {
			super(context, resource, objects);
			this.context = context;
			this.layout = resource;
			this.items = objects;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;
			try {
				// Inflates a new row only when no recycled view is offered; a recycled row is
				// reused and its text is overwritten below.
				if (item == null) {
					LayoutInflater inflater = context.getLayoutInflater();
					item = inflater.inflate(layout, null);
				}
				EnfermedadMedicacion obj = this.items.get(position);
				TextView txtTitulo = (TextView) item
						.findViewById(R.item_enfermedadIds.txtTitulo);
				TextView txtSubTitulo = (TextView) item
						.findViewById(R.item_enfermedadIds.txtFecha);
				txtTitulo.setText(obj.MedicacionNombre);
				// Builds text of the form "<FROM> <date>. <FRECUENCIA> 8" for a Frecuencia of 8.
				// The labels come from string resources and the date is formatted by
				// DataBaseMethods.
				txtSubTitulo.setText(MedicacionesList.this.getResources()
						.getString(R.string.FROM)
						+ " "
						+ DataBaseMethods.DatetoDateString(obj.PrimeraTomaFecha)
						+ ". "
						+ MedicacionesList.this.getResources().getString(
								R.string.FRECUENCIA)
						+ " " + obj.Frecuencia);
				// Leaving rows unfocusable and unclickable lets the ListView take the tap and fire
				// its item click listener.
				item.setFocusable(false);
				item.setClickable(false);
			} catch (Exception e) {
				// Even after a failure the row is still returned, and it may show stale text from
				// a recycled view.
				Messaging.Show(MedicacionesList.this, "Error", "Error: "
						+ e.getMessage() + "\n Class: "
						+ getClass().getSimpleName() + "\n Method: GetView().",
						"OK", R.drawable.error);
			}
			return (item);
		}

	}

}
