package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveto.android.slideout.SlideoutActivity;

import itc.creciendo.design.Typefaces;
import itc.creciendo.menu.MenuActivity;

//Esta clase la utiliza para el menu superior, las demas heredan de esta.
public class ComunActivity extends Activity {
	private TextView txtTitle;
	protected ImageView imageViewMenu;
	private Activity activity;

	/**
	 * Subclasses must call setContentView before this, because the header views are looked up in
	 * the layout already set. constantLayout is the id of the root view passed to the slide-out
	 * menu.
	 */
	protected void onCreate(Bundle savedInstanceState, final Activity activity, final int constantLayout) {	
		super.onCreate(savedInstanceState);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.activity = activity;
		
		txtTitle = (TextView)findViewById(R.headerIds.txtHeader);
		txtTitle.setTypeface(Typefaces.getTondu_Beta(activity));
				
		imageViewMenu = (ImageView)findViewById(R.headerIds.imgMenu);
		
		//Evento click menú.
		imageViewMenu.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {
			 // Converts 80 dip to pixels for the current screen density, e.g. 160 px at density
			 // 2.0.
			 int Activitywidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources() .getDisplayMetrics());
			 SlideoutActivity.prepare(activity, constantLayout, Activitywidth);			
			 startActivity(new Intent(activity, MenuActivity.class));
			 // Zero animations override the enter/exit animation that the startActivity override
			 // below has just applied, so the menu opens with no transition.
			 overridePendingTransition( 0, 0 );		
		 }});	
	}
	
	//Cuando yo hago Start Activity me entra por acá y hago todo esto
	@Override
	public void startActivity(Intent intent) {
		// Every activity launched from a subclass gets the same enter/exit animation.
		super.startActivity(intent);        
		// add here the animation
		overridePendingTransition(R.anim.entrada, R.anim.salida);
	}

	//lo abro y espero que me responda
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);        
		// add here the animation
		overridePendingTransition(R.anim.entrada, R.anim.salida);
	}
}
