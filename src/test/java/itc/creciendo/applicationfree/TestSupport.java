package itc.creciendo.applicationfree;

import android.app.Activity;

import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the screen tests.
 */
public class TestSupport {

	/**
	 * Waits for abmBaseActivity.SaveData's thread, running its report on the main looper, until the
	 * form finishes (or five seconds pass, as when the save failed).
	 */
	public static void awaitSaved(Activity form) throws InterruptedException {
		for (int i = 0; i < 500 && !form.isFinishing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}
}
