/*
 * Menu screen for one child: it shows the child's photo and buttons that open PerfilActivity,
 * EnfermedadesList, CaracteristicasList, HitosList, VacunasList and VisitasList, each given
 * CHILD_ID. setLayout reads the child, picks the layout by its Ninio flag and wires the buttons.
 * It runs from onCreate and again from every onResume, so changes made elsewhere appear on return.
 * Only PerfilActivity is started for a result, and its RESULT_OK closes this screen too.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;

public class ChildOpcionesActivity extends ComunActivity{
	
	private Child child=null;
	/**
	 * Request code used by showPerfil and checked in onActivityResult.
	 */
	private static final int REQUEST_EXIT = 0;
	private ImageView image;
	private int ID;
	/**
	 * Saved state kept from onCreate so setLayout can pass it to the base class's three-argument
	 * onCreate.
	 */
	private Bundle InstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first, so the screen is created even when its record is missing.
		super.onCreate(savedInstanceState);
		try{
			InstanceState=savedInstanceState;
			Bundle bundle = getIntent().getExtras();
			ID=bundle.getInt("CHILD_ID");
			
			setLayout();
		}catch(Exception ex){
		Messaging.Show(this, "Error", "Error: " + ex.getMessage()+"\n Class: "+this.getClass().getSimpleName()+"\n Method: "+"onCreate."	, "OK", R.drawable.error);
		}

	}
	
	private void setLayout(){
		
		ChildBusiness business=new ChildBusiness(this);
		// Read afresh on each call, so returning from an edit shows the current record.
		child=business.Read(ID);
		if (child != null) {
			if (child.Ninio) {
				setContentView(R.layout.opciones_nene);
			} else {
				setContentView(R.layout.opciones_nena);
			}
			super.onCreate(InstanceState, this, R.perfilneneIds.LayoutPrincipal);
		}else{
			// A child that can no longer be read closes the screen. The return skips the view
			// lookups below, which would have no layout to search.
			finish();
			return;
		}

			image=(ImageView) findViewById(R.perfilneneIds.image);	
			image.setImageBitmap(child.getFoto3a1(this));
		
			findViewById(R.perfilneneIds.btnPerfil).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPerfil();
					
				}
			});
			
			findViewById(R.perfilneneIds.btnEnfermedades).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showEnfermedades();
					
				}
			});

			findViewById(R.perfilneneIds.btnCaracteristicas).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCaracteristicas();	
				}
			});

			findViewById(R.perfilneneIds.btnHitos).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showHitos();		
				}
			});

			findViewById(R.perfilneneIds.btnVacunas).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVacunas();		
				}
			});

			findViewById(R.perfilneneIds.btnVisitas).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVisitas();		
				}
			});

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On first start setLayout runs twice, once from onCreate and once here; each run sets the
		// layout and listeners anew.
		setLayout();
		
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);	
		// Request code 0 is used only by showPerfil, so only a RESULT_OK from PerfilActivity
		// closes this menu.
		if(requestCode == REQUEST_EXIT && resultCode==RESULT_OK){
			finish();
		}
	}
	
	private void showPerfil(){
		Intent intent = new Intent(this, PerfilActivity.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivityForResult(intent,REQUEST_EXIT);
	}
	
	private void showEnfermedades(){
		Intent intent = new Intent(this, EnfermedadesList.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);	
	}
	
	private void showHitos(){
		Intent intent = new Intent(this, HitosList.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);	
	}
	
	private void showCaracteristicas(){
		Intent intent = new Intent(this, CaracteristicasList.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);	
	}
	
	private void showVisitas(){
		Intent intent = new Intent(this, VisitasList.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);	
	}
	
	private void showVacunas(){
		Intent intent = new Intent(this, VacunasList.class);
		intent.putExtra("CHILD_ID", child.ChildID);
		startActivity(intent);	
	}
}
