/*
 * Displays one child's profile and offers edit and delete actions. onCreate stores the saved state
 * and the child id, then calls setLayout. setLayout reloads the child, picks the boy or girl
 * layout, wires the edit and delete icons and fills the fields through initData. When the edit
 * screen returns RESULT_OK, the layout is rebuilt from a fresh read of the same id. A confirmed
 * delete closes the screen with RESULT_OK.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.GeneralApp;

import java.text.ParseException;

public class PerfilActivity extends ComunActivity {

	private ImageView imgDel;
	private ImageView imgPerfil;
	private ImageView imgEdit;
	private TextView txtNombre;
	private TextView txtFechaNac;
	private TextView txtDni;
	private TextView txtNroAfiliado;
	private TextView txtObraSocial;
	private TextView txtGrSanguineo;
	private Child child = null;
	/**
	 * Kept so that setLayout can pass the original saved state to the base activity when it
	 * rebuilds the layout after an edit.
	 */
	private Bundle InstanceState;
	/**
	 * Child id from the intent; setLayout rereads the record by this id on every call.
	 */
	int ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try {
			InstanceState = savedInstanceState;
			Bundle bundle = getIntent().getExtras();
			ID = bundle.getInt("CHILD_ID");
			ChildBusiness business = new ChildBusiness(this);
			child = business.Read(ID);
			setLayout();
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage()
					+ "\n Class: " + getClass().getSimpleName()
					+ "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result leaves the current view as it is.
		if (resultCode == RESULT_OK) {
			setLayout();
			initData();
		}

	}

	/**
	 * Copies the child's fields into the views, so setLayout must have bound them first. FechaNac
	 * is set last, so a parse failure leaves the other fields already filled.
	 */
	private void initData() {
		try {
			this.imgPerfil.setImageBitmap(this.child.getFoto3a1(this));
			this.txtNombre.setText(this.child.Nombre + " " + this.child.Apellido);
			this.txtDni.setText(this.child.Dni);
			this.txtObraSocial.setText(this.child.ObraSocial);
			this.txtNroAfiliado.setText(this.child.NroAfiliado);
			this.txtGrSanguineo.setText(this.child.GrSanguineo);
			this.txtFechaNac.setText(DataBaseMethods
					.DatetoDateString(child.FechaNac));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private void editPerfil() {
		Intent intent = new Intent(this, abmChildActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MODE", BundleKeys.MODEUPDATE);
		bundle.putInt("CHILD_ID", child.ChildID);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	private void deletePerfil() {
		// The delete goes ahead only when the yes/no dialog yields true.
		boolean eliminar = Messaging.Ask(this, this.getResources().getString(
				R.string.ELIMINAR_REGISTRO), this.getResources().getString(
				R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot,
				R.drawable.question);
		if (eliminar) {
			ChildBusiness childbiz = new ChildBusiness(this);
			// When deleteChildComplete returns false, the screen stays open and no result is set.
			boolean borro= childbiz.deleteChildComplete(child,this,this);
			if(borro){
				Messaging.ShowToastLong(this,
						getResources().getString(R.string.REG_ELIMINADO));
				setResult(RESULT_OK, null);
				finish();
			}
		}
	}

	private void setLayout() {
		ChildBusiness business = new ChildBusiness(this);
		// Reads from storage on each call, so after an edit the profile shows the saved values,
		// not the copy loaded in onCreate.
		child = business.Read(ID);
		if (child != null) {
			if (child.Ninio)
				setContentView(R.layout.perfil_nene);
			else
				setContentView(R.layout.perfil_nena);
			super.onCreate(InstanceState, this, R.perfilIds.LayoutPrincipal);
			this.imgEdit = (ImageView) findViewById(R.perfilIds.imgEdit);
			this.imgEdit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editPerfil();
				}
			});
			this.imgDel = (ImageView) findViewById(R.perfilIds.imgDelete);
			this.imgDel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					deletePerfil();
				}
			});

			this.imgPerfil = (ImageView) findViewById(R.perfilIds.image_abm);
			this.txtNombre = (TextView) findViewById(R.perfilIds.txtNombre);
			this.txtDni = (TextView) findViewById(R.perfilIds.txtDNI);
			this.txtFechaNac = (TextView) findViewById(R.perfilIds.txtFechaNacimiento);
			this.txtObraSocial = (TextView) findViewById(R.perfilIds.txtObraSocial);
			this.txtNroAfiliado = (TextView) findViewById(R.perfilIds.txtNroAfiliado);
			this.txtGrSanguineo = (TextView) findViewById(R.perfilIds.txtGrSanguineo);
			// Limits the name view to half of the display width stored in GeneralApp.
			this.txtNombre.setWidth(GeneralApp.DisplayWidth / 2);
			initData();
		}
	}

}
