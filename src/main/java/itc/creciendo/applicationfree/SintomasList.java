/*
 * Lists the symptoms recorded for one illness of one child and opens them. onCreate reads the
 * child and illness ids from the intent extras, loads the child, sets the layout and wires the add
 * button. onResume then reloads the symptoms for the illness id each time the screen comes back
 * into view, and binds them through the inner adapter. The row positions match the list used to
 * open a tapped symptom. Both screens opened from here receive the child and illness ids.
 */
package itc.creciendo.applicationfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

public class SintomasList extends ComunActivity {

    private ListView lista;
    /**
     * Shared by onResume, the adapter and showActivity, so the position of a tapped row indexes
     * the same list the adapter draws.
     */
    private BaseList<EnfermedadSintoma> enfermedadSintomas;
    private Child child = null;
    private Adaptador adapterAdaptador;
    private Button buttonAdd;
    /**
     * Illness id from the extras; it loads the symptoms and is passed on to the add and detail
     * screens.
     */
    private int enfermedadId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Runs first, so the screen is created even when its record is missing.
    	super.onCreate(savedInstanceState);
    	
    	try {
	        Bundle bundle     = getIntent().getExtras();
	        // getInt returns 0 when the key is absent, so a missing id becomes a read of id 0.
	        int    ID         = bundle.getInt("CHILD_ID");
	        enfermedadId      = bundle.getInt("CHILD_ENFERMEDAD_ID");
	        // trae el nene o nena y lo setea dependiendo de ello en child
	        ChildBusiness business = new ChildBusiness(this);
	        child = business.Read(ID);
	        
	        // If the child cannot be read, no layout is set and lista stays null; onResume then
	        // lists nothing.
	        if (child != null) {
		        if (child.Ninio) {
		            setContentView(R.layout.sintomas_nene);
		        } else {
		            setContentView(R.layout.sintomas_nene);
		        }
		        super.onCreate(savedInstanceState, this, R.sintomasIds.LayoutPrincipal);
		        ImageView imageView = (ImageView) this.findViewById(R.sintomasIds.image);
		        
		        imageView.setImageBitmap(child.getFoto3a1(this));
		        
		        buttonAdd = (Button) this.findViewById(R.sintomasIds.btnAdd);
		
		        // Opens the insert form for this child and illness. No result is read here: the
		        // new symptom shows because onResume reloads the list on return.
		        buttonAdd.setOnClickListener(new View.OnClickListener() {
		            
		            @Override
		            public void onClick(View v) {
		
		                Intent intent = new Intent(SintomasList.this, abmEnfermedadSintoma.class);
		                intent.putExtra("MODE", BundleKeys.MODEINSERT);
		                intent.putExtra("CHILD_ID", child.ChildID);
		                intent.putExtra("CHILD_ENFERMEDAD_ID", enfermedadId);
		                startActivityForResult(intent, 0);
		            }
		        });
		
		        // onResume relies on this being set whenever child is non-null.
		        lista = (ListView) this.findViewById(R.sintomasIds.lista);
		        
	        }
    	}
        catch (Exception e) {
        	
            Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
            
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // With the child not found no layout was set, and there is nothing to list.
        if (child == null) return;
        
        EnfermedadSintomaBusiness sintomaBusiness = new EnfermedadSintomaBusiness(this);
		try {
			// Read again on every resume, so rows added, edited or removed in the screens opened
			// from here appear without a result handler.
			enfermedadSintomas = sintomaBusiness.getListByChildEnfermedadID(enfermedadId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Si la lista no esta vacia
		if (!enfermedadSintomas.isEmpty()) {
			this.loadLista();

			lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view,
						int position, long id) {
					showActivity(position);
				}
			});

			// getView makes the rows non-focusable while the list itself stays clickable, so a tap
			// reaches the item listener instead of being taken by the row.
			lista.setItemsCanFocus(false);
			lista.setFocusable(true);
			lista.setClickable(true);
		} else {
			// Clears rows left from an earlier resume, for example when the last symptom was
			// removed.
			lista.setAdapter(null);
		}
    }
    
    private void showActivity(int position) {

        // position comes from the list view and indexes enfermedadSintomas, the same list the
        // adapter was built on.
        EnfermedadSintoma item = enfermedadSintomas.get(position);
        Intent intent = new Intent(this, SintomaActivity.class);
        intent.putExtra("SINTOMA_ID", item.EnfermedadSintomaID);
        intent.putExtra("CHILD_ENFERMEDAD_ID", enfermedadId);
        intent.putExtra("CHILD_ID", child.ChildID);
        startActivity(intent);
    }
    
    private void loadLista() {

        try {
            int lay;
            // The row layout follows the child's Ninio flag: the nene layout when true, the nena
            // layout otherwise.
            if (child.Ninio) {
                lay = R.layout.itemenfermedad_nene;
            } else {
                lay = R.layout.itemenfermedad_nena;
            }
            // A new adapter is made on each resume, built on the freshly loaded list.
            adapterAdaptador = new Adaptador(this, enfermedadSintomas, lay);
            lista.setAdapter(adapterAdaptador);
        } catch (Exception e) {
            Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: loadLista().", "OK", R.drawable.error);
        }
    }
    
    /**
     * Fills each row with the symptom name and its date, formatted by
     * DataBaseMethods.DatetoDateString.
     */
    class Adaptador extends ArrayAdapter<EnfermedadSintoma> {

        Activity context;
        int layout;
        private BaseList<EnfermedadSintoma> items;

        public Adaptador(Activity context, BaseList<EnfermedadSintoma> items, int layout) {
            super(context, layout, items);
            this.context = context;
            this.layout = layout;
            this.items = items;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View   view     = convertView;
            LayoutInflater inflater;
            
            try {
                // Reuses the recycled row when the list provides one and inflates the row layout
                // only otherwise. Inflating with a null parent ignores the layout's own root
                // layout parameters.
                if (view == null) {
                    inflater = context.getLayoutInflater();
                    view = inflater.inflate(layout, null);
                }
                EnfermedadSintoma item = items.get(position);
                TextView          txtTitulo   = (TextView) view.findViewById(R.item_enfermedadIds.txtTitulo);
                TextView          txtSubTitulo = (TextView) view.findViewById(R.item_enfermedadIds.txtFecha);

                txtTitulo.setText(item.Nombre);

                txtSubTitulo.setText(DataBaseMethods.DatetoDateString(item.Fecha));

                // Keeps the row from taking focus and clicks, so the ListView's item listener gets
                // them.
                view.setFocusable(false);
                view.setClickable(false);
            }
            catch (Exception e) {
                // On error the row is still returned, possibly unfilled, so the list keeps
                // drawing.
                Messaging.Show(SintomasList.this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: GetView().", "OK", R.drawable.error);
            }
            return view;
        }
    }
}
