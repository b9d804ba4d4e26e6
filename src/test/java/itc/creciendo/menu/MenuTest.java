package itc.creciendo.menu;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import itc.creciendo.applicationfree.AboutActivity;
import itc.creciendo.applicationfree.MainApplication;
import itc.creciendo.applicationfree.R;
import itc.creciendo.applicationfree.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The header's menu icon opens the slide-out menu, whose items open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Taps the header icon of a screen and opens the menu it starts. */
	private static MenuActivity openMenu(Activity screen) {
		return start(MenuActivity.class, click(screen, R.headerIds.imgMenu));
	}

	/** Taps a menu row; the menu closes and the started screen is returned. */
	private static Intent tap(MenuActivity menu, int position) {
		ListView lista = (ListView) menu.findViewById(R.menu_fragmentIds.lista);
		// The menu has five rows; row 0 opens the main screen and row 4 opens About.
		assertEquals(5, lista.getAdapter().getCount());
		// The row's view comes from the adapter, and its id is passed as the position.
		lista.performItemClick(lista.getAdapter().getView(position, null, lista), position, position);
		assertTrue(menu.isFinishing());
		// Returns the intent the menu started, which Robolectric recorded instead of launching.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void theHeaderIconOpensTheMenuAndItsHomeAndAboutItemsOpenTheirScreens() throws Exception {
		Activity home = StartApp.launch();

		MenuActivity menu = openMenu(home);
		ListView lista = (ListView) menu.findViewById(R.menu_fragmentIds.lista);
		// Row 0 shows the first entry of options_menu.
		assertEquals(menu.getResources().getStringArray(R.array.options_menu)[0], text(lista.getAdapter().getView(0, null, lista), R.listmenuIds.txtName));
		assertEquals(MainApplication.class.getName(), tap(menu, 0).getComponent().getClassName());

		// The menu is opened again because the tap at row 0 finished the previous one.
		Intent about = tap(openMenu(home), 4);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity screen = start(AboutActivity.class, about);
		assertEquals("Creciendo", text(screen, R.id.textView1));
		assertEquals("v1.1", text(screen, R.id.textView6));

		// About has the header too, so the menu opens from there as well.
		openMenu(screen);
	}
}
