package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric: `mvn -q test -Dtest=StartApp`. It launches the manifest's
 * launcher activity, lets the 5-second splash pass and prints the screen it reached and the
 * children that screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Launches the launcher activity as the home screen would, passes the splash and follows the
	 * screen it opens.
	 */
	public static Activity launch() throws Exception {
		// Limiting the intent to this package resolves this app's launcher activity and no other.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// setup() runs create, start and resume, as a real launch would.
		Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		// The splash starts the next screen only after 5 seconds. Idling the main looper advances
		// the clock that far.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// If the splash started nothing, it is the screen that was reached.
		if (next == null)
			return splash;
		// Building from the captured intent keeps the extras the splash passed.
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	/** The names on the home screen's child tiles. */
	public static List<String> children(Activity home) {
		List<String> names = new ArrayList<String>();
		LinearLayout list = (LinearLayout) home.findViewById(R.mainIds.LayoutList);
		// A screen without the tile layout gives an empty list instead of failing.
		for (int i = 0; list != null && i < list.getChildCount(); i++)
			names.add(text(list.getChildAt(i), R.item_neneIds.txtNombre).trim());
		return names;
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch();
		List<String> names = children(screen);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		System.out.println("Children (" + names.size() + "): " + (names.isEmpty() ? "none yet; tap "
				+ screen.getString(R.string.ADD_CHILD) : String.join(", ", names)));
	}
}
