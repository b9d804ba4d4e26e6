/*
 * Lets the user add or edit one symptom entry in a child's illness record. onCreate reads the
 * CHILD_ENFERMEDAD_ID, CHILD_ID and MODE extras and loads the child. It picks a boy or girl layout
 * from child.Ninio and wires the controls. In update mode it also reads the entry named by
 * SINTOMA_ID and copies it into the form. Pressing OK runs ValidateData and, when that passes,
 * SaveData; SaveEntityData copies the form back into the entity and sets the activity result from
 * the outcome of Create or Update.
 */
package itc.creciendo.applicationfree;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.eMode;

import org.joda.time.DateTime;

		public class abmEnfermedadSintoma extends abmBaseActivity
		{
		/**
		 * Starts as Insert and only changes when MODE carries the update value, so an absent or
		 * unknown MODE behaves as an insert.
		 */
		private eMode action = eMode.Insert;
		
		private Button btnOKButton;
		private Button btnCancel;
		private ImageView imagePrefil;
		
		private EnfermedadSintomaBusiness enfermedadSintomaBusiness;
		private EnfermedadSintoma enfermedadSintoma;
		private Child child;
		private int childID;
		/**
		 * Nullable: stays null when the CHILD_ENFERMEDAD_ID extra is absent, and that null is then
		 * written into the saved entry.
		 */
		private Integer childEnfermedadID;
		private EditText txtNombre;
		private EditText txtObservaciones;
		private EditText txtHora;
		private EditText txtMinutos;
		private DatePicker dpFecha;
	
		@Override protected void onCreate(Bundle savedInstanceState)
			{
				// Runs first, so the screen is created even when its record is missing.
				super.onCreate(savedInstanceState);
				try
					{
						enfermedadSintomaBusiness = new EnfermedadSintomaBusiness(this);                           

						Bundle bundle = getIntent().getExtras();
						
						if(bundle.containsKey("CHILD_ENFERMEDAD_ID"))
							{
								childEnfermedadID = bundle.getInt("CHILD_ENFERMEDAD_ID");
							}
							
						// getIntExtra defaults to 0, so a missing CHILD_ID and an id of 0 both
						// skip loading the child. child then stays null, and the block below sets
						// no layout and wires no controls.
						if(getIntent().getIntExtra("CHILD_ID", 0) != 0)
							{
								childID = bundle.getInt("CHILD_ID");
								
								ChildBusiness childBusiness = new ChildBusiness(this);
								child = childBusiness.Read(childID);                           
							}
							
							if(child != null)
								{
									if(child.Ninio)
											setContentView(R.layout.abmenfermedadsintoma_nene);
									else
											setContentView(R.layout.abmenfermedadsintoma_nena);
			
									InitilizeControls();
									super.onCreate(savedInstanceState, this, R.abmsintoma_activityIds.LayoutPrincipal);
									
									// imagePrefil is only bound once InitilizeControls has run, so
									// this line must come after it.
									imagePrefil.setImageBitmap(child.getFoto3a1(this));
									
									switch (bundle.getInt("MODE"))
										{
											case BundleKeys.MODEINSERT: //insert
												action = eMode.Insert;
												break;
			
											case BundleKeys.MODEUPDATE: //update
												action = eMode.Update;
				
												// In update mode the entry is read by SINTOMA_ID and
												// shown. In insert mode enfermedadSintoma stays null
												// until SaveEntityData creates it.
												int ID = bundle.getInt("SINTOMA_ID");
												enfermedadSintoma = enfermedadSintomaBusiness.Read(ID);                            
												LoadEntityData(); //Load data into controls
												break;                          
											}
								}                  
				}
				catch(Exception e)
					{
						Messaging.Show(this, "Error", 
							"Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: onCreate.",
							"OK", R.drawable.error);
				}                  
		}
	
		@Override void SaveEntityData()
			{                  
				// Reuses the entity read in update mode, so fields not set below keep their stored
				// values; only an insert starts from a new object.
				if(enfermedadSintoma == null)
						enfermedadSintoma = new EnfermedadSintoma();
				
				enfermedadSintoma.ChildEnfermedadID = childEnfermedadID;
				enfermedadSintoma.Nombre = txtNombre.getText().toString();
				enfermedadSintoma.Observaciones = txtObservaciones.getText().toString();
				// DatePicker months are zero-based and Joda months one-based, so picker month 0
				// becomes January (1). The time part is set to midnight.
				enfermedadSintoma.Fecha =  new DateTime(dpFecha.getYear(), dpFecha.getMonth() + 1, dpFecha.getDayOfMonth(), 0, 0, 0, 0);
				// Stored as hour, colon, minutes. LoadEntityData splits it by position: for
				// "09:30", substring(0, 2) gives "09" and substring(3) gives "30".
				enfermedadSintoma.Hora = pad(txtHora.getText().toString()) + ":"  + pad(txtMinutos.getText().toString());

				if(action == eMode.Insert)
					{
						// Create returns the new row id; a value of 0 or below is treated as a
						// failed insert.
						Integer ID = enfermedadSintomaBusiness.Create(enfermedadSintoma);
						
						if(ID > 0)
								setResult(RESULT_OK);                           
						else
								setResult(RESULT_CANCELED);
				}
				
				if(action == eMode.Update)
					{
				
						// Update reports success as a boolean, which maps to the same OK or
						// cancelled result as an insert.
						if(enfermedadSintomaBusiness.Update(enfermedadSintoma))                           
								setResult(RESULT_OK);
						else
								setResult(RESULT_CANCELED);
				}
		}
	
		@Override boolean ValidateData()
			{
				// Starts false and only becomes true when every check passes. Each failed check
				// shows one warning, and the later checks are skipped.
				boolean valid = false;               

				// Length is taken without trimming, so a name made only of spaces passes.
				if(txtNombre.getText().toString().length()  == 0)
					{
						Messaging.Show(this, 
								getResources().getString(R.string.Warning), 
								getResources().getString(R.string.Warning_Field_Symptom), 
								"OK", R.drawable.warning);
					}
				else
					{
						// Built at midnight like the saved date, so today's date is never after
						// now and passes; only a later calendar day is rejected.
						DateTime Fecha = new DateTime(dpFecha.getYear(), dpFecha.getMonth() + 1, dpFecha.getDayOfMonth(), 0, 0, 0, 0);								 
						
						if(Fecha.isAfter(DateTime.now()))
							{
								Messaging.Show(this, 
									getResources().getString(R.string.Warning), 
									getResources().getString(R.string.date_exceedAlert), "OK", R.drawable.warning);                                    
						}
						else
							{
								int hora = 0;
				
								// An empty hour or minute field counts as 0, so a blank time
								// passes validation.
								if(txtHora.getText().toString().length() > 0)
										hora = Integer.parseInt(txtHora.getText().toString());                     

								int minutos = 0;
				
								if(txtMinutos.getText().toString().length() > 0)
										minutos = Integer.parseInt(txtMinutos.getText().toString());                     
				
								// Hours run 0 to 23 and minutes 0 to 59.
								if(hora > 23 || minutos > 59)
										Messaging.Show(this, 
										getResources().getString(R.string.Warning), 
										getResources().getString(R.string.time_format), "OK", R.drawable.warning);
								else
										valid = true;
						}			   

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
			try
				{
					imagePrefil = (ImageView)findViewById(R.abmsintoma_activityIds.image);					
					txtNombre  = (EditText)findViewById(R.abmsintoma_activityIds.txtnombre);
					txtObservaciones = (EditText)findViewById(R.abmsintoma_activityIds.txtObservaciones);
					txtHora = (EditText)findViewById(R.abmsintoma_activityIds.txtHora);
					txtMinutos = (EditText)findViewById(R.abmsintoma_activityIds.txtMinutos);
					dpFecha = (DatePicker)findViewById(R.abmsintoma_activityIds.dpFecha);
                                  
					btnOKButton = (Button)findViewById(R.abmTemplateButtons.OkButton);
					btnCancel = (Button)findViewById(R.abmTemplateButtons.CancelButton);
					
					// Each button gets its own listener instance; OnClick tells them apart by
					// comparing the clicked view with the stored button fields.
					btnOKButton.setOnClickListener(new OnClick());
					btnCancel.setOnClickListener(new OnClick());
			}
			catch(Exception e)
				{
					Messaging.Show(this, "Error", 
						"Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: InitilizeControls.",
						"OK", R.drawable.error);
			}

		}
	
		@Override void LoadEntityData()
			{
			try
				{
					txtNombre.setText(enfermedadSintoma.Nombre);
					txtObservaciones.setText(enfermedadSintoma.Observaciones);
					// Expects Hora to hold the hour in its first two characters. A shorter value
					// throws, is reported by the dialog below, and leaves the minutes and the date
					// unset.
					txtHora.setText(enfermedadSintoma.Hora.substring(0, 2));
					txtMinutos.setText(enfermedadSintoma.Hora.substring(3));
					// Converts Joda's one-based month back to the picker's zero-based month; null
					// attaches no change listener.
					dpFecha.init(enfermedadSintoma.Fecha.getYear(), enfermedadSintoma.Fecha.getMonthOfYear() - 1, enfermedadSintoma.Fecha.getDayOfMonth(), null);
			}
			catch(Exception e)
				{
					Messaging.Show(this, "Error", 
							"Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: LoadEntityData.",
							"OK", R.drawable.error);
				}
		}
	
		class OnClick implements View.OnClickListener
			{
			@Override
			public void onClick(View v)
				{
					// Saving only happens after validation succeeds; a failed validation leaves
					// the screen open with its warning.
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
