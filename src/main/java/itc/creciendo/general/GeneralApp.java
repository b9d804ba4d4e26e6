/*
 * Global mutable static state: display width and height plus current, drawableMale and
 * drawableFemale images, with no synchronization and values kept until overwritten.
 */
package itc.creciendo.general;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class GeneralApp {
	
	public static int DisplayWidth;
	public static int DisplayHeight;
	
	public static Bitmap currentBitmap;		
	public static  Drawable currentDrawable;
	 public static Drawable drawableMale;
	 public static Drawable drawableFemale;
	 
}
