/*
 * Add/edit screen for a child record. The MODE extra picks insert or update, and in update mode
 * the child named by CHILD_ID is read and copied into the form. Tapping the picture offers camera
 * or gallery; both paths go through CropImage, and the cropped bitmap is read from
 * GeneralApp.currentBitmap and marks the picture as changed. OK checks that a name is given and
 * that the birth date is not after any stored measurement, then the base SaveData runs
 * SaveEntityData on a worker thread, which writes the child through ChildBusiness and stores the
 * image under the child's id.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.RadioButton;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.cropimages.CropImage;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.Functions;
import itc.creciendo.general.GeneralApp;
import itc.creciendo.general.eMode;

import java.io.File;

import org.joda.time.DateTime;

public class abmChildActivity extends abmBaseActivity {

	EditText txtNombre;
	EditText txtApellido;
	EditText txtDni;
	EditText txtObraSocial;
	EditText txtNroAfiliado;
	EditText txtGrSanguineo;
	RadioButton optMaleButton;
	RadioButton  optFemaleButton;
	DatePicker dpBirth;
	ImageView imageView;
	
	ImageView	imgCamera,
		 		imgGallery;
	
	ChildBusiness business;
	Context context;
	Child child;
	Bitmap image;
	 private ProgressDialog progressDialog;

	
	/**
	 * Request codes that onActivityResult uses to route each returned result.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_FILE = 3;
	
	/**
	 * Set only after a crop; in update mode the image file is rewritten only when this is true.
	 */
	boolean changePicture = false;
	
	/**
	 * Target file of the camera capture, kept in the saved state so it survives the activity being
	 * recreated while the camera app is open.
	 */
	private Uri mImageCaptureUri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			context = this;
			
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			setContentView(R.layout.abmchild);
			
			// Runs after setContentView because the base looks up header views by id.
			super.onCreate(savedInstanceState, this, R.abm_childIds.LayoutPrincipal);
			  
			  business = new ChildBusiness(this);

			  if (savedInstanceState != null) {
			    mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");
			   }
			  
			  InitilizeControls(); 
			  
			  Bundle bundle = this.getIntent().getExtras();
			    
			  // Any other MODE value leaves action at Insert and child null, so the screen behaves
			  // as an insert.
			  switch(bundle.getInt("MODE")){
			  case BundleKeys.MODEINSERT:
				  this.action = eMode.Insert;
				  break;
			  case BundleKeys.MODEUPDATE:
				  child = business.Read(bundle.getInt("CHILD_ID"));
				  this.action = eMode.Update;
				  LoadEntityData();
				  break;
			  }
		}catch(Exception e){
    		Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate." , "OK", R.drawable.error);
    	}
	}
	
	@Override
	void LoadEntityData() {
		txtNombre.setText(child.Nombre.toString());
		txtApellido.setText(child.Apellido);
		txtDni.setText(child.Dni);
		txtObraSocial.setText(child.ObraSocial);
		txtNroAfiliado.setText(child.NroAfiliado);
		txtGrSanguineo.setText(child.GrSanguineo);
		if(child.Ninio){
			optMaleButton.setChecked(true);
		}
		else{
			optFemaleButton.setChecked(true);
		}
		// DatePicker months are 0-based and Joda months 1-based, e.g. Joda month 3 becomes picker
		// month 2.
		dpBirth.init(
				child.FechaNac.getYear(),
				child.FechaNac.getMonthOfYear() - 1,
				child.FechaNac.getDayOfMonth(), null);
		
		imageView.setImageBitmap(child.getFoto(this));
	}

	@Override
	void SaveEntityData() {
		if(child == null)
			child = new Child();
		
		child.Nombre = txtNombre.getText().toString();
		child.Apellido = txtApellido.getText().toString();
		child.Dni = txtDni.getText().toString();
		child.ObraSocial = txtObraSocial.getText().toString();
		child.NroAfiliado = txtNroAfiliado.getText().toString();
		child.GrSanguineo = txtGrSanguineo.getText().toString();
		child.Ninio = optMaleButton.isChecked();
		// On insert ChildID is not yet assigned here, so the path is set again after Create.
		child.PathPicture = String.valueOf(child.ChildID);
		
		// Birth date is stored at midnight; the picker month gets +1 to match Joda.
		child.FechaNac = new DateTime(
				dpBirth.getYear(),
                dpBirth.getMonth() + 1,
                dpBirth.getDayOfMonth(),
                0,
                0,
                0,
                0);
		
		if(action == eMode.Insert){
			// Create returns the new id; only a value above 0 is taken as success.
			child.ChildID = business.Create(child);
			
			if (child.ChildID > 0) {
				// The picture is named by the new id, known only once the child is created.
				child.PathPicture = String.valueOf(child.ChildID);
				// Second write so the stored path holds the new id.
				business.Update(child);
				// The image is taken from the ImageView, so on insert whatever it shows is saved,
				// whether or not a picture was picked.
				Bitmap foto = Functions.getBitmapFromImageView(imageView);
				Functions.saveImageToExternalStorage(foto, this, String.valueOf(child.ChildID));
				setResult(Activity.RESULT_OK);
			}
			else setResult(Activity.RESULT_CANCELED);
		}
		// A separate if rather than else; after the insert branch action is still Insert, so this
		// block is skipped.
		if(action == eMode.Update){	
			if (business.Update(child)){
				if(changePicture){
					Bitmap foto = Functions.getBitmapFromImageView(imageView);
					Functions.saveImageToExternalStorage(foto, this, String.valueOf(child.ChildID));
				}
				setResult(Activity.RESULT_OK);
			}
			else setResult(Activity.RESULT_CANCELED);
		}	
	}
	
	protected void onSaveInstanceState(Bundle outState) {
		   outState.putParcelable("imageCaptureUri", mImageCaptureUri);
		   super.onSaveInstanceState(outState);
	}
	
	@Override
	boolean ValidateData() {
		// Only the name is required; a name of only spaces counts as empty.
		if(txtNombre.getText().toString().trim().equals(""))	{
			Messaging.Show(this, "Error", getString(R.string.abmchild_needName), enumButtonsDialogsShow.OK, R.drawable.warning);
			return false;
		}
		else{
			// child is set in update mode, where stored measurements exist to check against.
			if(child != null){
				DateTime Fecha = new DateTime(dpBirth.getYear(), dpBirth.getMonth() + 1, dpBirth.getDayOfMonth(), 0, 0, 0, 0);
				MedidaBusiness medidasBusiness = new MedidaBusiness(this);
				
				BaseList<Medida> medidas = medidasBusiness.getListByChildID(child.ChildID);
				for (Medida medida : medidas){
					// A measurement dated before the chosen birth date blocks the save; one on the
					// same midnight passes, as isAfter is strict.
					if (Fecha.isAfter(medida.Fecha)){
						Messaging.Show(this, getResources().getString(R.string.Warning), getResources().getString(R.string.warning_dateMeasures), "OK", R.drawable.warning);
						return false;
					}
				}
			}
		}
		return true;
		
	}

	@Override
	void Cancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	void InitilizeControls() {
		btnOKButton = (Button)findViewById(R.abmTemplateButtons.OkButton);
		btnCancel = (Button)findViewById(R.abmTemplateButtons.CancelButton);

		btnOKButton.setOnClickListener(new OnClick());
		btnCancel.setOnClickListener(new OnClick());
		
		txtNombre = (EditText)findViewById(R.abm_childIds.txtName);
		txtApellido = (EditText)findViewById(R.abm_childIds.txtApellido);
		txtDni = (EditText)findViewById(R.abm_childIds.txtDni);
		txtObraSocial = (EditText)findViewById(R.abm_childIds.txtObraSocial);
		txtNroAfiliado = (EditText)findViewById(R.abm_childIds.txtNroAfiliado);
		txtGrSanguineo = (EditText)findViewById(R.abm_childIds.txtGrSanguineo);
		optFemaleButton = (RadioButton)findViewById(R.abm_childIds.optFemale);
		optMaleButton = (RadioButton)findViewById(R.abm_childIds.optMale);
		dpBirth = (DatePicker)findViewById(R.abm_childIds.dpDateBirth);
		imageView = (ImageView)findViewById(R.abm_childIds.image_abm);

		final String [] items			= new String [] {getResources().getString(R.string.TAKE_PHOTO), getResources().getString(R.string.SEL_PHOTO_GALERY)};				
		ArrayAdapter<String> adapter	= new ArrayAdapter<String> (this, android.R.layout.select_dialog_item,items);
		AlertDialog.Builder builder		= new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.TITLE_PHOTO));
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int item ) {
				if (item == 0) {
					showCamera();
				} else {
					showGallery();
				}
			}
		} );
		
		final AlertDialog dialog = builder.create();
		
		imageView.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v)
			{
				dialog.show();
			}
		});
	}
	
	/**
	 * One listener class for both buttons, told apart by comparing the view reference.
	 */
	class OnClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			// OK PRESIONADO
			if (v == btnOKButton)
			{
				// Validation runs on the UI thread and shows its own dialogs; saving starts only
				// if it passes.
				if(ValidateData()) SaveData();
			}
			
			// CANCEL PRESIONADO
			if (v == btnCancel)
			{
				Cancel();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	 // A cancelled or failed pick or crop leaves the current picture and changePicture as they
	 // were.
	 if (resultCode	!= RESULT_OK) return;

	 switch (requestCode) {
	 case PICK_FROM_CAMERA:
		 // An empty path tells doCrop to use the camera file at mImageCaptureUri.
		 doCrop("");
		 break;
		 
	 case CROP_FROM_CAMERA:

		 // setImageView reads the cropped bitmap from GeneralApp.currentBitmap.
		 setImageView();
		 
		 try {
			 // Removes the file at mImageCaptureUri's path once cropped; any exception is only
			 // printed.
			 File f = new File(mImageCaptureUri.getPath());
			 if (f.exists()) f.delete();
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 break;
	 case PICK_FROM_FILE:
		 // The gallery returns a content URI, turned into a file path for CropImage.
		 mImageCaptureUri = data.getData();
		 
		 doCrop(getRealPathFromURI(mImageCaptureUri));
		 break;
	 }
	}
	
	@Override  
	protected void onDestroy() {  
		super.onDestroy();  
		// Releases the shared cropped bitmap and the child reference before asking for a garbage
		// collection.
		if (GeneralApp.currentBitmap != null) GeneralApp.currentBitmap = null;
		if (child != null) child = null;
	 
		System.gc();  
	}  

	/**
	 * Reads the DATA column of the first row the content URI resolves to.
	 */
	public String getRealPathFromURI(Uri contentUri) { 
	    String[] proj = { MediaStore.Images.Media.DATA }; 
	    Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
	    cursor.moveToFirst(); 
	    return cursor.getString(column_index); 
	} 
	
	private void setImageView()
	{
		changePicture = true;
		imageView.setImageBitmap(GeneralApp.currentBitmap);
	}
	
	private void doCrop(String absolutePath)
	{
		try
		{
			final Intent intent = new Intent(this, CropImage.class);

			// Passed as aspectX/aspectY extras, a 1650:1000 ratio, i.e. 1.65 to 1.
			intent.putExtra("aspectX", 1650);
			intent.putExtra("aspectY", 1000);
			
			if (absolutePath.equals("")) {
				intent.putExtra("image-path", mImageCaptureUri.getPath());
			}
			else {
				intent.putExtra("image-path", absolutePath);
			}
			
			intent.putExtra("scale", true);
	 
			startActivityForResult(intent, CROP_FROM_CAMERA);
		}catch(Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: doCrop()." , "OK", R.drawable.error);
		}
	}
	
	private void showCamera() {
		 Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		 // A timestamped name gives each capture its own file in external storage.
		 mImageCaptureUri = Uri.fromFile(new File(Environment
				 .getExternalStorageDirectory(), "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
		 intent.putExtra("output", mImageCaptureUri);
		 try {
			 // The photo goes to the output file rather than coming back in the result intent.
			 intent.putExtra("return-data", false);
			 
			 startActivityForResult(intent, PICK_FROM_CAMERA);
		 } catch (ActivityNotFoundException e) {
		 e.printStackTrace();
		 }
	}

	private void showGallery() {
		Intent intent = new Intent(
			 Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	 
		intent.setType("image/*");
		// Shown through a chooser titled with the gallery text, with results routed as
		// PICK_FROM_FILE.
		startActivityForResult(Intent.createChooser(intent,
		 getResources().getString(R.string.SEL_PHOTO_GALERY)), PICK_FROM_FILE);
	}
	
	
}
