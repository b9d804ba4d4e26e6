/*
 * Builds a clickable row for one medication of an illness, showing its name, the span from first
 * to last dose, and the dose interval in hours. It passes the record's EnfermedadMedicacionID to a
 * registered IOnItemClick on tap.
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
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

public class ItemEnfermedadMedicacion extends RelativeLayout {

    TextView txtContent;
    TextView txtTitle;
    TextView txtFecha;
    LinearLayout item;
    ListView lstOpciones;
    IOnItemClick ionItemClick = null;

    public ItemEnfermedadMedicacion(Context context, EnfermedadMedicacion enfermedadMedicacion) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.itemenfermedadmedicacion, this);

        this.enfermedadMedicacion = enfermedadMedicacion;
        item = (LinearLayout) view.findViewById(R.item_enfermedadmedicacionIds.Item);
        txtTitle	= (TextView) view.findViewById(R.item_enfermedadmedicacionIds.txtTitulo);
        txtFecha	= (TextView) view.findViewById(R.item_enfermedadmedicacionIds.txtFecha);
        // In this layout the content view is the frequency field.
        txtContent	= (TextView) view.findViewById(R.item_enfermedadmedicacionIds.txtfrecuencia);

        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Click();
            }
        });

        txtTitle.setText(enfermedadMedicacion.MedicacionNombre);

        // The text is built in full before setText, so if either date fails to parse, txtFecha is
        // left unchanged rather than half filled.
        try {
            String periodo = "";
            periodo += context.getResources().getString(R.string.FROM) + " ";
            periodo += DataBaseMethods.DatetoDateString(enfermedadMedicacion.PrimeraTomaFecha) + " ";
            periodo += context.getResources().getString(R.string.TO) + " ";
            // The result reads the FROM text, first date, TO text and last date, each followed by
            // a space, so it ends in a trailing space.
            periodo += DataBaseMethods.DatetoDateString(enfermedadMedicacion.UltimaTomaFecha) + " ";
            txtFecha.setText(periodo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For a Frecuencia of 8 this shows the FRECUENCIA_CADA text, 8, then the HOURS text,
        // separated by single spaces.
        txtContent.setText(context.getResources().getString(R.string.FRECUENCIA_CADA) + " " +  enfermedadMedicacion.Frecuencia + " " + context.getResources().getString(R.string.HOURS));

    }

    public void setOnItemClickListener(IOnItemClick value)
    {
        ionItemClick = value;
    }

    public void Click()
    {
        // ionItemClick starts null, so a listener must be set before a tap.
        ionItemClick.onItemClick(enfermedadMedicacion.EnfermedadMedicacionID);
    }

    public EnfermedadMedicacion enfermedadMedicacion = null;

}
