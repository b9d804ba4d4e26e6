/*
 * Holds the title, icon and launch intent for one crop choice.
 */
package itc.creciendo.cropimages;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;

}
