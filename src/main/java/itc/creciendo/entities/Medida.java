/*
 * Holds one measurement record for a child, with three numeric values and their unit strings, and
 * loads its photo stored under "MEDIDA" plus MedidaID. For example, MedidaID 12 reads key
 * "MEDIDA12".
 */
package itc.creciendo.entities;

import android.content.Context;
import android.graphics.Bitmap;

import itc.creciendo.general.Functions;

import org.joda.time.DateTime;

public class Medida extends CreciendoEntityBase {
	public Integer MedidaID;
	public Integer ChildID;
	public Double Peso;
	public Double Altura;
	public Double PerimetroCraneal;
	public String PesoUM;
	public String AlturaUM;
	public String PerimetroCranealUM;
	public DateTime Fecha;
	public String Observaciones;

	public Bitmap getFoto64x48(Context context){
		Bitmap foto= Functions.readImageToExternalStorage(context, "MEDIDA" + MedidaID);
		// Scales to exactly 64 by 48 without filtering, ignoring aspect ratio, then recycles the
		// full-size source so only the thumbnail is kept.
		Bitmap foto64x48=Bitmap.createScaledBitmap(foto, 64, 48, false);
		foto.recycle();
		return foto64x48;
	}

	public Bitmap getFoto(Context context){
		return Functions.readImageToExternalStorage(context, "MEDIDA" + MedidaID);
	}

	/**
	 * Recycles the loaded bitmap after getAutoBitmap, so callers receive only the fitted result.
	 */
	public Bitmap getAdjustFoto(Context context){
		Bitmap bitmap= Functions.readImageToExternalStorage(context, "MEDIDA" + MedidaID);
		Bitmap foto=Functions.getAutoBitmap(bitmap);
		bitmap.recycle();
		return foto;
	}

}
