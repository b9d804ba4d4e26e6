package itc.creciendo.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.telveto.android.slideout.R;
import com.telveto.android.slideout.SlideoutHelper;

/**
 * The app menu that every screen's header icon opens: MenuFragment beside the picture of the
 * screen it came from.
 */
public class MenuActivity extends FragmentActivity {

	private SlideoutHelper mSlideoutHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlideoutHelper = new SlideoutHelper(this);
		// The helper is activated before the menu fragment is placed in slideout_placeholder, and
		// opened only once that transaction is committed.
		mSlideoutHelper.activate();
		getSupportFragmentManager().beginTransaction().add(R.id.slideout_placeholder, new MenuFragment(), "menu").commit();
		mSlideoutHelper.open();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the slide-out instead of the default finish; returning true keeps the key
		// from reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mSlideoutHelper.close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public SlideoutHelper getSlideoutHelper() {
		return mSlideoutHelper;
	}
}
