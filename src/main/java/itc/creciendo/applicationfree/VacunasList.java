/*
 * Lists one child's vaccine records and lets the user add more. onCreate loads the child from the
 * CHILD_ID extra, picks the boy or girl layout from Ninio and wires the add button. onResume
 * reloads the child's records each time the screen comes to the front, so records saved in
 * abmVacuna appear without reading a result. Tapping a row opens VacunaActivity for that record,
 * and the add button first asks freeRestriction, which counts records across all children.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.controls.IOnItemClick;
import itc.creciendo.controls.ItemVacuna;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

/**
 * Lists the vaccines of one child, read from the "CHILD_ID" extra, and adds new ones only while
 * the free-version limit allows.
 */
public class VacunasList extends ComunActivity {

	private Activity myActivity;

	private ListView lista;
	private Adaptador adapterAdaptador;

	private Button buttonAdd;

	/**
	 * Stays null when the extra names no stored child; onResume checks it before touching the
	 * list.
	 */
	private Child child = null;

	/**
	 * Replaced on every onResume; the adapter is built over this same list object.
	 */
	private BaseList<ChildVacuna> vacunas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try {
			myActivity = this;

			Bundle bundle = this.getIntent().getExtras();

			// A missing key reads as 0; a missing extras bundle makes this call throw, which the
			// catch below reports.
			int ID = bundle.getInt("CHILD_ID");

			ChildBusiness business = new ChildBusiness(this);

			child = business.Read(ID);

			if (child != null) {
				// Both layouts must define the same vacunasIds views looked up below.
				if (child.Ninio) setContentView(R.layout.vacunas_nene);
				else setContentView(R.layout.vacunas_nena);

				// Called after setContentView, since it receives the id of a view from the chosen
				// layout.
				super.onCreate(savedInstanceState, this, R.vacunasIds.LayoutPrincipal);

				ImageView imageView = (ImageView) findViewById(R.vacunasIds.image);
				imageView.setImageBitmap(child.getFoto3a1(this));

				buttonAdd = (Button) findViewById(R.vacunasIds.btnAdd);

				buttonAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The limit is counted afresh from the database on every tap.
						if (freeRestriction()) {
							Intent intent = new Intent(VacunasList.this, abmVacuna.class);
							intent.putExtra("MODE", BundleKeys.MODEINSERT); // 1=ADD, 2=MOD.
							intent.putExtra("CHILD_ID", child.ChildID);
							// The result is not read; onResume reloads the list when this screen
							// comes back.
							startActivityForResult(intent, 0);
						}
						else {
							Messaging.Show(myActivity,
									getString(R.string.title_alertdialogs),
									getString(R.string.MSG_VERSION_FREE),
									enumButtonsDialogsShow.OK,
									R.drawable.warning);
						}
					}
				});

				// Only assigned when the child exists, which matches the null check in onResume.
				lista = (ListView) findViewById(R.vacunasIds.lista);
			}
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With the child not found no layout was set, and there is nothing to list.
		if (child == null) return;

		ChildVacunaBusiness childVacunaBusiness = new ChildVacunaBusiness(this);
		try {
			// Both checked exceptions come from the business call's signature and are only logged
			// here.
			vacunas = childVacunaBusiness.GetListByChild(child.ChildID);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		// An empty list removes any adapter from an earlier resume, so a deleted last record no
		// longer shows.
		if (!vacunas.isEmpty()) {
			loadLista();
		}
		else lista.setAdapter(null);
	}

	/**
	 * VACUNA_ID is the ChildVacunaID, the record VacunaActivity reads.
	 */
	private void showActivity(Integer childVacunaID) {
		Intent intent = new Intent(this, VacunaActivity.class);
		intent.putExtra("VACUNA_ID", childVacunaID);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);
	}

	/**
	 * Each row is an ItemVacuna, which reports its own taps.
	 */
	class Adaptador extends ArrayAdapter<ChildVacuna> {

		/**
		 * The same list object passed to super, read by position in getView.
		 */
		private BaseList<ChildVacuna> items;

		public Adaptador(Activity context, BaseList<ChildVacuna> items) {
			super(context, R.layout.itemvacuna, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ItemVacuna is built on every call; convertView is not reused.
			ItemVacuna view = null;
			try {
				ChildVacuna item = items.get(position);
				// A FechaReal of 1900 marks a vaccine not yet given, shown with its planned date.
				String fecha;
				// A null FechaReal is treated like the 1900 marker and shows the planned date.
				if (item.FechaReal == null || item.FechaReal.getYear() == 1900)
					fecha = getString(R.string.SCHEDULED) + ": " + DataBaseMethods.DatetoDateString(item.FechaPrevista);
				else
					fecha = getString(R.string.GOTVACCINATED) + ": " + DataBaseMethods.DatetoDateString(item.FechaReal);

				// The row receives the entity itself, and its click reports an Integer ID that
				// showActivity passes on as VACUNA_ID.
				view = new ItemVacuna(VacunasList.this, VacunasList.this, item.VacunaNombre, item.Observaciones, fecha, item);
				view.setOnItemClickListener(new IOnItemClick() {
					@Override
					public void onItemClick(Integer Id) {
						showActivity(Id);
					}
				});
			} catch (Exception e) {
				Messaging.Show(VacunasList.this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: GetView().", "OK", R.drawable.error);
			}
			return view;
		}
	}

	private void loadLista() {
		try {
			// A new adapter on each load, so the ListView always shows the list just read.
			adapterAdaptador = new Adaptador(this, vacunas);

			lista.setAdapter(adapterAdaptador);
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: loadLista().", "OK", R.drawable.error);
		}
	}

	/**
	 * True only while the vaccines of all children together number at most 2.
	 */
	private boolean freeRestriction() {
		ChildVacunaBusiness childVacunaBiz = new ChildVacunaBusiness(this);
		ChildBusiness ChildBiz = new ChildBusiness(this);
		// Collects the records of every child returned by GetList(null, null) into one list.
		BaseList<ChildVacuna> vacunas = new BaseList<ChildVacuna>();
		try {
			BaseList<Child> children = ChildBiz.GetList(null, null);
			for (Child child : children) {
				vacunas.addAll(childVacunaBiz.GetListByChild(child.ChildID));
			}
			// For example, two children with one and two records give 3, which is above the limit,
			// so adding is refused.
			if (vacunas.size() > 2) return false;
			return true;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, so a read failure also blocks adding.
		return false;
	}
}
