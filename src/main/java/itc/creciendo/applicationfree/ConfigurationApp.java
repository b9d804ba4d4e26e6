/*
 * Shows the app's settings screen, built from the configuration_app XML, with list settings for
 * weight units, length units and language. Each list shows its chosen entry as summary text. Every
 * change closes and restarts the screen so those summaries are rebuilt. A language change first
 * switches the default locale and the resources' configuration.
 */
package itc.creciendo.applicationfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.util.Locale;

public class ConfigurationApp extends PreferenceActivity {
	private SharedPreferences pref;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        addPreferencesFromResource(R.xml.configuration_app);
        
        //Set the summary text
        ListPreference listPreference = (ListPreference) findPreference("unidades_peso");
        // getEntry gives the label of the stored value, so the summary reads as the user saw it in
        // the list rather than as the raw value.
        listPreference.setSummary(listPreference.getEntry());
        
        listPreference = (ListPreference) findPreference("unidades_medida");
        listPreference.setSummary(listPreference.getEntry());
        
        listPreference = (ListPreference) findPreference("language");
        listPreference.setSummary(listPreference.getEntry());
        
        listPreference.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference,
                            Object newValue) {
                    	//Change the locale of the application
                    	String languageToLoad  = newValue.toString();
                    	// The new value is used as a language code. Setting both the default
                    	// Locale and the base context's resource configuration makes strings
                    	// loaded afterwards, including those of the restarted screen, use that
                    	// language.
                    	Locale locale = new Locale(languageToLoad); 
                    	Locale.setDefault(locale);
                    	Configuration config = new Configuration();
                    	config.locale = locale;
                    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    	refresh();
                        // Returning true accepts the change so the new value is kept.
                        return true;
                    }
                });
        listPreference = (ListPreference) findPreference("unidades_medida");
        listPreference.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference,
                            Object newValue) {
                    	refresh();
                        return true;
                    }
                });
        listPreference = (ListPreference) findPreference("unidades_peso");
        listPreference.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference,
                            Object newValue) {
                    	refresh();                    
                        return true;
                    }
                });
    }
	private void refresh()
	{		
		// Finishing and then starting a new copy of this screen rebuilds it from scratch, which
		// reruns onCreate and refreshes every summary and text.
		finish();
		startActivity(new Intent(this,ConfigurationApp.class));
	}
	
}
