package itc.creciendo.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;

/**
 * Controla el separador de las secciones en el listmain
 *
 */
public class ListViewSeparator extends LinearLayout {

    //#region Atributos de la clase

    TextView txtMes;
    TextView txtCount;

    //#endregion

    //#region Métodos

    /**
     * Crea un separador de listview con la fecha "date" y la cantidad "count"
     * @param context Contexto de la aplicación
     * @param date Fecha del separador
     * @param count Cantidad a mostrar en el separador
     */
    public ListViewSeparator(Context context, String date, String count) {
        // Both texts are shown as given, with no formatting; count is a String, so the caller
        // formats the number.
        super(context);
        //Inflate la vista
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.listview_separator, this);

        txtMes = (TextView)view.findViewById(R.listviewSeparatorIds.txtMes);
        txtCount = (TextView)view.findViewById(R.listviewSeparatorIds.txtCount);

        //Asignar el valor
        txtMes.setText(date);
        txtCount.setText(count);
    }

    //#endregion
}
