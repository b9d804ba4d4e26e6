/*
 * Checks start-up under Robolectric. The splash must hand over to MainApplication at exactly 5
 * seconds, and the home screen must list the saved children. The database must report version 2,
 * the default cm and kg unit preferences must be set, and the home screen must ask for a rating on
 * every third resume until the user accepts. The tests read these through the shadow activity and
 * looper, a raw query on the Version table, and the default SharedPreferences.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import itc.creciendo.SQLLiteConnection.SqlLiteConnection;
import itc.creciendo.general.ApplicationInfo;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the splash, default settings, the database migrated, the home list and its rating
 * prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Reads VersionCode from the first row of the Version table. The table needs a row, since
	 * getInt follows moveToFirst without checking it.
	 */
	private static int databaseVersion(Activity activity) {
		SqlLiteConnection connection = new SqlLiteConnection(activity, true);
		connection.Open();
		Cursor cursor = connection.ExecuteReader("SELECT VersionCode FROM Version;");
		cursor.moveToFirst();
		int version = cursor.getInt(0);
		cursor.close();
		connection.Close();
		return version;
	}

	@Test
	public void splashLandsOnTheHomeListOfChildrenWithTheDatabaseMigrated() throws Exception {
		// The children are saved before the splash runs, so the home list has names to show.
		Activity before = host();
		child(before, "Ana", false, new DateTime(2020, 5, 7, 0, 0));
		child(before, "Luis", true, new DateTime(2020, 5, 7, 0, 0));

		SplashActivity splash = start(SplashActivity.class);
		// At 4900 ms nothing has been started yet, and 100 ms later MainApplication has.
		// peekNextStartedActivity leaves the intent queued.
		ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(MainApplication.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A fresh launch through the manifest's launcher activity, followed to the screen it
		// opens.
		Activity home = StartApp.launch();
		assertTrue(home instanceof MainApplication);
		assertEquals(Arrays.asList("Ana", "Luis"), StartApp.children(home));
		assertEquals(2, databaseVersion(home));
		assertEquals(2, ApplicationInfo.VersionCode);
		assertEquals("1.1", ApplicationInfo.VersionName);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(home);
		assertEquals("cm", pref.getString("unidades_medida", ""));
		assertEquals("kg", pref.getString("unidades_peso", ""));
	}

	@Test
	public void theHomeScreenAsksForARatingOnEveryThirdReturnUntilRated() {
		// setup() runs create, start and resume, which counts as the first visit.
		ActivityController<MainApplication> home = Robolectric.buildActivity(MainApplication.class).setup();
		home.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The third resume shows the rating dialog.
		home.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// No: the counter starts again, so the next two returns stay quiet.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		// reset() clears the latest dialog, so the null checks that follow see only dialogs shown
		// after it.
		ShadowAlertDialog.reset();
		home.pause().resume();
		home.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Yes: rated, never asked again.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
		// Four more resumes span more than one three-resume cycle, so no prompt proves the rating
		// stopped them.
		for (int i = 0; i < 4; i++)
			home.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(home.get().isFinishing());
	}
}
