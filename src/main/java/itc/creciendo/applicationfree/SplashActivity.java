package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import itc.creciendo.SQLLiteConnection.SqlLiteConnection;
import itc.creciendo.design.Typefaces;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.general.ApplicationInfo;
import itc.creciendo.general.DeviceInfo;
import itc.creciendo.general.GeneralApp;

import java.util.Locale;

/**
 * Shows the animated logo for 5000 ms, then initialises global app state, migrates the database
 * and opens the main screen.
 */
public class SplashActivity extends Activity {
	Animation  animationSet;
	TextView   texto;
	private SharedPreferences pref;
	// Kept so that leaving the splash before the delay ends cancels the start of the home screen.
	private final Handler handler = new Handler();
	private final Runnable startApp = getRunnableStartApp();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// IMPORTANTE: No ver Actionbar.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         
		setContentView(R.layout.splashscreen);

		// Runs before the layout text is set, so a saved language is applied to the resources
		// before they are read.
		setPreferences();
		
		texto = (TextView) findViewById(R.id.logo);
		texto.setText(getResources().getString(R.string.app_name));
		//Cargamos el tipo de la fuente
		texto.setTypeface(Typefaces.getTondu_Beta(this));
		
		animationSet=AnimationUtils.loadAnimation(this, R.anim.escalacion);
		
		texto.startAnimation(animationSet);
		
	// run a thread after 5 seconds to start the home screen

	long SPLASH_DISPLAY_LENGTH = 5000;
	handler.postDelayed(startApp, SPLASH_DISPLAY_LENGTH);

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(startApp);
		super.onDestroy();
	}
	
	private Runnable getRunnableStartApp() {
		return new Runnable() {
			@Override
			public void run() {
				
				// Runs on the main thread when the delay ends, so database checks and migrations
				// block the UI until they finish.
				InitApp();
				
				final Intent mainIntent = new Intent(SplashActivity.this, MainApplication.class);

				// start the home screen
				startActivity(mainIntent);

				// make sure we close the splash screen so the user won't come back when it presses back key
				finish();
			}
		};
	}
	
	
	private void InitApp() {
		try {

			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			//Retorna el código de versión.
	        ApplicationInfo.VersionCode = pinfo.versionCode; 
	        //Retorna el nombre de versión.
	        ApplicationInfo.VersionName = pinfo.versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
        // Must run after VersionCode is set: if the package lookup failed it stays at its previous
        // value and migrations may be skipped.
        VerifyDataBase();
        
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        GeneralApp.DisplayWidth  = display.getWidth(); 
        GeneralApp.DisplayHeight = display.getHeight();
        
        GeneralApp.drawableFemale = getResources().getDrawable(R.drawable.list_selector_female);
        GeneralApp.drawableMale = getResources().getDrawable(R.drawable.list_selector_male);
        
        DeviceInfo.OSVersion = Build.VERSION.RELEASE;
        DeviceInfo.IDDevice = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
	}
	
	private void setPreferences()
	{
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		
		//Idioma
	    String languageToLoad = pref.getString("language", ""); // your language
	    // An empty saved language keeps the device locale.
	    if(languageToLoad.equals("") == false)
	    {
	    	Locale locale = new Locale(languageToLoad); 
		    Locale.setDefault(locale);
		    Configuration config = new Configuration();
		    config.locale = locale;
		    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
	    
	    //Si no hay unidad de medida en preferencias se la registra
        if(pref.getString("unidades_medida", "").equals(""))
        {
            editor.putString("unidades_medida", "cm");
            editor.commit();
        }

        //Si no hay unidad de peso en preferencias se la registra
        if(pref.getString("unidades_peso", "").equals(""))
        {
            editor.putString("unidades_peso", "kg");
            editor.commit();
        }
	}
	/**
	 * Verifica la base de datos y realiza las migraciones 
	 * que sean necesarias
	 */
	private void VerifyDataBase() {
		//Obtenemos los objetos necesarios para realizar la conexion con la base de datos
		SqlLiteConnection sqllite = new SqlLiteConnection(getApplicationContext(), true);
        int dbversion = databaseVersion(sqllite);
        
        // Migrations only move forward; a database version higher than the app's is left as it is.
        if(dbversion < ApplicationInfo.VersionCode){
        	verifyDataBase(sqllite, dbversion, ApplicationInfo.VersionCode);
        }
	}

	/**
	 * Compara la version de la base de datos con la de la aplicacion, y llama a los metodos necesarios
	 * para aplicar las actualizaciones a la base de datos.
	 * @param sqllite
	 * @param dbversion
	 * @param ApplicationVersion
	 */
	private void verifyDataBase(SqlLiteConnection sqllite,Integer dbversion, Integer ApplicationVersion) {
        // Open database
		sqllite.Open();
        try {
        	// Applies every intermediate version in order, for example from 1 to 3 running steps 2
        	// and 3; a failed step is not checked and the loop still moves on.
        	while (1==1){
	        	if(dbversion.intValue() == ApplicationVersion.intValue()){
	        		//Se cierra la base de datos si no es null y si esta abierta
	        		if (sqllite != null && sqllite.isOpen()) {
	    				sqllite.Close();
	    				sqllite = null;
	    			}
	        		return;
	        	}else{
	        		dbversion = dbversion+1;
	        		updateDBToLastVersion(sqllite,dbversion);
	        	}
        	}
        } catch (Exception e) {
        	//Se cierra la base de datos si no es null y si esta abierta
			if (sqllite != null && sqllite.isOpen()) {
				sqllite.Close();
				sqllite = null;
			}
			
		} finally {
			//Se cierra la base de datos si no es null y si esta abierta
			if (sqllite != null && sqllite.isOpen()) {
				sqllite.Close();
				sqllite = null;
			}
		}
    }

    /**
     * Toma la version de la nueva actualizacion y actualiza las tablas con las nuevas migraciones
     * @param sqllite
     * @param nuevaVersion
     * @return boolean si la migracion salio bien
     */
	private boolean updateDBToLastVersion(SqlLiteConnection sqllite,int nuevaVersion) {
		boolean isSuccess = false;
		// Each case must set VersionCode to its own number, because the next launch reads that
		// value as its starting point; unlisted versions do nothing and return false.
		switch(nuevaVersion){
		case 2:	//Va sumandose las nuevas versiones de la DB y los métodos que la actualizan
			try {
				sqllite.BeginTransaction();
				sqllite.ExecuteQuery("UPDATE Version SET VersionCode=2;");
				sqllite.CommitTransaction();
				isSuccess = true;
			} catch (Exception e) {
				isSuccess = false;
			}
			break;
		}
		return isSuccess;
	}



    private int databaseVersion(SqlLiteConnection sqllite) {
        // Open database
        sqllite.Open();

        int nVersionCode = 0;

        try {
            // Query
            Cursor cursor = sqllite.ExecuteReader(  "SELECT VersionCode FROM Version;");
			
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				
				nVersionCode = cursor.getInt(0);
				
				cursor.close();
				return (nVersionCode);
			} else {
				// An empty Version table is seeded as version 1, so a fresh database runs every
				// migration from 2 onward.
				sqllite.BeginTransaction();
				sqllite.ExecuteQuery("INSERT INTO Version (VersionID,VersionCode) VALUES (1,1);");
				sqllite.CommitTransaction();				
				cursor.close();
				return (1);
			}

        } catch (Exception e) {
        	Messaging.Show(this, "Error", e.getMessage());
            // A read failure returns 0, which is below any real version, so all migrations are
            // attempted.
            return 0;
		} finally {
			if (sqllite != null && sqllite.isOpen()) {
				sqllite.Close();
				sqllite = null;
			}
		}
        
	}	
}
