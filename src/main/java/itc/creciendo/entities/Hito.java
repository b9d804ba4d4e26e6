/*
 * Holds a record tied to a child and loads its photo, stored under "HITO" plus HitoID, either as
 * is, fitted by getAutoBitmap, or as a 64x48 thumbnail.
 */
package itc.creciendo.entities;

import android.content.Context;
import android.graphics.Bitmap;

import itc.creciendo.general.Functions;

import org.joda.time.DateTime;

	public class Hito extends CreciendoEntityBase {
	public Integer HitoID;
	public Integer ChildID;
	public String Nombre;
	public String Observaciones;
	public DateTime Fecha;

	public Bitmap getFoto64x48(Context context){
		Bitmap foto= Functions.readImageToExternalStorage(context, "HITO" + HitoID);
		// Scales to exactly 64 by 48 without filtering, so the aspect ratio is not kept; the
		// full-size source is then recycled and only the copy is returned.
		Bitmap foto64x48=Bitmap.createScaledBitmap(foto, 64, 48, false);
		foto.recycle();
		return foto64x48;
	}

	public Bitmap getFoto(Context context){
		return Functions.readImageToExternalStorage(context, "HITO" + HitoID);
	}

	/**
	 * The loaded bitmap is recycled after fitting, so only the fitted result reaches the caller.
	 */
	public Bitmap getAdjustFoto(Context context){
		Bitmap bitmap= Functions.readImageToExternalStorage(context, "HITO" + HitoID);
		Bitmap foto=Functions.getAutoBitmap(bitmap);
		bitmap.recycle();
		return foto;
	}

}
