/*
 * Stand-in for the slide-out menu library, which no registry here serves: only the members the
 * app calls. prepare keeps a picture of the calling screen for the menu to slide aside.
 */
package com.telveto.android.slideout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SlideoutActivity {

	static Bitmap sCover;
	static int sWidth;

	/**
	 * Keeps a picture of the view viewId of the calling screen, of which width pixels stay in sight
	 * beside the menu.
	 */
	public static void prepare(Activity activity, int viewId, int width) {
		View view = activity.findViewById(viewId);
		sWidth = width;
		sCover = null;
		if (view == null || view.getWidth() == 0 || view.getHeight() == 0)
			return;
		sCover = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(sCover));
	}
}
