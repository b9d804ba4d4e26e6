/*
 * Holds one child's record and builds display bitmaps from the photo stored under the child's ID.
 */
package itc.creciendo.entities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import itc.creciendo.general.Functions;

import org.joda.time.DateTime;

public class Child extends CreciendoEntityBase{
	public Integer ChildID;
	public String Nombre;
	public String Apellido;
	public DateTime FechaNac;
	public String ObraSocial;
	public String NroAfiliado;
	public String GrSanguineo;
	public String Dni;
	public String PathPicture;
	public boolean Ninio;

	public Bitmap getFoto(Context context){
		// The photo is looked up under the ID's decimal text, so ChildID 7 reads key "7".
		Bitmap foto = Functions.readImageToExternalStorage(context, String.valueOf(ChildID));
		return Functions.getAutoBitmap(foto);
	}

	public Bitmap getFoto3a1(Context context){
		String nombreCompleto = Nombre + " " + Apellido;
		Bitmap bitmap= Functions.readImageToExternalStorage(context, String.valueOf(ChildID));
		Bitmap bitmapSalida= Functions.getBitmap3a1(bitmap);

		// The source is recycled once getBitmap3a1 has produced its copy, so it must not be used
		// after this point.
		bitmap.recycle();

		float factor = context.getResources().getDisplayMetrics().density;
		// Draws the full name in white at x 15, 15 pixels above the bottom edge, with size 22
		// scaled by screen density; a density of 2 gives 44.
		Bitmap foto = Functions.WaterMark(bitmapSalida, nombreCompleto, 15, bitmapSalida.getHeight() -15, (int) (22 * factor), Color.rgb( 255 ,255 ,255));

		bitmapSalida.recycle();

		return foto;
	}

}
