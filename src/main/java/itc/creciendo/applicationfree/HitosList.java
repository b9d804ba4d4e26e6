/*
 * Lists the milestones (Hito records) of one child, whose id arrives in the CHILD_ID extra.
 * onCreate loads the child, picks a boy or girl layout from Ninio and wires the add button.
 * onResume reloads that child's milestones through HitoBusiness each time the screen comes back
 * and binds them to the ListView through the inner Adaptador. Tapping a row opens HitoActivity for
 * that milestone. The add button opens abmHito in insert mode only while freeRestriction allows
 * it.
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
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.dialogs.enumButtonsDialogsShow;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Hito;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.BundleKeys;
import itc.creciendo.general.DataBaseMethods;

public class HitosList extends ComunActivity {

    private Button buttonAdd;
    private Adaptador adapterAdaptador;
    private Activity myActivity;

    private ListView lista;
    private Child child = null;
    /**
     * Shared by the adapter and showActivity, so a row position maps straight to the milestone at
     * the same index; reassigned on each onResume.
     */
    private BaseList<Hito> hitos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so the screen is created even when its record is missing.
        super.onCreate(savedInstanceState);
        try {
            myActivity = this;
            Bundle b = getIntent().getExtras();
            // Bundle.getInt returns 0 when the key is absent; a missing extras Bundle throws here
            // and ends in the error dialog below.
            int ID = b.getInt("CHILD_ID");
            final ChildBusiness business = new ChildBusiness(this);
            child = business.Read(ID);
            // When no child matches, no layout is set and lista stays null; onResume then lists
            // nothing.
            if (child != null) {
                if (child.Ninio)
                    setContentView(R.layout.hitos_nene);
                else
                    setContentView(R.layout.hitos_nena);
                // Called after setContentView, passing the root id of the layout that was just
                // set.
                super.onCreate(savedInstanceState, this, R.hitosIds.LayoutPrincipal);
                ImageView imageView = (ImageView) findViewById(R.hitosIds.image);
                imageView.setImageBitmap(child.getFoto3a1(this));

                buttonAdd = (Button) findViewById(R.hitosIds.btnAdd);
                buttonAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With the limit reached, a warning dialog is shown instead of opening the
                        // insert screen.
                        if(freeRestriction()) {
                        Intent intent = new Intent(HitosList.this, abmHito.class);
                        intent.putExtra("MODE", BundleKeys.MODEINSERT);
                        intent.putExtra("CHILD_ID", child.ChildID);
                        // The new milestone appears because onResume reloads the list when this
                        // screen returns to the foreground.
                        startActivityForResult(intent, 0);
                        } else {
                            Messaging.Show(myActivity, getString(R.string.title_alertdialogs), getString(R.string.MSG_VERSION_FREE), enumButtonsDialogsShow.OK, R.drawable.warning);
                        }
                    }
                });
                lista = (ListView) findViewById(R.hitosIds.lista);
            }
        } catch (Exception e) {
            Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the child not found no layout was set, and there is nothing to list.
        if (child == null) return;
        HitoBusiness hitoBusiness = new HitoBusiness(this);
        try {
            hitos = hitoBusiness.GetListByChild(child.ChildID);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // An empty result clears the adapter so rows from an earlier load do not stay on screen.
        if (!hitos.isEmpty()) {
            loadLista();
        } else {
            lista.setAdapter(null);
        }

        // Set again on each resume, replacing the previous listener; getView makes rows
        // non-clickable so taps reach this listener.
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showActivity(position);
            }
        });

        lista.setItemsCanFocus(false);
        lista.setFocusable(true);
        lista.setClickable(true);
    }

    private void showActivity(int position) {
        // position comes from the ListView and indexes the same hitos list the current adapter was
        // built from.
        Hito hito = hitos.get(position);
        Intent intent = new Intent(this, HitoActivity.class);
        intent.putExtra("HITO_ID", hito.HitoID);
        intent.putExtra("CHILD_ID", hito.ChildID);
        startActivity(intent);
    }

    private void loadLista() {

        try {

            int lay = child.Ninio ? R.layout.itemfoto_nene : R.layout.itemfoto_nene;

            // A new adapter is built on each load so it wraps the list fetched in this onResume.
            adapterAdaptador = new Adaptador(this, hitos, lay);
            lista.setAdapter(adapterAdaptador);

        } catch (Exception e) {
            Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: loadLista().", "OK", R.drawable.error);
        }
    }

    /**
     * Renders each milestone as a row with its name, its date formatted by DataBaseMethods and a
     * small photo.
     */
    class Adaptador extends ArrayAdapter<Hito> {
        Activity context;
        int layout;
        private BaseList<Hito> items;

        public Adaptador(Activity context, BaseList<Hito> items, int layout) {

            super(context, layout, items);
            this.context = context;
            this.layout = layout;
            this.items = items;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            try {
                // A non-null convertView is a recycled row and is refilled; only when it is null
                // is a new row inflated from the chosen layout.
                if (view == null) {
                    LayoutInflater inflater = context.getLayoutInflater();
                    view = inflater.inflate(layout, null);
                }

                Hito item = items.get(position);

                ImageView image = (ImageView) view.findViewById(R.itemfotoIds.image);
                TextView txtTitulo = (TextView) view.findViewById(R.itemfotoIds.txtTitle);
                TextView txtSubTitulo = (TextView) view.findViewById(R.itemfotoIds.txtSubTitle);
                txtTitulo.setText(item.Nombre);
                txtSubTitulo.setText(DataBaseMethods.DatetoDateString(item.Fecha));
                image.setImageBitmap(item.getFoto64x48(HitosList.this));

                // Leaving the row non-focusable and non-clickable lets the ListView take the tap
                // and fire its OnItemClickListener.
                view.setFocusable(false);
                view.setClickable(false);

            } catch (Exception e) {
                // getClass() here is the adapter's class, so the dialog reports Adaptador rather
                // than HitosList.
                Messaging.Show(HitosList.this, "Error", "Error: " + e.getMessage() + "\n Class: " + getClass().getSimpleName() + "\n Method: GetView().", "OK", R.drawable.error);
            }

            return (view);
        }
    }

    /**
     * Counts milestones across every stored child, not only this one. Example: two children with 1
     * and 2 milestones give 3, which is more than 2, so it returns false and adding is blocked;
     * with 1 and 1 the total is 2 and adding is allowed. Either reflection exception also yields
     * false.
     */
    private boolean freeRestriction() {
        HitoBusiness hitosBiz = new HitoBusiness(this);
        ChildBusiness ChildBiz = new ChildBusiness(this);
        BaseList<Hito> hitos = new BaseList<Hito>();
        try {
            BaseList<Child> childs = ChildBiz.GetList(null, null);
            for (Child child: childs) {
                hitos.addAll(hitosBiz.GetListByChild(child.ChildID));
            }
            if (hitos.size() > 2) return false;
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

}
