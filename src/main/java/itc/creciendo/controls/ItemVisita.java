package itc.creciendo.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.DataBaseMethods;

import java.text.ParseException;

/**
 * Permite mostrar una línea del listview de lista de visitas.
 * Al seleccionar el ítem se notifica el ID de la visita
 *
 */
public class ItemVisita extends RelativeLayout {

    //#region Atributos de la clase

    public VisitaMedico visitaMedico ;

    LinearLayout item;
    TextView txtTitle;
    TextView txtContent;
    TextView txtFecha;

    ListView lstOpciones;
    IOnItemClick ionItemClick = null;

    //#endregion

    //#region Métodos

    /**
     *
     * @param context Contexto de la aplicación
     * @param visitaMedico Visita médica a mostrar en línea.
     */
    public ItemVisita(Context context, VisitaMedico visitaMedico) {
        super(context);
        //Inflate.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to the control, so view is this
        // RelativeLayout and the finds below search its children.
        View view = inflater.inflate(R.layout.itemvisita, this);


        this.visitaMedico = visitaMedico;
        item = (LinearLayout)view.findViewById(R.itemvisitaIds.Item);

        txtTitle = (TextView)view.findViewById(R.itemvisitaIds.txtTitulo);
        txtContent = (TextView)view.findViewById(R.itemvisitaIds.txtContent);
        txtFecha = (TextView)view.findViewById(R.itemvisitaIds.txtFecha);


        //Establecemos los eventos click de cada línea
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {Click();}
        });


        //Definir el nombre y la especialidad
        txtTitle.setText(visitaMedico.Nombre + " - " + visitaMedico.Especialidad);

        //Definir fecha
        try {
            // Date and time are joined with a single space; if the date cannot be parsed, the date
            // text is left as the layout defines it.
            String fecha = "";
            fecha += DataBaseMethods.DatetoDateString(visitaMedico.Fecha)+ " ";
            fecha += visitaMedico.Hora;
            txtFecha.setText(fecha);
        } catch (ParseException e) {
            // A parse failure is only logged, so the row still shows title and observations.
            e.printStackTrace();
        }



        //Observación
        txtContent.setText(visitaMedico.Observaciones);

    }

    /**
     * Establece el evento que es llamado cuando se selecciona un item
     * @param listener
     */
    public void setOnItemClickListener(IOnItemClick listener) {
        this.ionItemClick = listener;
    }

    /**
     * Cuando se hace click en un ítem de visita del listview,
     * se notifica el ID de la visita seleccionada
     */
    public void Click(){
        // Throws NullPointerException if no listener was set before the first tap.
        ionItemClick.onItemClick(visitaMedico.VisitaMedicoID);
    }

    //#endregion

}
