/*
 * Builds a clickable row for one symptom entry with its name, date and time, and notes. It passes
 * the entry's EnfermedadSintomaID to a registered IOnItemClick on tap.
 */
package itc.creciendo.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

public class ItemEnfermedadSintoma extends RelativeLayout {


    TextView txtTitle;
    TextView txtContent;
    TextView txtFecha;
    LinearLayout item;
    ListView lstOpciones;
    IOnItemClick ionItemClick = null;

    /**
     * Holds the record shown; it is public, and Click reads its ID from it.
     */
    public EnfermedadSintoma enfermedadSintoma = null;

    public ItemEnfermedadSintoma(Context context, EnfermedadSintoma enfermedadSintoma) {

        super(context);

        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = layoutInflater.inflate(R.layout.itemsintoma, this);

        this.enfermedadSintoma = enfermedadSintoma;
        item = (LinearLayout) view.findViewById(R.item_sintomaIds.Item);
        txtTitle 	    = (TextView) view.findViewById(R.item_sintomaIds.txtTitulo);
        // Unlike the illness row, the notes view here comes from the inflated layout.
        txtContent 	 = (TextView) view.findViewById(R.item_sintomaIds.txtContent);
        txtFecha	     = (TextView) view.findViewById(R.item_sintomaIds.txtFecha);

        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Click();
            }
        });

        txtTitle.setText(enfermedadSintoma.Nombre);

        try
        {
            // The date string and Hora are joined by one space; Hora is appended as stored, with
            // no formatting.
            String periodo ="";
             periodo += DataBaseMethods.DatetoDateString(enfermedadSintoma.Fecha) + " ";
             periodo += enfermedadSintoma.Hora;
            txtFecha.setText(periodo);
        }
        catch (ParseException e)
        {
            // On a parse failure neither date nor time is shown, since setText is only reached
            // after both parts are built.
            e.printStackTrace();
        }

        txtContent.setText(enfermedadSintoma.Observaciones);

    }

    public void setOnItemClickListener(IOnItemClick value)
    {
        ionItemClick = value;
    }

    public void Click()
    {
        // Requires setOnItemClickListener to have been called, as ionItemClick starts null.
        ionItemClick.onItemClick(enfermedadSintoma.EnfermedadSintomaID);
    }




}
