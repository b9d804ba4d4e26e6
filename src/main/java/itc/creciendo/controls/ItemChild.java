/*
 * Builds a clickable card for one child from a layout chosen by sex, showing the photo and full
 * name. It reports the child's ID to a registered IOnItemClick when the card is tapped. A pre-draw
 * listener keeps the name's margins and text size proportional to the measured photo size.
 */
package itc.creciendo.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.Child;

public class ItemChild extends RelativeLayout {

    private TextView txtNombre;
    private RelativeLayout item;
    private ImageView image;
    Child child;
    public Bitmap foto;

    IOnItemClick ionItemClick = null;

    public ItemChild(final Context context, Child child) {
        super(context);

        View view = null;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Dependiendo del genero del nen se carga la vista
        if(child.Ninio)
            view = layoutInflater.inflate(R.layout.item_nene, this);
        else
            view = layoutInflater.inflate(R.layout.item_nena, this);

        this.child = child;
        // The item_nene and item_nena layouts are both searched with the same item_neneIds, so
        // both must contain these IDs.
        item = (RelativeLayout) view.findViewById(R.item_neneIds.item);
        image = (ImageView) view.findViewById(R.item_neneIds.image);
        txtNombre = (TextView) view.findViewById(R.item_neneIds.txtNombre);

        foto = child.getFoto(context);


        image.setImageBitmap(foto);

        txtNombre.setText(child.Nombre + " " + child.Apellido);

        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtNombre.getLayoutParams();
                // Margins scale from a 480 by 270 design: a photo measured at 960 by 540 gives
                // left 80 and bottom 84, and a text size of 36 dip; integer division rounds down.
                int left = image.getMeasuredWidth() * 40 / 480, bottom = image.getMeasuredHeight() * 42 / 270;
                // Set only when they change: setting them asks for another layout, and so another pre-draw.
                if (params.leftMargin != left || params.bottomMargin != bottom) {
                    params.setMargins(left, 0, 0, bottom);
                    txtNombre.setLayoutParams(params);
                }
                txtNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, image.getMeasuredHeight() * 18 / 270);
                // Returning true lets the current frame draw.
                return true;
            }
        });

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Click();
            }
        });

    }

    public void setOnItemClickListener(IOnItemClick value) {
        ionItemClick = value;
    }

    /**
     * ionItemClick starts null, so setOnItemClickListener has to be called before the card can be
     * clicked.
     */
    public void Click() {
        ionItemClick.onItemClick(child.ChildID);
    }

}
