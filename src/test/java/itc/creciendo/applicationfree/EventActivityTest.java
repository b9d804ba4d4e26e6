/*
 * Drives the events calendar the way a user reaches it: from a child's visits list through the
 * header menu to the Events item. Visits and vaccines are placed today, yesterday, next month and
 * the month after for two children, and the test checks the month title and rows as the back and
 * next buttons move. Rows are compared as "title|patient|extra" strings built by rows().
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.entities.Child;
import itc.creciendo.menu.MenuActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The events calendar, opened from the menu: this month's visits and pending vaccines from today
 * on, over all children, a month at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

	/** Each row as "title|patient|extra". */
	private static List<String> rows(EventActivity events) {
		ListView lista = (ListView) events.findViewById(R.eventsIds.lista);
		ListAdapter adapter = lista.getAdapter();
		List<String> rows = new ArrayList<String>();
		// A missing adapter is read as a month with no rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, lista);
			rows.add(text(row, R.item_evento_Ids.txtTitulo) + "|" + text(row, R.item_evento_Ids.txtPaciente) + "|" + text(row, R.item_evento_Ids.txtExtra));
		}
		return rows;
	}

	@Test
	public void showsThisMonthFromTodayOnAndMovesByMonthsNeverBeforeThisOne() {
		Activity activity = host();
		// Midnight today, so the events dated today sit at the start of the day.
		DateTime today = new DateTime().withTimeAtStartOfDay();
		// Day 10 of next month exists in every month, so this never rolls over.
		DateTime nextMonth = today.plusMonths(1).withDayOfMonth(10);
		Child ana = child(activity, "Ana", false, new DateTime(2022, 3, 4, 0, 0));
		Child luis = child(activity, "Luis", true, new DateTime(2022, 3, 4, 0, 0));
		visita(activity, ana.ChildID, "Dr. Pérez", today, 0);
		vacuna(activity, luis.ChildID, "BCG", today, PENDING);
		vacuna(activity, luis.ChildID, "Gripe", today, today);
		// Yesterday's visit is only added when yesterday falls in this month; it must still be
		// left out, since the calendar lists from today on.
		if (today.getDayOfMonth() > 1)
			visita(activity, luis.ChildID, "Dr. Ruiz", today.minusDays(1), 0);
		visita(activity, luis.ChildID, "Dra. Gómez", nextMonth, 0);
		vacuna(activity, ana.ChildID, "Varicela", nextMonth.plusMonths(1), PENDING);

		// Opened as a user does: the header's menu icon on a child's screen, then the Events item.
		VisitasList screen = start(VisitasList.class, "CHILD_ID", ana.ChildID);
		MenuActivity menu = start(MenuActivity.class, click(screen, R.headerIds.imgMenu));
		ListView items = (ListView) menu.findViewById(R.menu_fragmentIds.lista);
		// Position 2 of the menu list is the Events item.
		items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(EventActivity.class.getName(), started.getComponent().getClassName());
		EventActivity events = start(EventActivity.class, started);
		String[] meses = activity.getResources().getStringArray(R.array.meses);
		TextView title = (TextView) events.findViewById(R.eventsIds.txtFecha);
		String thisMonth = meses[today.getMonthOfYear() - 1] + " " + today.getYear();
		assertEquals(thisMonth, title.getText().toString());
		List<String> now = rows(events);
		// Only Ana's visit today and Luis's pending BCG are listed; the Gripe vaccine given today
		// and yesterday's visit are left out.
		assertEquals(2, now.size());
		assertEquals(true, now.contains("Visita|Paciente: Ana|Especialidad: Pediatría"));
		assertEquals(true, now.contains("Vacuna|Paciente: Luis|Vacuna: BCG"));

		// Back from the current month leaves both the title and the rows unchanged.
		events.findViewById(R.eventsIds.btnBack).performClick();
		assertEquals(thisMonth, title.getText().toString());
		assertEquals(now, rows(events));

		events.findViewById(R.eventsIds.btnNext).performClick();
		assertEquals(meses[nextMonth.getMonthOfYear() - 1] + " " + nextMonth.getYear(), title.getText().toString());
		assertEquals(List.of("Visita|Paciente: Luis|Especialidad: Pediatría"), rows(events));
		events.findViewById(R.eventsIds.btnNext).performClick();
		assertEquals(List.of("Vacuna|Paciente: Ana|Vacuna: Varicela"), rows(events));
		events.findViewById(R.eventsIds.btnNext).performClick();
		// Two months ahead there is nothing left to list.
		assertEquals(0, rows(events).size());

		// Four presses back from three months ahead: three reach this month and the fourth is
		// ignored there.
		for (int i = 0; i < 4; i++)
			events.findViewById(R.eventsIds.btnBack).performClick();
		assertEquals(thisMonth, title.getText().toString());
		assertEquals(2, rows(events).size());
	}
}
