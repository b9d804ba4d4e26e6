/*
 * Shows a month-by-month list of events, starting at the system month. onCreate stores today's
 * date in both the last* and current* fields, titles the screen with a month name and year, and
 * loads that day's events. The back and next listeners move current* by one month, rewrite the
 * title and call loadItems, which replaces or clears the list's adapter. Back navigation stops at
 * the system month; forward navigation has no limit.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.dialogs.Messaging;
import itc.creciendo.events.Event;
import itc.creciendo.events.EventBusiness;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;

import java.util.Calendar;

public class EventActivity extends ComunActivity{	

	// Controles
	private TextView txtTitle;
	private ImageView btnBack, btnNext;
    private ListView lista;

	// Fecha actual del sistema (last*) y fecha mostrada (current*)
	int lastDay, lastMonth, lastYear, currentDay, currentMonth, currentYear;
	/**
	 * Month names from R.array.meses, indexed by month minus one: month 1 reads meses[0].
	 * Navigation can reach any month, so the array needs twelve entries.
	 */
	private String[] meses;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		setContentView(R.layout.events);
		
		super.onCreate(savedInstanceState, this, R.eventsIds.LayoutPrincipal);

		try
		{		
			btnBack      = (ImageView)findViewById(R.eventsIds.btnBack);
			btnNext      = (ImageView)findViewById(R.eventsIds.btnNext);
			txtTitle     = (TextView)findViewById(R.eventsIds.txtFecha);            	
            
			btnBack.setOnClickListener(new onClickBack());
			btnNext.setOnClickListener(new onClickNext());
             			
            // Obtener fecha actual del sistema.
            final Calendar c = Calendar.getInstance();
            lastYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added; every month field here runs from 1 to
            // 12.
            lastMonth = c.get(Calendar.MONTH) + 1;
            lastDay = c.get(Calendar.DAY_OF_MONTH);
            
            currentYear = lastYear;
            currentMonth = lastMonth;
            currentDay = lastDay;
                              	
    		meses    = getResources().getStringArray(R.array.meses);
    		
    		txtTitle.setText(meses[currentMonth-1] + " " + String.valueOf(currentYear));    		    		
    		
			lista = (ListView)findViewById(R.eventsIds.lista);
			
	    	// Loads from today's day; any other month the user moves to is loaded from day 1.
	    	loadItems(lastYear, lastMonth, lastDay);
		}
		catch(Exception ex)
		{
			Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}	
	}
	
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
    } 
	
	/**
	 * Puts a new Adaptador on the list when EventBusiness returns events. When it returns none, it
	 * clears the existing adapter so the previous month's rows disappear; if no adapter exists
	 * yet, the list is left untouched. Only setAdapter is inside the try, so an exception from
	 * GetList reaches the caller.
	 */
	private void loadItems(int y, int m, int d)
	{
    	BaseList<Event> items = EventBusiness.GetList(y, m, d, this);

    	if (!items.isEmpty())
       	{
    		try
    		{
		    	// Creo el adaptador para la lista y lo seteo
		    	lista.setAdapter(new Adaptador(this, items));
    		}
			catch(Exception ex)
			{
				Messaging.Show(this, "Error", "Error: " + ex.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: loadLista().", "OK", R.drawable.error);
			}	
    	}
    	else
    	{
    		if (lista.getAdapter() != null)
    			((Adaptador)lista.getAdapter()).clear();
    	}
	}
	
	/**
	 * Builds its own rows in getView, so the resource id 0 given to ArrayAdapter is not used for
	 * rows; count and items are read from the stored list.
	 */
	class Adaptador extends ArrayAdapter<Event>
	{
		Activity context;
		int layout;
		private BaseList<Event> items;
		
		public Adaptador(Activity context, BaseList<Event> values)
	    {
			super(context, 0, values);
			
			this.context = context;
	        this.items = values;
	     }
		
	    public int getCount() 	
	    { 	
	    	return items.size(); 	
	    }
	    
	    public Event getItem(int index) 
	    { 	
	    	return items.get(index); 	
	    }
	    
	    public long getItemId(int position) 
	    { 	
	    	return position; 	
	    }
	    
	    /**
	     * Every branch inflates a new row, so convertView is not reused; it is returned only if an
	     * exception occurs before inflation.
	     */
	    public View getView(int position, View convertView, ViewGroup parent)
	    {	    
	    	View item = convertView;
	    			
			try
			{
				Event e = getItem(position);
				
				LayoutInflater inflater = context.getLayoutInflater();
				
					// Ninio 1 selects the _nene layouts and any other value the _nena ones. Tipo 1
					// is a visit that shows Comentario; any other Tipo is a vaccine that shows
					// Nombre. For example, Ninio 0 with Tipo 2 gives itemeventovacuna_nena with
					// "Vacuna: " plus Nombre.
					if (e.Ninio == 1)
					{
						if (e.Tipo == 1)
						{
							item = inflater.inflate(R.layout.itemeventovisita_nene, null);
							((TextView)item.findViewById(R.item_evento_Ids.txtTitulo)).setText("Visita");
							((TextView)item.findViewById(R.item_evento_Ids.txtExtra)).setText("Especialidad: " + e.Comentario);
						}
						else
						{
							item = inflater.inflate(R.layout.itemeventovacuna_nene, null);
							((TextView)item.findViewById(R.item_evento_Ids.txtTitulo)).setText("Vacuna");
							((TextView)item.findViewById(R.item_evento_Ids.txtExtra)).setText("Vacuna: " + e.Nombre);
						}
					}
					else
					{
						if (e.Tipo == 1)
						{
							item = inflater.inflate(R.layout.itemeventovisita_nena, null);
							((TextView)item.findViewById(R.item_evento_Ids.txtTitulo)).setText("Visita");
							((TextView)item.findViewById(R.item_evento_Ids.txtExtra)).setText("Especialidad: " + e.Comentario);
						}
						else
						{
							item = inflater.inflate(R.layout.itemeventovacuna_nena, null);
							((TextView)item.findViewById(R.item_evento_Ids.txtTitulo)).setText("Vacuna");
							((TextView)item.findViewById(R.item_evento_Ids.txtExtra)).setText("Vacuna: " + e.Nombre);
						}
					}
		    	
		    	((TextView)item.findViewById(R.item_evento_Ids.txtFecha)).setText(DataBaseMethods.DatetoDateString(e.Fecha) + " " + e.Hora);
		    	((TextView)item.findViewById(R.item_evento_Ids.txtPaciente)).setText("Paciente: " + e.Child_Nombre);
		    	
		    	// The row takes neither focus nor clicks, leaving touch handling to the ListView.
		    	item.setFocusable(false);
		    	item.setClickable(false);		    	
			}
			catch(Exception ex)
			{
				// getClass() here is the inner adapter, so the dialog reports Adaptador, not
				// EventActivity.
				Messaging.Show(EventActivity.this, "Error", "Error: " + ex.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: GetView().", "OK", R.drawable.error);
			}	 		
	  		
			return item;	    	
	    }
	 }
	
	/**
	 * Moves back one month, wrapping month 0 to 12 of the previous year, but never before the
	 * system month. With lastMonth 5, going back from month 6 gives 5, which is accepted and
	 * restores lastDay. Going back from month 5 gives 4, which fails the check, so nothing
	 * changes.
	 */
	class onClickBack implements View.OnClickListener 
	{
    	public void onClick(View v)
    	{    		
    		int smonth = currentMonth - 1;
    		int syear = currentYear;
    		
    		if (smonth == 0)
    		{
    			smonth = 12;
    			syear = syear - 1;
    		}
  
    		if ((syear > lastYear) || ((syear == lastYear) && (smonth >= lastMonth)))
    		{
        		currentMonth = smonth;
        		currentYear = syear;  
        		
        		if ((currentMonth == lastMonth) && (currentYear == lastYear))
        			currentDay = lastDay;
        		else
        			currentDay = 1;
        		
        		txtTitle.setText(meses[currentMonth-1] + " " + String.valueOf(currentYear));
        		
        		loadItems(currentYear, currentMonth, currentDay);
    		}
    	}  
	}
	
	/**
	 * Moves forward one month, wrapping 13 to month 1 of the next year, and always loads from day
	 * 1.
	 */
	class onClickNext implements View.OnClickListener 
	{
    	public void onClick(View v)
    	{    		
    		int smonth = currentMonth + 1;
    		int syear = currentYear;
    		
    		if (smonth == 13)
    		{
    			smonth = 1;
    			syear = syear + 1;
    		}
    		
    		currentMonth = smonth;
    		currentYear = syear;    		
    		currentDay = 1;
    		   
    		txtTitle.setText(meses[currentMonth-1] + " " + String.valueOf(currentYear));
    		
    		loadItems(currentYear, currentMonth, currentDay);
    	}  
	}
}
