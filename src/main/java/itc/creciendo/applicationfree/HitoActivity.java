/*
 * Shows one Hito of a child and lets the user edit or delete it. onCreate reads the CHILD_ID and
 * HITO_ID extras and loads both records. Only when both exist does it set a Ninio-dependent
 * layout, find the views and fill them. Edit opens abmHito for a result, and a RESULT_OK return
 * rereads the record and refills the views. A confirmed, successful delete returns RESULT_OK to
 * the caller and closes the screen.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Hito;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.GeneralApp;

import java.text.ParseException;

public class HitoActivity extends ComunActivity {
	
	private Child child;
	private Hito hito;
	private HitoBusiness hitoBusiness;
	
	private TextView txtNombre;
	private TextView txtFecha;
	private TextView txtObservaciones;
	private ImageView imgAbm;
	private ImageView imgEdit;
	private ImageView imgDelete;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate runs first; the ComunActivity overload is called later, once a layout
		// is set.
		super.onCreate(savedInstanceState);		
		
		try
		{
			Bundle extras=this.getIntent().getExtras();
			
			// Missing keys make getInt return 0.
			int ChildID = extras.getInt("CHILD_ID");
			int ID = extras.getInt("HITO_ID");
			
			ChildBusiness childBusiness = new ChildBusiness(this);
			
			child = childBusiness.Read(ChildID);
			
			hitoBusiness = new HitoBusiness(this);				
			
			hito = hitoBusiness.Read(ID);
	    	
		    // If either record is missing, no layout, listeners or data are set.
		    if ((child != null) && (hito != null))
		    {	    			    
				if (child.Ninio)
			    	setContentView(R.layout.hito_activity_nene);
			    else
			    	setContentView(R.layout.hito_activity_nena);		
				
			    super.onCreate(savedInstanceState, this, R.hito_activityIds.LayoutPrincipal);
			
				// InitilizeControls must run first because LoadData writes into the views it
				// finds.
				InitilizeControls();
				LoadData();
		    }
		}
		catch(Exception ex)
		{
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The milestone is read again and redrawn after any child activity returns RESULT_OK,
        // which covers an edit in abmHito.
        if(resultCode == RESULT_OK)
        {
        	try {
				// Reads the record by id again so values saved by abmHito replace the stale copy;
				// any failure is only printed.
				hito = hitoBusiness.Read(hito.HitoID);
				LoadData();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    
	@Override
	 protected void onDestroy()
	{
	      super.onDestroy();
	  
	      hito = null;

	      System.gc();
	}
	
	void InitilizeControls()
    {
    	txtNombre = (TextView) findViewById(R.hito_activityIds.txtHito);
    	txtFecha = (TextView) findViewById(R.hito_activityIds.txtFecha);
    	txtObservaciones = (TextView) findViewById(R.hito_activityIds.txtComentarios);
    	imgAbm = (ImageView) findViewById(R.hito_activityIds.image);
    	imgEdit = (ImageView)findViewById(R.hito_activityIds.imgEdit);    	
    	imgDelete = (ImageView)findViewById(R.hito_activityIds.imgDelete);    	
    	
    	// setWidth takes pixels, so with DisplayWidth 1080 the name gets 540. Integer division
    	// drops the half pixel of an odd width.
    	txtNombre.setWidth(GeneralApp.DisplayWidth/2);
    	
    	imgEdit.setOnClickListener(new OnClickForEdit());
    	imgDelete.setOnClickListener(new OnClickForDelete());
    }
    
    void LoadData() 
    {
    	try 
    	{
			txtNombre.setText(hito.Nombre);
			txtFecha.setText(DataBaseMethods.DatetoDateString(hito.Fecha));
	    	txtObservaciones.setText(hito.Observaciones);
			imgAbm.setImageBitmap(hito.getAdjustFoto(this));
		} 
    	catch (ParseException e) 
    	{
    		Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: LoadData.", "OK", R.drawable.error);
		}  	
    }

    class OnClickForDelete implements View.OnClickListener 
    {
    	public void onClick(View v)
    	{
    		// Le pedimos al usuario que confirme la eliminación.
    		if (Messaging.Ask(HitoActivity.this, getResources().getString(R.string.ELIMINAR_REGISTRO), getResources().getString(R.string.Question_Sure), enumButtonsDialogsAsk.YesOrNot, R.drawable.question))    			
    		{
    			// Si el usuario confirmó la eliminación, la ejecutamos.
    			if (hitoBusiness.Delete(hito))
    			{    				
    				// RESULT_OK tells the starting activity a record was removed. A failed Delete
    				// leaves this screen open with no message.
    				Messaging.ShowToastLong(HitoActivity.this, getResources().getString(R.string.REG_ELIMINADO));
    				HitoActivity.this.setResult(RESULT_OK);
    				HitoActivity.this.finish();     				    				
    			}
    		}    		
        }    		
    }
    
    
    class OnClickForEdit implements View.OnClickListener 
    {
    	public void onClick(View v)
    	{
    		// The ids come from hito itself. Request code 0 sends the result to onActivityResult,
    		// which does not check the code.
    		Intent siguiente = new Intent(getApplicationContext(), abmHito.class);
            
    		// Preparo los argumentos que irán al ABM.
    		Bundle extras = new Bundle();
    		extras.putInt("MODE", BundleKeys.MODEUPDATE);
    		extras.putInt("HITO_ID", hito.HitoID);
    		extras.putInt("CHILD_ID", hito.ChildID);
    		
    		siguiente.putExtras(extras);	            
            startActivityForResult(siguiente, 0);
        }    		
    }
}
