/*
 * Fills the About screen with the app name and the stored version string, and shows any failure in
 * an error dialog instead of letting it escape onCreate.
 */
package itc.creciendo.applicationfree;

import android.os.Bundle;
import android.widget.TextView;

import itc.creciendo.dialogs.Messaging;
import itc.creciendo.general.ApplicationInfo;

/**
 * Menu item "About": the app's name and the version read at start (ApplicationInfo.VersionName).
 */
public class AboutActivity extends ComunActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.aboutactivity);
			// Called after setContentView, because it receives the id of a view inside that
			// layout.
			super.onCreate(savedInstanceState, this, R.id.LayoutPrincipal);

			TextView txtNombre = (TextView) findViewById(R.id.textView1);
			txtNombre.setText(getResources().getString(R.string.app_name));

			TextView txtVersion = (TextView) findViewById(R.id.textView6);
			txtVersion.setText("v" + ApplicationInfo.VersionName);
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}
}
