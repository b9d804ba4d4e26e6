/*
 * Builds a clickable row for one measurement. It shows the child's age at the measurement date as
 * the title, then the date, a photo, and height, weight and head circumference each with its
 * stored unit. It looks up the owning child to compute that age, and it passes the MedidaID to a
 * registered IOnItemClick on tap.
 */
package itc.creciendo.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.business.ChildBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.text.ParseException;

public class ItemMedida extends RelativeLayout {

    TextView txtContent;
    TextView txtTitle;
    TextView txtFecha;
    private TextView txtAltura;
    private TextView txtPeso;
    private TextView txtCraneo;
    LinearLayout item;
    ListView lstOpciones;
    IOnItemClick ionItemClick = null;
    private ImageView img;
    Medida medida = null;

    private Child child;

    public ItemMedida(Context context, Medida medida) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.itemmedida, this);

        this.medida = medida;

        item = (LinearLayout) view.findViewById(R.item_medidaIds.Item);
        txtTitle	    = (TextView) view.findViewById(R.item_medidaIds.txtTitulo);
        txtFecha	    = (TextView) view.findViewById(R.item_medidaIds.txtFecha);
        txtAltura 	= (TextView) view.findViewById(R.item_medidaIds.txtAltura);
        txtPeso 	    = (TextView) view.findViewById(R.item_medidaIds.txtPeso);
        txtCraneo 	= (TextView) view.findViewById(R.item_medidaIds.txtCraneo);

        // Searched on this rather than view; inflate with a root returns that root, so both find
        // the same child views.
        img = (ImageView) findViewById(R.item_medidaIds.Image);


        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Click();
            }
        });

        //Obtengo el chico que pertenece a la medida
        ChildBusiness childBusiness = new ChildBusiness(context);
        // One ChildBusiness read per row, used here only for the birth date; each ItemMedida built
        // repeats it.
        child = childBusiness.Read(medida.ChildID);

        // Age is measured from birth to the measurement's own date, not to today, so an old entry
        // keeps the age the child had then.
        String edad = Functions.calcularEdad(context, child.FechaNac, medida.Fecha);

        txtTitle.setText(edad);

        try {
            txtFecha.setText(DataBaseMethods.DatetoDateString(medida.Fecha));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        img.setImageBitmap(medida.getFoto(getContext()));


        // Each value is shown as its number, a space, then its stored unit text, with no
        // conversion; the weight chart instead converts weights to kg.
        txtAltura.setText(context.getResources().getString(R.string.TITLE_ALTURA) + ": " + String.valueOf(medida.Altura) + " " + medida.AlturaUM);
        txtPeso.setText(context.getResources().getString(R.string.TITLE_PESO) + ": " + String.valueOf(medida.Peso) + " " + medida.PesoUM);
        txtCraneo.setText(context.getResources().getString(R.string.TITLE_MEDIDA_CRANEO) + ": " + String.valueOf(medida.PerimetroCraneal) + " " + medida.PerimetroCranealUM);

    }

    public void setOnItemClickListener(IOnItemClick value)
    {
        ionItemClick = value;
    }

    public void Click()
    {
        // ionItemClick starts null, so a listener has to be set before the row is tapped.
        ionItemClick.onItemClick(medida.MedidaID);
    }





}
