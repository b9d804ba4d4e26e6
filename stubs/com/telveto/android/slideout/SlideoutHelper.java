/*
 * Stand-in for the slide-out menu library, which no registry here serves: only the members the
 * app calls. It lays the menu activity out as the layout slideout, the menu in
 * slideout_placeholder and the picture of the previous screen in slidedout_cover.
 */
package com.telveto.android.slideout;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SlideoutHelper {

	private final Activity mActivity;
	private ImageView mCover;

	public SlideoutHelper(Activity activity) {
		mActivity = activity;
	}

	public void activate() {
		mActivity.setContentView(R.layout.slideout);
		mCover = (ImageView) mActivity.findViewById(R.id.slidedout_cover);
		mCover.setImageBitmap(SlideoutActivity.sCover);
		mCover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				close();
			}
		});
	}

	/**
	 * Slides the picture of the previous screen to the right, leaving its last pixels in sight.
	 */
	public void open() {
		int screen = mActivity.getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
		params.leftMargin = Math.max(0, screen - SlideoutActivity.sWidth);
		params.rightMargin = -params.leftMargin;
		mCover.setLayoutParams(params);
	}

	public void close() {
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}
}
