/*
 * Shows a form for adding or editing one measurement of a child: a date, height, weight, head
 * circumference, notes and a photo. onCreate reads the child id and mode from the intent extras,
 * picks a layout by the child's Ninio flag and wires the controls. In update mode it reads the
 * existing Medida and fills the form, and it labels the fields with the units chosen in
 * preferences. The OK button runs ValidateData and calls the base SaveData only when that returns
 * true. A photo is picked through a camera-or-gallery dialog; onActivityResult loads it through
 * setImageView, which raises changePicture. The saved-state hooks keep a picked photo that is not
 * yet saved in a file named MEDIDA_NUEVA, and SaveEntityData writes the photo under MEDIDA plus
 * the record id.
 */
package itc.creciendo.applicationfree;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.Functions;
import itc.creciendo.general.eMode;

import java.io.File;

import org.joda.time.DateTime;

/**
 * abmChildMedida
 * Screen to add or update a measurement (height, weight, head circumference,
 * notes and photo) of a child.
 */


public class abmChildMedida extends abmBaseActivity 
{
	//Camera
	/** Request code for the camera activity. */
	private static final int PICK_FROM_CAMERA = 1;
	/** Request code for the picture browsing activity. */
	private static final int PICK_FROM_FILE = 3;

    
    /**
     * The picker's month runs from 0 to 11, so every conversion to or from DateTime shifts it by
     * one.
     */
    private DatePicker dpFecha;
    private ImageView imgAbm;
    private EditText txtPeso;
    private EditText txtAltura;
    private EditText txtCraneo;
    /**
     * Unit captions beside the inputs, set in onCreate from the unit preferences.
     */
    private TextView lblAltura,
    				 lblPeso,
    				 lblCraneo;
    
    private Child child;
    //The bussiness layer
    private MedidaBusiness medidaBusiness;
    private EditText txtObservaciones;
    //Entity
    private Medida medida;
    //picture
    /** Universal resource identifier of camera image. */
    private Uri mImageCaptureUri;
    /**
     * Set by setImageView once the user picks an image, and restored from saved state. It decides
     * whether the previous bitmap may be recycled and whether an update rewrites the stored photo.
     */
    private boolean changePicture = false;
    
    /**
     * Assigned in onCreate; SaveEntityData reads it again to stamp each value with its unit.
     */
    SharedPreferences pref;
   
    /**
     * Called When the activity is first created. Responsible for initializing
     * and instantiating the various controls.
     */
    @Override protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        try
        {
            // The extras must carry CHILD_ID and MODE. If there are no extras, b is null, and the
            // NullPointerException that follows is caught below and shown as an error dialog.
            Bundle b = getIntent().getExtras();
            
            medidaBusiness = new MedidaBusiness(this);
            ChildBusiness childBusiness = new ChildBusiness(this);
            //now it's the child
            child = childBusiness.Read(b.getInt("CHILD_ID"));
                               
            // When no child is read, nothing in this block runs: no layout, controls, mode or unit
            // labels are set.
            if(child != null){
                // Both layouts must define the same view ids, because InitilizeControls looks the
                // controls up by one set of ids.
                if(child.Ninio)
                {
                    setContentView(R.layout.abmmedida_nene);
                }
                else
                {
                    setContentView(R.layout.abmmedida_nena);
                }

                // This must follow setContentView, because findViewById only finds views once a
                // layout has been set.
                InitilizeControls();
                this.onCreate(savedInstanceState, this,R.abmmedida_activityIds.LayoutPrincipal);
                //restore the camera image uri
                if (savedInstanceState != null)
                {
                    // Keeps the camera's target URI across a recreation, so a camera result that
                    // arrives afterwards still finds the file.
                    mImageCaptureUri = savedInstanceState.getParcelable("imageCaptureUri");               
                }
                //insert or update??
                switch(b.getInt("MODE"))
                {
                    case BundleKeys.MODEINSERT:
                        //insert...
                        action = eMode.Insert;
                        setTitle(getResources().getString(itc.creciendo.applicationfree.R.string.AGREGAR));
                        break;
                    case BundleKeys.MODEUPDATE:
                        action = eMode.Update;
                        // The measurement must be read before LoadEntityData, which fills the form
                        // from it.
                        Integer ID = b.getInt("MEDIDA_ID");
                        medida = medidaBusiness.Read(ID);
                        setTitle(getResources().getString(itc.creciendo.applicationfree.R.string.MODIFICAR));
                        LoadEntityData();
                        break;
                }
                
                // Index 0 is used when the preference is "cm" or "kg" and index 1 otherwise, so
                // the resource arrays must keep that order. A missing preference reads as "" and
                // selects index 1.
                String[] longitudes = getResources().getStringArray(R.array.Longitudes);                                    
                String[] pesos = getResources().getStringArray(R.array.Pesos);                                    
            
                //get Shared Preferences
                pref = PreferenceManager.getDefaultSharedPreferences(this);
                //seteo las unidades de medida en los label de altura y perimetro craneal
                if(pref.getString("unidades_medida","").equals("cm"))
                {
                    lblAltura.setText(longitudes[0]);
                    lblCraneo.setText(longitudes[0]);
                }
                else
                {
                    lblAltura.setText(longitudes[1]);
                    lblCraneo.setText(longitudes[1]);
                }
                //seteo las unidades de medida en el label del peso
                if(pref.getString("unidades_peso","").equals("kg"))
                {
                    lblPeso.setText(pesos[0]);
                }
                else
                {
                    lblPeso.setText(pesos[1]);
                }

            }                            
        }
        catch(Exception e)
        {
            Messaging.Show(this, 
                      "Error", 
                      "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", 
                      "OK",
                      R.drawable.error);
                      
        }              
    }

	/**
	 * Save the data into the database.
	 */
	@Override    
	void SaveEntityData()
	{
	    if(medida == null)
	        medida = new Medida();
	    
	    // Turns the 0-based picker month into Joda's 1-based month at midnight; for example,
	    // picker month 2 becomes March.
	    medida.Fecha = new DateTime(dpFecha.getYear(),dpFecha.getMonth()+1,dpFecha.getDayOfMonth(),0,0,0,0);
	    // A blank field leaves the entity's current value in place. On update that is the loaded
	    // value, so clearing a box does not clear the stored number.
	    if(txtAltura.getText().length() > 0)
	        medida.Altura = Double.valueOf(txtAltura.getText().toString());
	    if(txtPeso.getText().length() > 0)
	        medida.Peso = Double.valueOf(txtPeso.getText().toString());
	    if(txtCraneo.getText().length() > 0)
	        medida.PerimetroCraneal = Double.valueOf(txtCraneo.getText().toString());
	    medida.Observaciones = txtObservaciones.getText().toString();
	    medida.ChildID = child.ChildID;
        // The units come from the current preferences at save time. Height and head circumference
        // share the length unit.
        medida.AlturaUM = pref.getString("unidades_medida","");                                    
        medida.PerimetroCranealUM = pref.getString("unidades_medida","");
        medida.PesoUM = pref.getString("unidades_peso","");
	    
        //Save the data into the database.
        if(action == eMode.Insert)
        {
	        // Create returns the new id, and only an id above 0 counts as success. The photo file
	        // is then named from it, so id 12 gives MEDIDA12. On insert the image view's bitmap is
	        // written whatever changePicture holds.
	        medida.MedidaID = medidaBusiness.Create(medida);
	        if(medida.MedidaID > 0)
	        {
	            //Save a foto if exists
		        Functions.saveImageToExternalStorage(Functions.getBitmapFromImageView(imgAbm),this,"MEDIDA" + medida.MedidaID);
	            setResult(RESULT_OK);
	            
	        }
	        else
                setResult(RESULT_CANCELED);
        }
		// This is a separate if rather than an else, but action holds only one mode, so at most
		// one branch runs.
		if(action == eMode.Update)
		{
		    if(medidaBusiness.Update(medida))
		    {
		        // On update the stored photo is rewritten only when a new image was picked in this
		        // screen.
		        if(changePicture)
                {
                    //Save a foto if exists
                    Functions.saveImageToExternalStorage(Functions.getBitmapFromImageView(imgAbm),this,"MEDIDA" + medida.MedidaID);
                }
		        setResult(RESULT_OK);
		    }
		    else
                setResult(RESULT_CANCELED);		        
		}                    
	}
	
	/**
	 * Validate the data required to save the information.
	 * @return boolean if is validated.
	 */
	@Override
	boolean ValidateData()
	{	    
		// At least one of the three measurements must be entered; notes alone are not enough.
		if(txtAltura.getText().length()  == 0 && 
		   txtPeso.getText().length()  == 0 &&
		   txtCraneo.getText().length()  == 0)
		{
		    
			Messaging.Show(this, 
		              "Error", 
		              getString(R.string.abmChildMedida_AtLeastOne), 
		              enumButtonsDialogsShow.OK,
		              R.drawable.warning);
			return false;
		}

		// A field holding only a point is no number, and is refused as no measurement.
		try {
		// A blank field counts as 0 here, so it always passes the upper-bound check below.
		double Altura = 0;
		if (txtAltura.getText().toString().length() != 0)
            Altura = Double.parseDouble(txtAltura.getText().toString());

		double Peso = 0;
        if (txtPeso.getText().toString().length() != 0)
            Peso = Double.parseDouble(txtPeso.getText().toString());

	    double Craneo = 0;
        if (txtCraneo.getText().toString().length() != 0)
            Craneo = Double.parseDouble(txtCraneo.getText().toString());
			
		// The bound applies to each number in whatever unit is configured: 200 passes and 200.5 is
		// refused.
		if((Altura > 200) || (Craneo > 200) || (Peso > 200))
		{
            Messaging.Show(
                    this, getResources().getString(R.string.Warning), getResources().getString(R.string.warning_Measures), "OK",R.drawable.warning
                );
            return false;
        }
		} catch (NumberFormatException e) {
			// A value that does not parse, such as "1.2.3", is refused with the same message as an
			// empty form.
			Messaging.Show(this, "Error", getString(R.string.abmChildMedida_AtLeastOne), enumButtonsDialogsShow.OK, R.drawable.warning);
			return false;
		}
	    
	    // The date is built the same way as in SaveEntityData. isAfter is strict, so a measurement
	    // taken on the birth date passes and one taken a day earlier is refused.
	    DateTime Fecha = new DateTime(dpFecha.getYear(),dpFecha.getMonth()+1,dpFecha.getDayOfMonth(),0,0,0,0);	    
	    if(child.FechaNac.isAfter(Fecha))
	    {
	        Messaging.Show(
                     this, getResources().getString(R.string.Warning), getResources().getString(R.string.warning_dateMeasures), "OK",R.drawable.warning
                );
            return false;
	    }
		return true;
	}

	/**
	 * Discard the changes and close the activity.
	 */
	@Override
	void Cancel()
	{
		// Nothing is written, and the caller receives RESULT_CANCELED.
		setResult(RESULT_CANCELED);
    	finish();
	}

	/**
	 * Assign the controls values to the class controls.
	 */
	@Override
	void InitilizeControls()
	{
			
	    try
        {
            //Calendar
	        dpFecha = (DatePicker) findViewById(R.abmmedida_activityIds.dpFecha);		    
            //Photo
			imgAbm = (ImageView) findViewById(R.abmmedida_activityIds.image);
			//Weight
			txtPeso = (EditText) findViewById(R.abmmedida_activityIds.txtPeso);
			//Height
			txtAltura = (EditText) findViewById(R.abmmedida_activityIds.txtAltura);
			//Head circumference
			txtCraneo = (EditText) findViewById(R.abmmedida_activityIds.txtCraneo);
	        //Navegation buttons
	        btnOKButton = (Button) findViewById(R.abmTemplateButtons.OkButton);
	        btnCancel = (Button) findViewById(R.abmTemplateButtons.CancelButton);        
	        //Observaciones
			txtObservaciones = (EditText) findViewById(R.abmmedida_activityIds.txtObservaciones);
			
			//Events
			btnCancel.setOnClickListener(new OnClick());                     
			btnOKButton.setOnClickListener(new OnClick());                     
			
			
			lblAltura = (TextView) findViewById(R.abmmedida_activityIds.lblAltura);		    
            lblPeso = (TextView) findViewById(R.abmmedida_activityIds.lblPeso);         
            lblCraneo = (TextView) findViewById(R.abmmedida_activityIds.lblCraneo);
		    
            // The order of these entries matches the indexes tested in the dialog handler: 0 opens
            // the camera and any other index opens the gallery.
            final String [] items = new String [] {
                    getResources().getString(R.string.TAKE_PHOTO),
                    getResources().getString(R.string.SEL_PHOTO_GALERY)
            };			
			
            ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, android.R.layout.select_dialog_item, items);
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	
	        builder.setTitle(getResources().getString(R.string.TITLE_PHOTO));
	        builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
	                public void onClick( DialogInterface dialog, int item ) {
	                    if (item == 0) {
	                        showCamera();
	                    }
	                    else {
	                        showGallery();
	                    }
	                }

	        } );

	        // The dialog is built once and shown again on every tap on the image.
	        final AlertDialog dialog = builder.create();	    	
			
			imgAbm.setOnClickListener( new View.OnClickListener() {
						 
			@Override
				public void onClick(View v) {
					dialog.show();
				}
			} );            
        }
        catch(Exception e)
        {
            Messaging.Show(this, 
                      "Error", 
                      "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: InitilizeControls.", 
                      "OK",
                      R.drawable.error);                  
        }
			
		

	}

	/**
	 * Load the data view when is updating the ChildMedida data.
	 */
	@Override
	void LoadEntityData()
	{
        try
        {
            // Converts back to the picker's 0-based month; for example, March (3) becomes 2.
            // Passing null registers no date-change listener.
            dpFecha.init(medida.Fecha.getYear(), medida.Fecha.getMonthOfYear() - 1, medida.Fecha.getDayOfMonth() , null);
            imgAbm.setImageBitmap(medida.getAdjustFoto(this));
            // The numbers are shown in Java's default text form, so a height of 75 appears as
            // 75.0.
            txtAltura.setText(String.valueOf(medida.Altura));
            txtPeso.setText(String.valueOf(medida.Peso));
            txtCraneo.setText(String.valueOf(medida.PerimetroCraneal));	        
            txtObservaciones.setText(String.valueOf(medida.Observaciones));
        }
        catch(Exception e)
        {
            Messaging.Show(this, 
                      "Error", 
                      "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: LoadEntityData.", 
                      "OK",
                      R.drawable.error);
        }
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
	    // A cancelled or failed pick returns here, leaving the image, the URI and changePicture
	    // untouched.
	    if (resultCode != RESULT_OK) return;
	    
	    // The camera case needs no code, because showCamera already stored its target URI. A
	    // gallery pick replaces that URI with the one returned.
	    switch (requestCode)
	    {
		    //the camera already wrote the image to mImageCaptureUri
	        case PICK_FROM_FILE:
	            mImageCaptureUri = data.getData();	            
	            break;
	    }
	    // The image view loads the picture before the file at the URI's path is deleted just
	    // below. For a camera shot this removes the temporary jpg.
	    setImageView();
		try{
    			//Let's delete the file resource
    			File f = new File(mImageCaptureUri.getPath());            
    			// The exists check guards paths that are not plain files, such as a gallery
    			// content URI.
    			if (f.exists()) f.delete();
    		}
    		catch(Exception e) 
    		{
    			e.printStackTrace();		
    		}	    
	    
	}

	 @Override
     protected void onRestoreInstanceState(Bundle savedInstanceState) {
         // Restores the flag before the base class restores view state. onCreate has already run
         // InitilizeControls by then.
         if (null != savedInstanceState) {
             // This puts back a picked image not yet saved, and keeps it to be written on update.
             // It relies on imgAbm already being set in onCreate.
             changePicture = savedInstanceState.getBoolean("changePicture");
             if (changePicture)
                 imgAbm.setImageBitmap(Functions.readImageToExternalStorage(this, "MEDIDA_NUEVA"));
         }
         super.onRestoreInstanceState(savedInstanceState);
     }
	
	@Override
     protected void onSaveInstanceState(Bundle outState) 
	 {
		// A picked photo not saved yet goes to a file of its own: a bitmap is too large for the
		// saved state.
		if (changePicture)
			Functions.saveImageToExternalStorage(Functions.getBitmapFromImageView(imgAbm), this, "MEDIDA_NUEVA");
		// onRestoreInstanceState reads this flag, and onCreate reads the URI.
		outState.putBoolean("changePicture", changePicture);
		outState.putParcelable("imageCaptureUri", mImageCaptureUri);
		super.onSaveInstanceState(outState);
	 }
	
    /**
     * Set the image selected into the Image View and recycle the previews bitmap
     */
    private void setImageView()
    {
        try{
            // A picture picked before is recycled before the new image is loaded so that two
            // full-size photos are not held in memory at once; the layout's placeholder is shared
            // and stays. This cast assumes the current drawable is a BitmapDrawable.
            BitmapDrawable bd = (BitmapDrawable) imgAbm.getDrawable();
            // Only a bitmap that came from an earlier pick is recycled. While changePicture is
            // false the view still shows the layout placeholder or the photo loaded for update.
            if (bd != null && changePicture) {
                Bitmap b = bd.getBitmap();
                b.recycle();
            }
            // Raised after the recycle check, so the first pick never recycles the bitmap that was
            // showing before it.
            changePicture = true;
    		System.gc();
    	    imgAbm.setImageURI(mImageCaptureUri);	    
        }
        catch(Exception e){
            Messaging.Show(this, 
           		   "Error", 
           		   "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: setImageView."
           		   ,
           		   "OK",
           		   R.drawable.error);
        }
	}    
    
    /**
     * Show the phone camera.
     */
    private void showCamera()
	{
	    final Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);	    
	    // A unique name per shot, tmp_avatar_ followed by the current milliseconds and .jpg, on
	    // external storage. Because EXTRA_OUTPUT is set, the camera writes the full picture there
	    // and onActivityResult works from this URI rather than from the returned data.
	    mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),  "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));	
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
	    try {
	        intent.putExtra("return-data", false);
	        // When no camera activity exists, the exception is only printed; the user sees nothing
	        // and no result arrives.
	        startActivityForResult(intent, PICK_FROM_CAMERA);
	    }
	    catch (final ActivityNotFoundException e) {
	        e.printStackTrace();
	    }
	}
    
    /**
     * Show the phone gallery images saved.
     */
    private void showGallery()
	{
	    // The chooser lets the user pick which app supplies the image. The result returns with
	    // PICK_FROM_FILE, and its data URI replaces mImageCaptureUri.
	    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    photoPickerIntent.setType("image/*");
	    startActivityForResult(Intent.createChooser(photoPickerIntent,getResources().getString(itc.creciendo.applicationfree.R.string.SEL_PHOTO_GALERY)), PICK_FROM_FILE);
	}    
    

	/**
	 * Event Handler assignments of class controls.
	 */
	class OnClick implements View.OnClickListener {
   		public void onClick(View v) {
			// The OK button saves only after validation passes; each failing check has already
			// shown its own dialog.
			if(v == btnOKButton)
    		{
				if(ValidateData())
				{
					SaveData();
				}
    		}
			if(v == btnCancel)
    		{
				// Cancel finishes the activity without validating or writing anything.
				Cancel();
    		}
    	}
	}
	


    
}
