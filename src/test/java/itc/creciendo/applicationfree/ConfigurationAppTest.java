/*
 * Checks the settings screen through its three list preferences: each list's summary shows the
 * entry for the stored value, with centimetres and kilograms when nothing is stored, and accepting
 * a change makes the screen finish and start itself again. The second test picks English in the
 * language dialog and then launches the app to see the main screen's add button in English.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings screen: language, length unit and weight unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAppTest {

	/**
	 * Looks the preference up by key and casts it, so a key whose preference is not a
	 * ListPreference fails here with ClassCastException.
	 */
	private static ListPreference list(ConfigurationApp screen, String key) {
		return (ListPreference) screen.findPreference(key);
	}

	@Test
	public void threeListsWhoseSummaryIsTheChosenEntry() {
		ConfigurationApp screen = start(ConfigurationApp.class);
		assertEquals("cm", list(screen, "unidades_medida").getSummary());
		assertEquals("kg", list(screen, "unidades_peso").getSummary());
		assertEquals("en", list(screen, "language").getEntryValues()[1]);

		// commit writes synchronously, so the screen started next reads these three values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("language", "en").putString("unidades_medida", "in").putString("unidades_peso", "lb").commit();
		// A new screen is started because the summaries are read when the screen is built, not
		// when preferences change later.
		screen = start(ConfigurationApp.class);
		assertEquals("English", list(screen, "language").getSummary());
		assertEquals("pulgadas", list(screen, "unidades_medida").getSummary());
		assertEquals("libras", list(screen, "unidades_peso").getSummary());

		ListPreference peso = list(screen, "unidades_peso");
		// Calling the listener directly mimics a user's pick; true means the change is accepted.
		assertTrue(peso.getOnPreferenceChangeListener().onPreferenceChange(peso, "kg"));
		assertTrue(screen.isFinishing());
		assertEquals(ConfigurationApp.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void englishChosenThenTheAppStartsInEnglish() throws Exception {
		ConfigurationApp screen = start(ConfigurationApp.class);
		// Position 0 of the preference list is the language list, and dialog item 1 is the "en"
		// value checked in the first test.
		screen.getListView().performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("en", list(screen, "language").getValue());
		assertEquals("Add child", text(StartApp.launch(), R.mainIds.AddButton));
	}
}
