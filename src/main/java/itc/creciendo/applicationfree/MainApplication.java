/*
 * Home screen that lists every stored child as an ItemChild row and runs a rate-the-app prompt.
 * onResume rebuilds the child list from ChildBusiness and then calls appRatingControl.
 * appRatingControl keeps a visit counter in SharedPreferences and asks for a rating every third
 * visit until the user accepts. The add button opens abmChildActivity while fewer than three
 * children exist; from three on it offers the paid app instead. goToMarket and goToMarketNotFree
 * open the store pages of the free and paid packages.
 */
package itc.creciendo.applicationfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.controls.IOnItemClick;
import itc.creciendo.controls.ItemChild;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsAsk;
import itc.creciendo.entities.Child;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.Functions;

public class MainApplication extends ComunActivity {
	private LinearLayout layoutList;
	private ChildBusiness childBusiness;
	private Button btnAdd;
	private BaseList<Child> childs = null;
	/**
	 * True while the rating dialog is up, so a resume during that time does not open a second one;
	 * both dialog buttons clear it.
	 */
	boolean messageShowing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			// The layout is set before the base call and the view lookups, since those ids belong
			// to this layout.
			setContentView(R.layout.main); 
			super.onCreate(savedInstanceState, this, R.mainIds.LayoutPrincipal);
	
			layoutList = (LinearLayout) findViewById(R.mainIds.LayoutList);
			childBusiness = new ChildBusiness(this);
			btnAdd = (Button) findViewById(R.mainIds.AddButton);
			btnAdd.setOnClickListener(new OnClickToAdd());

		}
		catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName()  + "\n Method: onCreate().", "OK", R.drawable.error);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilt on each resume so children added or changed in other screens show up here.
		getChilds();
		appRatingControl();
	}

	private void getChilds() {
		try {
			childs = childBusiness.GetList(null, null);
		} catch (IllegalAccessException e1) {
			Messaging.Show(this, "Error", "Error: " + e1.getMessage() + "\n Class: " + getClass().getSimpleName()  + "\n Method: getChilds().", "OK", R.drawable.error);
		} catch (InstantiationException e1) {
			Messaging.Show(this, "Error", "Error: " + e1.getMessage() + "\n Class: " + getClass().getSimpleName()  + "\n Method: getChilds().", "OK", R.drawable.error);
		}
		
		try {

			// Clearing first keeps a repeated resume from appending a second copy of every row.
			layoutList.removeAllViews();
			
			for (Child child : childs) {
				ItemChild itemChild=new ItemChild(this,child);
				itemChild.setOnItemClickListener(new IOnItemClick() {
					
					@Override
					public void onItemClick(Integer Id) {
						// Id is the value the ItemChild hands to its listener; it travels on as
						// the CHILD_ID extra.
						openAbmChild(Id);
						
					}
				});
		
				layoutList.addView(itemChild);
			}

		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName()  + "\n Method: getChilds().", "OK", R.drawable.error);
		}

	}

	private void openAbmChild(Integer ID) {
		Intent intent = new Intent(this, ChildOpcionesActivity.class);
    	intent.putExtra("CHILD_ID", ID);
		startActivity(intent);
	}

	private void CheckAddChild() {
		int countChildren = 0;
    	try {
			countChildren = childBusiness.GetList(null, null).size();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
    	if(countChildren>=3) {
    		Messaging.Ask(this,getResources().getString(R.string.CALIFICAR_APLICACION), getResources().getString(R.string.Question_CalificarAplicacion), enumButtonsDialogsAsk.YesOrNot, R.drawable.question);
    	}
	}


    private SharedPreferences getRatingPreferences()
	{
	    // One private preferences file holds the string values Counter and Rated, read and written
	    // by appRatingControl, its No button and goToMarket.
	    return getSharedPreferences("AppRatingControl", MODE_PRIVATE);
	}

    protected void appRatingControl()
	{
	    String counterText, rated;
	    Integer counter,nextCounter;
	    
	    SharedPreferences preferences=getRatingPreferences();
	    //Now we get the current value of the count, in case we did a previous event
	    counterText=preferences.getString("Counter", "1");
	    rated=preferences.getString("Rated", "false");
	    //antes de incrementar el contador, consulto
	    //si hay que mostrar una notificacion a real
	    counter=Integer.parseInt(counterText);
	    
	    // Trace: Counter starts at "1". Visits that find 1 or 2 only advance it, so the third
	    // visit finds 3 and, if Rated is still "false" and no dialog is open, asks without
	    // advancing. No resets it to 1 through the wrap below. Yes sets Rated to "true" in
	    // goToMarket, after which every visit takes the else branch and only cycles the counter.
	    if(counter==3 && !messageShowing && rated.equals("false")) {
	    	messageShowing = true;
	    new AlertDialog.Builder(this)
	    .setTitle(R.string.CALIFICAR_APLICACION)
	    .setMessage(R.string.Question_CalificarAplicacion)
	    .setPositiveButton(getString(R.string.SI), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
				messageShowing = false;
	            goToMarket();
	        }
	    })
	    .setNegativeButton(getString(R.string.NO), new DialogInterface.OnClickListener() {
	 
	        public void onClick(DialogInterface dialog, int id) {
	        	
	            // Advance the counter so the question is asked again later
	            SharedPreferences preferences=getRatingPreferences();
			    //Now we get the current value of the count, in case we did a previous event
			    String counterText=preferences.getString("Counter", "1");
			    // Read again when the button is pressed rather than captured, so the value is the
			    // one currently stored.
			    Integer counter=Integer.parseInt(counterText);

	            SharedPreferences.Editor editor=preferences.edit();
			    counter=counter==3?1:counter+1; //After 3 the counter wraps back to 1
			    editor.putString("Counter", counter.toString());
				messageShowing = false;
			    // commit writes synchronously, so the new counter is stored before the next resume
			    // reads it.
			    editor.commit();

			    return;
	        }
	    })
	    .create().show();
		    }
		else {
			
			//Now we get the current value of the count, in case we did a previous event
		    counterText=preferences.getString("Counter", "1");

		    counter=Integer.parseInt(counterText);

		    nextCounter=counter==3?1:counter+1; //After 3 the counter wraps back to 1
		    SharedPreferences.Editor editor=preferences.edit();
		    // With the wrap above, visits cycle the stored value 1, 2, 3, 1; while Rated is "true"
		    // or a dialog is open, this is the only effect of a visit.
		    editor.putString("Counter", nextCounter.toString());
		    editor.commit();

		    return;
    	}
	}
    
    protected void goToMarket() {
    	SharedPreferences preferences=getRatingPreferences();

        SharedPreferences.Editor editor=preferences.edit();

	    // Rated is set before the connectivity check, so the prompt stops even when no store page
	    // can be opened.
	    editor.putString("Rated", "true");
        editor.commit();

    	
    	ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(Functions.hasInternetConnection(cm)) {
			try {
				// The market: scheme needs an installed store app; when starting it throws, the
				// http form of the same page is tried instead.
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=itc.creciendo.applicationfree"));
				startActivity(intentMarket);
			} catch (Exception e1) { 
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=itc.creciendo.applicationfree"));
				startActivity(intentMarket);
			}

    	  } else {
    		  Messaging.ShowToastLong(this, getResources().getString(R.string.Msg_Not_Internet));
    	  }

    }

    /**
     * Same store flow as goToMarket, for the paid package, and without touching the rating
     * preferences.
     */
    protected void goToMarketNotFree() {
       	ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(Functions.hasInternetConnection(cm)) {
			try {
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=itc.creciendo.application"));
				startActivity(intentMarket);
			} catch (Exception e) {
				Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=itc.creciendo.application"));
				startActivity(intentMarket);
			}

    	  } else {
    		  Messaging.ShowToastLong(this, getResources().getString(R.string.Msg_Not_Internet));
    	  }
    }

    private class OnClickToAdd implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int countChildren = 0;
	    	try {
				// If either reflection exception is thrown the count stays 0, so the insert screen
				// opens.
				countChildren = childBusiness.GetList(null, null).size();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
	    	// Three or more children lead to the purchase question; goToMarketNotFree runs only
	    	// when Ask returns true.
	    	if(countChildren>=3) {
	    		if(Messaging.Ask(MainApplication.this , getResources().getString(R.string.app_name), getResources().getString(R.string.ask_purchase), R.drawable.question, getResources().getString(R.string.Purchase), getResources().getString(R.string.Back)))
					goToMarketNotFree();
				
	    	} else {
		    	Intent intent = new Intent(MainApplication.this, abmChildActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("MODE", BundleKeys.MODEINSERT);
				intent.putExtras(bundle);

				startActivityForResult(intent, 0);
			}
		}
    }
}
