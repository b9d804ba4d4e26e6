/*
 * Base for the add/edit screens: a subclass sets its layout, then calls the three-argument
 * onCreate, which locks portrait, styles the header title and makes the header menu icon slide
 * MenuActivity over the given layout. Subclasses supply the abstract steps for controls, loading,
 * validation, saving and cancel. SaveData runs SaveEntityData on a worker thread behind a progress
 * dialog, and a Handler brings the outcome back to finish the screen with a toast or show an error
 * toast. Every startActivity and startActivityForResult call plays the entrada/salida animations.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telveto.android.slideout.SlideoutActivity;

import itc.creciendo.design.Typefaces;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.general.eMode;
import itc.creciendo.menu.MenuActivity;

public abstract class abmBaseActivity extends Activity {
	protected TextView txtTitle;
	protected Button btnCancel,
					 btnOKButton;
	
	protected ImageView imageViewTitle;
	protected ImageView imageViewMenu;
	
	protected eMode action = eMode.Insert;
	
	private ProgressDialog pd;
	
	/**
	 * Must run after setContentView, since it looks up the header views by id; constantLayout is
	 * the layout id handed to SlideoutActivity.
	 */
	protected void onCreate(Bundle savedInstanceState, final Activity activity, final int constantLayout) {
		super.onCreate(savedInstanceState);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Set title
		txtTitle = (TextView)findViewById(R.headerIds.txtHeader);
		txtTitle.setTypeface(Typefaces.getTondu_Beta(activity));
		
		// Set Menu
		imageViewMenu = (ImageView)findViewById(R.headerIds.imgMenu);
		imageViewMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Converts 80 dp to pixels, e.g. 160 px at a density of 2.0, for the slide-out
				// margin.
				final int margin = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 80, abmBaseActivity.this.getResources().getDisplayMetrics());
				SlideoutActivity.prepare(activity, constantLayout, margin);
				startActivity(new Intent(activity, MenuActivity.class));
				// Runs after the overridden startActivity has set entrada/salida, so it replaces
				// them with no animation for the menu.
				overridePendingTransition(0, 0);
			}
		});
	}
	
	@Override
	public void startActivity(Intent i)
	{
	    super.startActivity(i);
	    overridePendingTransition(R.anim.entrada, R.anim.salida);
	}

	@Override
	public void startActivityForResult(Intent i, int requestCode)
	{
	    super.startActivityForResult(i, requestCode);
	    overridePendingTransition(R.anim.entrada, R.anim.salida);
	}
	
	protected void SaveData() {
		// Indeterminate and not cancelable, so it stays until the Handler dismisses it.
		pd = ProgressDialog.show(this, getString(R.string.progress_working_title), getString(R.string.progress_working_text), true, false);

		Thread thread = new Thread(new RunnableInContext(this){
						
			public void run(){
				try
				{
					SaveEntityData(); 
					// -1 signals success and 0 failure; these must match the cases in handler.
					handler.sendEmptyMessage(-1);
				}
				catch (Exception e)
				{
					Log.e("Creciendo", "SaveEntityData", e);
					handler.sendEmptyMessage(0);
				}
			}
		});
		thread.start();
	}
	
	abstract void InitilizeControls();
    abstract void LoadEntityData();
	abstract void SaveEntityData();
	abstract boolean ValidateData();
	abstract void Cancel();
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views and dialogs.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case -1:
				finishSavingData();
				break;
				
			case 0:
				showSavingError();
				break;
			}
		}
	};
	
	
	/**
	 * Dismisses the dialog shown by SaveData, so it is only reached after SaveData has set pd.
	 */
	void finishSavingData() {
		pd.dismiss();
		Messaging.ShowToastLong(this,  getResources().getString(R.string.REG_GUARDADO));
		finish();
	}
	
	private void showSavingError() {
		pd.dismiss();
		Toast.makeText(this, getString(R.string.process_failure), 
		Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Left-pads to two characters: "" gives "00", "7" gives "07", and "12" or longer strings come
	 * back unchanged.
	 */
	protected static String pad(String c) {
		if (c.length() == 0)
			return "00";
		if (c.length() == 1)
			return "0" + c;
		return c;
	}
}
