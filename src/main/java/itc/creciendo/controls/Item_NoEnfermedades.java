package itc.creciendo.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import itc.creciendo.applicationfree.R;

/**
 * Row of an empty list of illnesses; its button notifies the listener with 0 instead of a record
 * ID.
 */
public class Item_NoEnfermedades extends RelativeLayout {

    //#region Atributos de la clase

    IOnItemClick ionItemClick = null;
    private LinearLayout btnAdd;

    //#endregion

    //#region Métodos

    public Item_NoEnfermedades(Context context, boolean isNinio) {
        super(context);
        //Inflate.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // Chooses one of two layouts by isNinio; both must contain a view with id btnAdd of type
        // LinearLayout or the cast fails.
        if (isNinio) {
            view = inflater.inflate(R.layout.item_no_enfer_nene, this);
        } else {
            view = inflater.inflate(R.layout.item_no_enfer_nena, this);
        }

        btnAdd =(LinearLayout) view.findViewById(R.item_no_enfIds.btnAdd);

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {Click();}
        });
    }

    /**
     * Establece el evento que es llamado cuando se selecciona un item
     * @param listener
     */
    public void setOnItemClickListener(IOnItemClick listener) {
        this.ionItemClick = listener;
    }

    /**
     * Cuando se hace click en el botón de agregar,
     * se notifica al listener con el valor 0
     */
    public void Click(){
        // The value 0 tells the listener to add a new record, since no record exists; a listener
        // must be set first or this throws.
        ionItemClick.onItemClick(0);
    }

    //#endregion
}
