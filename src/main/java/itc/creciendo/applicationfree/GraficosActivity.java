/*
 * Shows one chart fragment at a time for the child whose id arrives in the Intent as "CHILD_ID".
 * onCreate reads the child, stores its age in the static edad, picks a layout by Ninio, shows the
 * photo and opens ChartAlturaActivity. Three text buttons then act as tabs: onClick highlights the
 * tapped one, recolours the other two and passes 1, 2 or 3 to createChart, which swaps the
 * fragment in dataChart.
 */
package itc.creciendo.applicationfree;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.design.Typefaces;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.general.Functions;

import org.joda.time.DateTime;

public class GraficosActivity extends FragmentActivity implements View.OnClickListener{
	
	private Child child = null;
	/**
	 * Static, so it is shared by every instance and by other classes, and each successful onCreate
	 * overwrites it with the age of the child it loaded.
	 */
	static int[] edad;
    static SharedPreferences pref;
	
	// Controles
	private TextView txtTitle;
	private TextView btnAltura;	
	private TextView btnPerimetro;
	private TextView btnPeso;
	private RelativeLayout rel_layout;
	
	/**
	 * Public static values reachable from other classes without an instance; nothing in this class
	 * writes them.
	 */
	public static DateTime ultimaFechaTomada = null;
	public static double lastp3 = 0;
	public static double lastp15 = 0;
	public static double lastp50 = 0;
	public static double lastp85 = 0;
	public static double lastp97 = 0;
	public static double positionChild = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		try{
			
		// getExtras() returns null when the Intent has no extras; the resulting exception is
		// caught below and shown as a dialog.
		int ID = getIntent().getExtras().getInt("CHILD_ID");
		
		ChildBusiness childBusiness = new ChildBusiness(this);
		
		child = childBusiness.Read(ID);
		

		// When no child is read, no layout is set and the activity stays blank.
		if(child!=null){
			edad = Functions.obtenerEdad(this, child.FechaNac);

			if(child.Ninio)
				setContentView(R.layout.caracteristicas_graficos_nene);
			else
				setContentView(R.layout.caracteristicas_graficos_nena);
				
			txtTitle      = (TextView)findViewById(R.headerIds.txtHeader);
			txtTitle.setTypeface(Typefaces.getTondu_Beta(this));
			
			ImageView imageView = (ImageView) this.findViewById(R.caracteristica_graficosIds.image);
			imageView.setImageBitmap(child.getFoto3a1(this));
			
			rel_layout = (RelativeLayout) findViewById(R.caracteristica_graficosIds.rel_layout);
			ImageView ico = (ImageView) findViewById(R.caracteristica_graficosIds.ico);
			// RelativeLayout draws its children in order, so moving ico to the front keeps it
			// drawn above its siblings.
			rel_layout.bringChildToFront(ico);
			
			btnAltura = (TextView)findViewById(R.caracteristica_graficosIds.btnAltura);
			btnAltura.setOnClickListener(this);

			btnPeso   = (TextView)findViewById(R.caracteristica_graficosIds.btnPeso);
			btnPeso.setOnClickListener(this);

			btnPerimetro  = (TextView)findViewById(R.caracteristica_graficosIds.btnPerimetro);
			btnPerimetro.setOnClickListener(this);
			
			

			// The first tab starts highlighted because the first chart opened is
			// ChartAlturaActivity. The highlight colour is nombre_perfil_nene for either layout.
			btnAltura.setTextColor(getResources().getColor(R.color.nombre_perfil_nene));
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		    ChartAlturaActivity newFrag = new ChartAlturaActivity(child);
		    // The first fragment goes under the same tag that createChart later replaces; replacing
		    // also drops a chart restored after the screen is recreated.
		    ft.replace(R.caracteristica_graficosIds.dataChart, newFrag, "newFragTag");
		    ft.commit();
		}		
		}
		catch(Exception ex){
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}			
	}
	
	@Override
	public void onClick(View v)
	{
		// Stays 0 if v is none of the three buttons; createChart then matches no case and commits
		// nothing.
		int tipoGrafico = 0;
 
		if (v == btnAltura)
		{
			btnAltura.setTextColor(getResources().getColor(R.color.nombre_perfil_nene));
			
			// The two unselected tabs get the nene or nena colour according to Ninio, matching the
			// layout chosen in onCreate.
			if(child.Ninio){
				btnPeso.setTextColor(getResources().getColor(R.color.nene));
				btnPerimetro.setTextColor(getResources().getColor(R.color.nene));
			}else{
				btnPeso.setTextColor(getResources().getColor(R.color.nena));
				btnPerimetro.setTextColor(getResources().getColor(R.color.nena));
			}
			
			tipoGrafico = 1;
		}

		if (v == btnPeso)
		{
			btnPeso.setTextColor(getResources().getColor(R.color.nombre_perfil_nene));
			
			if(child.Ninio){
				btnAltura.setTextColor(getResources().getColor(R.color.nene));
				btnPerimetro.setTextColor(getResources().getColor(R.color.nene));
			}else{
				btnAltura.setTextColor(getResources().getColor(R.color.nena));
				btnPerimetro.setTextColor(getResources().getColor(R.color.nena));
			}
			
			tipoGrafico = 2;
		}   
		
		if (v == btnPerimetro)
		{
			btnPerimetro.setTextColor(getResources().getColor(R.color.nombre_perfil_nene));
			
			if(child.Ninio){
				btnAltura.setTextColor(getResources().getColor(R.color.nene));
				btnPeso.setTextColor(getResources().getColor(R.color.nene));
			}else{
				btnAltura.setTextColor(getResources().getColor(R.color.nena));
				btnPeso.setTextColor(getResources().getColor(R.color.nena));
			}
			
			tipoGrafico = 3;
		} 
		
		// Each tap builds a new fragment, even when that chart is already showing.
		createChart(tipoGrafico);
	}
	
	/**
	 * Every case replaces whatever is in dataChart under the shared tag "newFragTag", so at most
	 * one chart stays attached. A tipo outside 1 to 3 leaves the transaction uncommitted and the
	 * screen unchanged.
	 */
	private void createChart(int tipo)
	{	
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		// 1: altura, 2: peso, 3: perímetro craneal
		switch(tipo)
	    {     
	        case 1:{
			    ft.replace(R.caracteristica_graficosIds.dataChart, new ChartAlturaActivity(child), "newFragTag");
			    ft.commit(); 
	            break;
	        }
	        case 2:{
			    ft.replace(R.caracteristica_graficosIds.dataChart, new ChartPesoActivity(child), "newFragTag");
			    ft.commit();
	            break;
	        }
	        case 3:{
			    ft.replace(R.caracteristica_graficosIds.dataChart, new ChartPerCranealActivity(child), "newFragTag");
			    ft.commit();
	            break;
	        }		
	    }		
	}
}
