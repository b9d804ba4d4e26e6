package itc.creciendo.dialogs;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Gives Messaging.Ask and Messaging.Input the user's answer, which a modal dialog cannot wait for
 * under Robolectric. Use with @Config(shadows = ShadowMessaging.class, instrumentedPackages =
 * "itc.creciendo.dialogs").
 */
@Implements(Messaging.class)
public class ShadowMessaging {
	/**
	 * The test sets these before the code asks. Every Ask overload returns answer whatever its
	 * buttons or texts.
	 */
	public static boolean answer;
	public static String input;

	@Implementation
	public static boolean Ask(Activity context, String Title, String Message, enumButtonsDialogsAsk Buttons, int icon) {
		return answer;
	}

	@Implementation
	public static boolean Ask(Activity context, String Title, String Message, int icon, String textButton1, String textButton2) {
		return answer;
	}

	@Implementation
	public static String Input(Activity context) {
		return input;
	}

	/**
	 * Robolectric runs the resetter between tests, so one test's answer cannot carry into the
	 * next.
	 */
	@Resetter
	public static void reset() {
		answer = false;
		input = null;
	}
}
