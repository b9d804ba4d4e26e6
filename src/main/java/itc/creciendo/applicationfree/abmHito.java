/*
 * Lets the user add or edit a milestone for a child, with a name, a date, notes and a picture.
 * onCreate loads the child from CHILD_ID, picks a boy or girl layout and wires the form; in update
 * mode it also loads the milestone by HITO_ID. Tapping the image opens a dialog that chooses
 * between camera and gallery, and onActivityResult shows the chosen picture and marks it as
 * changed. SaveEntityData writes the milestone through HitoBusiness, then stores the picture on
 * external storage under a name built from the milestone id. The capture URI survives activity
 * recreation through the saved instance state.
 */
package itc.creciendo.applicationfree;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Hito;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.Functions;
import itc.creciendo.general.eMode;

import java.io.File;

import org.joda.time.DateTime;

public class abmHito extends abmBaseActivity
{

	private HitoBusiness hitoBusiness;
	private Hito hito;
	private Child child;
	private EditText txtNombre;	
	private DatePicker dpFecha;
	private EditText txtObservaciones;
	private ImageView imgAbm;
	/**
	 * Defaults to 0 and is only set from HITO_ID in update mode.
	 */
	private Integer hitoID = 0;
	
	/**
	 * Request codes for startActivityForResult. onActivityResult only branches on PICK_FROM_FILE,
	 * because a camera capture is written to the URI chosen beforehand.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 3;
	/**
	 * Set by showCamera before the camera launches, or replaced by the gallery result;
	 * setImageView loads whichever value it holds.
	 */
	private Uri mImageCaptureUri;
	private boolean changePicture = false; //si llamo a camara, indico q cambio la foto para luego guardarla en disco (sdcard)
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //oculto teclado
		super.onCreate(savedInstanceState);			

		try
		{				
			Bundle bundle = getIntent().getExtras();
			
			ChildBusiness childBusiness = new ChildBusiness(this);
			// A missing CHILD_ID reads as 0. If no child comes back, no layout is set and the form
			// is never wired.
			child = childBusiness.Read(bundle.getInt("CHILD_ID"));                           
			
			hitoBusiness = new HitoBusiness(this);
			
			if(child != null)
			{
				if(child.Ninio)
					setContentView(R.layout.abmhito_nene);
				else
					setContentView(R.layout.abmhito_nena);								
					
				InitilizeControls();
					
				super.onCreate(savedInstanceState,this,R.abmhito_activityIds.LayoutPrincipal);
	
				//recuperar la url si es q estoy llamando al activity de camara y se rehabilita esta activity
				if (savedInstanceState != null)			
					mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");					
	
				// The mode is read from the MODE extra: 1 inserts and 2 updates the milestone whose
				// id is the HITO_ID extra.
				switch (bundle.getInt("MODE"))
				{
					case BundleKeys.MODEINSERT: //insert
					{
						action = eMode.Insert;						
						break;
					}
	
					case BundleKeys.MODEUPDATE: //update
					{
						action = eMode.Update;
						hitoID = bundle.getInt("HITO_ID");
						hito = hitoBusiness.Read(hitoID);                            
						LoadEntityData(); //Load data into controls
						break;
					}                          
				}
			}                  
		}
		catch(Exception e)
		{
			Messaging.Show(this,"Error","Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + 
					"\n Method: onCreate.","OK",R.drawable.error);	
		}
	}
	
	// ----------------------------------------------------------------
	// ------- METODOS
	// ----------------------------------------------------------------

	@Override void SaveEntityData()
	{                  
		if(hito == null)
			hito = new Hito();
		
		// Ties the milestone to the child loaded in onCreate.
		hito.ChildID = child.ChildID;
		// The picker month is zero-based and Joda's is one-based, so picker month 11 becomes
		// December (12), at midnight.
		hito.Fecha = new DateTime(dpFecha.getYear(), dpFecha.getMonth() + 1, dpFecha.getDayOfMonth(), 0, 0, 0, 0);
		hito.Nombre = txtNombre.getText().toString();
		hito.Observaciones = txtObservaciones.getText().toString();

		if(action == eMode.Insert)
		{
			// Create returns the new id, which is stored back on the entity so the image name can
			// use it. A value of 0 or below means the insert failed and no image is written.
			hito.HitoID = hitoBusiness.Create(hito);
			
			if(hito.HitoID > 0)
			{
				// On insert the picture is saved whether or not it was changed, taking whatever
				// the image view shows; for id 7 the name is HITO7.
				Bitmap resultado =  Functions.getBitmapFromImageView(imgAbm);
				Functions.saveImageToExternalStorage(resultado, this, "HITO"  + hito.HitoID);
				
				setResult(RESULT_OK);
			}
			else			
				setResult(RESULT_CANCELED);
		}
		
		if(action == eMode.Update)
		{
			if(hitoBusiness.Update(hito))
			{
				// On update the picture is only rewritten when setImageView has run, so an
				// unchanged picture is not saved again.
				if(changePicture)
				{
					//guardar nueva imagen en el disco
					Bitmap foto = Functions.getBitmapFromImageView(imgAbm);
					Functions.saveImageToExternalStorage(foto, this, "HITO"  + hito.HitoID);
				}
				
				setResult(RESULT_OK);
			}
			else
				setResult(RESULT_CANCELED);
		}
	}

	@Override boolean ValidateData()
	{
		boolean valid = true;               
		                                                              
		// Trimmed, so a name made only of spaces is rejected.
		if(txtNombre.getText().toString().trim().length() == 0)
		{
			valid = false;
			Messaging.Show(this,getResources().getString(R.string.Warning),getResources().getString(R.string.Warning_Field_Name),
							"OK",R.drawable.warning);
		}
	
		return valid;
	}

	@Override void Cancel() 
	{
		setResult(RESULT_CANCELED);
		finish();                 
	}

	@Override void InitilizeControls()
	{
		txtNombre  = (EditText)findViewById(R.abmhito_activityIds.txtnombre);
		dpFecha = (DatePicker)findViewById(R.abmhito_activityIds.dpFecha);		
		txtObservaciones = (EditText)findViewById(R.abmhito_activityIds.txtObservaciones);
		
		imgAbm =(ImageView) findViewById(R.abmhito_activityIds.image);
		btnOKButton = (Button)findViewById(R.abmTemplateButtons.OkButton);
		btnCancel = (Button)findViewById(R.abmTemplateButtons.CancelButton);
		
		btnOKButton.setOnClickListener(new OnClick());
		btnCancel.setOnClickListener(new OnClick());
		
		
		// Item order matters: index 0 opens the camera and any other index opens the gallery.
		final String [] items			= new String [] {getResources().getString(R.string.TAKE_PHOTO), getResources().getString(R.string.SEL_PHOTO_GALERY)};				
		ArrayAdapter<String> adapter	= new ArrayAdapter<String> (this, android.R.layout.select_dialog_item,items);
		AlertDialog.Builder builder		= new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.TITLE_PHOTO));
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int item ) {
				if (item == 0)
				{
					showCamera();
				}
				else
				{
					showGallery();			
				}
			}
		} );
		
		// Built once and reused, so each tap on the image shows the same dialog.
		final AlertDialog dialog = builder.create();
		
		imgAbm.setOnClickListener( new View.OnClickListener() {	
			@Override
			public void onClick( View v ) {
				dialog.show();
			}
		} );
		
	}
	
	/**
	 * Keeps the capture URI, so that if the activity is recreated while the camera is open,
	 * onCreate can restore it and the result still finds the captured file.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// salva Url de la imagen
		outState.putParcelable("imageCaptureUri", mImageCaptureUri);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
				
		// A cancelled or failed pick returns at once, leaving the current picture and
		// changePicture as they were.
		if (resultCode != RESULT_OK) return;
		
		switch (requestCode) 
		{	
			case PICK_FROM_FILE:

				mImageCaptureUri = data.getData();				
				break;
		}
		
		// For the camera, mImageCaptureUri still holds the file set in showCamera, so both sources
		// reach this call.
		setImageView();

		//intento eliminar de la cache
		try {
			// Deletes the file at the URI's path if it exists, which for a camera capture is the
			// temporary jpg from showCamera; failures are only printed.
			File file = new File(mImageCaptureUri.getPath());
				
			if ( file.exists() )
				file.delete();
		} catch (Exception e) {				
			e.printStackTrace();
		}
		
	}

	@Override void LoadEntityData()
	{		
		// When the read by HITO_ID returns null, the form stays empty.
		if(hito != null)
		{
			txtNombre.setText(hito.Nombre);
			// Converts Joda's one-based month back to the picker's zero-based month; null attaches
			// no change listener.
			dpFecha.init(hito.Fecha.getYear(), hito.Fecha.getMonthOfYear()-1 , hito.Fecha.getDayOfMonth(), null);
			txtObservaciones.setText(hito.Observaciones);

			imgAbm.setImageBitmap(hito.getAdjustFoto(this));
		}
	}

	/**
	 * Queries the DATA column for a content URI and returns it from the first row; managedQuery
	 * lets the activity manage the cursor's lifecycle.
	 */
	public String getRealPathFromURI(Uri contentUri) {		
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	private void setImageView(){	

		try
		{
			// Marks the picture as changed so that an update rewrites it in SaveEntityData.
			changePicture = true;
			imgAbm.setImageURI(mImageCaptureUri);		
		}
		catch (Exception e) 
		{
			Messaging.Show(this,"Error","Error: " + e.getMessage() + "\n Class: " + 
				getClass().getSimpleName() + "\n Method: SaveEntityData.","OK",R.drawable.error);
		}
	}
	
	private void showCamera() {
		Intent intent = new Intent ("android.media.action.IMAGE_CAPTURE");		
		// The name carries the current time in milliseconds between tmp_avatar_ and .jpg, and the
		// file sits in the root of external storage.
		File file = new File( Environment.getExternalStorageDirectory(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
		
		mImageCaptureUri = Uri.fromFile(file);
		// EXTRA_OUTPUT asks the camera app to write the full image to that file instead of
		// returning it in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
	
		try {
			intent.putExtra("return-data", false);
			startActivityForResult(intent, PICK_FROM_CAMERA);
			
		} catch (ActivityNotFoundException e) {			
			// With no camera app installed, the error is only printed and no dialog is shown.
			e.printStackTrace();
		}
	}
	
	private void showGallery(){	
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Show only images, no videos or anything else
		intent.setType("image/*");
		// Always show the chooser (if there are multiple options available)
		startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.SEL_PHOTO_GALERY)), PICK_FROM_FILE);
		
	}

	class OnClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			// Saving only happens after ValidateData succeeds; otherwise its warning stays on
			// screen.
			if(v == btnOKButton)
			{
				if(ValidateData())
					SaveData();
			}
			
			if(v == btnCancel)
				Cancel();
		}
	}

}
