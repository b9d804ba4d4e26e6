/*
 * Builds a clickable row for one illness record with its name, start date and notes. It passes the
 * record's ChildEnfermedadID to a registered IOnItemClick on tap.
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
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

public class ItemEnfermedad extends RelativeLayout {

    TextView txtContent;
    TextView txtTitle;
    TextView txtFecha;
    LinearLayout item;
    ListView lstOpciones;
    IOnItemClick ionItemClick = null;

    public ItemEnfermedad(Context context, ChildEnfermedad childEnfermedad) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.itemenfermedad_nene, this);

        // Kept in the public field declared at the end of the class; Click reads its ID from
        // there.
        this.childEnfermedad = childEnfermedad;
        item = (LinearLayout) view.findViewById(R.item_enfermedadIds.Item);
        txtTitle	= (TextView) view.findViewById(R.item_enfermedadIds.txtTitulo);
        txtFecha	= (TextView) view.findViewById(R.item_enfermedadIds.txtFecha);
        // The illness row layout has no notes view, so the notes get one of their own.
        txtContent = new TextView(context);
        // Added last, so the notes appear after the views already in the inflated row.
        item.addView(txtContent);

        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Click();
            }
        });

        txtTitle.setText(childEnfermedad.EnfermedadNombre);

        try
        {
            // If the date can't be parsed, the stack trace is printed and txtFecha keeps whatever
            // the layout gave it; the rest of the row is still built.
            txtFecha.setText(DataBaseMethods.DatetoDateString(childEnfermedad.FechaInicio));
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        txtContent.setText(childEnfermedad.Observaciones);

    }

    public void setOnItemClickListener(IOnItemClick value)
    {
        ionItemClick = value;
    }

    public void Click()
    {
        // Needs setOnItemClickListener first, since ionItemClick starts null and is called without
        // a check.
        ionItemClick.onItemClick(childEnfermedad.ChildEnfermedadID);
    }

    public ChildEnfermedad childEnfermedad = null;

}
