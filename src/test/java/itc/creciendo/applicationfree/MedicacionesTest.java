/*
 * Drives an illness episode's medication screens under Robolectric: the list, the add/edit form
 * abmEnfermedadMedicacion and the detail MedicacionActivity. Each test seeds a child, an episode
 * and sometimes a medication through TestSupport, then starts a screen with int extras and acts on
 * its views. It then checks the rows read back through the business classes, and the calendar
 * inserts and deletes the shadow content resolver recorded during the same test.
 * ShadowMessaging.input supplies the text typed into the new-medication prompt, and
 * ShadowMessaging.answer confirms a deletion.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;

import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.business.MedicacionBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.Medicacion;
import itc.creciendo.general.BaseList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An episode's medications: list, add/edit form with dose reminders in the device calendar, detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class MedicacionesTest {

	/**
	 * Mode 1 adds a medication and mode 2 edits the one whose id is given, so the add tests pass 0
	 * as the medication id.
	 */
	private static abmEnfermedadMedicacion form(int mode, int child, int episode, int medication) {
		return start(abmEnfermedadMedicacion.class, "MODE", mode, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode,
				"ENFERMEDAD_MEDICAMENTO_ID", medication);
	}

	/**
	 * Counts the reminder rows the database keeps for the medication; the tests compare this with
	 * the calendar events inserted or deleted.
	 */
	private static int reminders(Activity a, int medication) {
		return new EnfermedadMedicacionCalendarioBusiness(a).getListByEnfermedadMedicamentoID(medication).size();
	}

	/** Start times of the events put into the device calendar, in order. */
	private static List<Long> calendarStarts() {
		List<Long> starts = new ArrayList<Long>();
		// eventsAdded keeps only inserts into Events.CONTENT_URI, in the order the resolver
		// received them, so this list follows the order in which the doses were written.
		for (ContentValues event : eventsAdded())
			starts.add(event.getAsLong(Events.DTSTART));
		return starts;
	}

	@Test
	public void listShowsTheMedicationsAddsAndOpensOne() {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		int med = medication(a, episode, "Ibuprofeno", daysAgo(2), false);
		// The list shows only the medications of the episode named in CHILD_ENFERMEDAD_ID, so the
		// one seeded medication gives exactly one row.
		MedicacionesList list = start(MedicacionesList.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode);

		ListView lista = list.findViewById(R.medicaciones_enfermedadesIds.lista);
		assertEquals(1, lista.getAdapter().getCount());
		View row = lista.getAdapter().getView(0, null, lista);
		assertEquals("Ibuprofeno", text(row, R.item_enfermedadIds.txtTitulo));

		// Add must open the form in mode 1 for this same episode.
		Intent add = click(list, R.medicaciones_enfermedadesIds.btnAdd);
		assertEquals(abmEnfermedadMedicacion.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("MODE", 0));
		assertEquals(episode, add.getIntExtra("CHILD_ENFERMEDAD_ID", 0));

		// Clicking row 0 must open the detail with that medication's id. getNextStartedActivity
		// also removes the intent from the shadow's queue.
		lista.performItemClick(row, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MedicacionActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(med, open.getIntExtra("ENFERMEDAD_MEDICAMENTO_ID", 0));
	}

	@Test
	public void addWithRemindersPutsOneCalendarEventPerDoseFromFirstToLastDate() {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		abmEnfermedadMedicacion form = form(1, child, episode, 0);
		// The prompt's answer is set before the tap, so tapping the add-medication image creates
		// "Ibuprofeno", and that is the name the saved row carries.
		ShadowMessaging.input = "Ibuprofeno";
		form.findViewById(R.abmmedicacion_activityIds.imgAddMedicacion).performClick();

		// The first dose is three days ago and the last date is the next day, both at midnight.
		DateTime first = daysAgo(3);
		setDate((DatePicker) form.findViewById(R.abmmedicacion_activityIds.dpFechaPrimeraToma), first);
		setDate((DatePicker) form.findViewById(R.abmmedicacion_activityIds.dpFechaFin), first.plusDays(1));
		// The first dose is at 8:30, and txtHora sets the interval between doses: 8 hours, saved
		// as "08:00".
		type(form, R.abmmedicacion_activityIds.txtHoraPrimeraToma, "8");
		type(form, R.abmmedicacion_activityIds.txtMinutosPrimeraToma, "30");
		type(form, R.abmmedicacion_activityIds.txtHora, "8");
		((CheckBox) form.findViewById(R.abmmedicacion_activityIds.chkAvisar)).setChecked(true);
		ok(form);
		assertTrue(form.isFinishing());

		BaseList<EnfermedadMedicacion> saved = new EnfermedadMedicacionBusiness(a).getListByChildEnfermedadID(episode);
		assertEquals(1, saved.size());
		EnfermedadMedicacion med = saved.get(0);
		assertEquals("Ibuprofeno", med.MedicacionNombre);
		assertEquals("08:30", med.PrimeraTomaHora);
		assertEquals("08:00", med.Frecuencia);
		assertTrue(med.Avisar);

		// Every 8 hours from the first day 08:30 through the end of the last day.
		List<Long> doses = new ArrayList<Long>();
		// Worked example for day D: D 08:30, D 16:30, D+1 00:30, D+1 08:30 and D+1 16:30. The next
		// dose, D+2 00:30, is not before D+2 00:00, so the loop stops at 5.
		for (DateTime dose = first.plusHours(8).plusMinutes(30); dose.isBefore(first.plusDays(2)); dose = dose.plusHours(8))
			doses.add(dose.getMillis());
		assertEquals(5, doses.size());
		// The calendar must get exactly these start times, in this order, and one reminder row is
		// kept per event.
		assertEquals(doses, calendarStarts());
		assertEquals(5, reminders(a, med.EnfermedadMedicacionID));
	}

	@Test
	public void editReplacesTheRemindersAndTurningThemOffRemovesThem() {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		// With avisar true the helper inserts two calendar events, at 08:00 and 20:00 of that one
		// day.
		int med = medication(a, episode, "Amoxicilina", daysAgo(2), true);

		// The edit form loads the saved frequency "12:00" and shows only its hours.
		abmEnfermedadMedicacion form = form(2, child, episode, med);
		assertEquals("12", text(form, R.abmmedicacion_activityIds.txtHora));
		// At 6 hours the doses fall at 08:00, 14:00 and 20:00. The next, 02:00 the following day,
		// is past the single day, so 3 reminders replace the old 2.
		type(form, R.abmmedicacion_activityIds.txtHora, "6");
		ok(form);
		// The two events the helper inserted, with the ids the shadow resolver gave them, are
		// deleted.
		assertEquals(Arrays.asList("1", "2"), eventsDeleted());
		assertEquals(3, reminders(a, med));

		// The form is reopened so it reads the state saved by the first edit.
		form = form(2, child, episode, med);
		((CheckBox) form.findViewById(R.abmmedicacion_activityIds.chkAvisar)).setChecked(false);
		ok(form);
		assertTrue(form.isFinishing());
		assertEquals(0, reminders(a, med));
		// 2 deletions from the first edit plus the 3 reminders removed now make 5. The frequency
		// saved by the first edit is kept.
		assertEquals(5, eventsDeleted().size());
		EnfermedadMedicacion saved = new EnfermedadMedicacionBusiness(a).Read(med);
		assertFalse(saved.Avisar);
		assertEquals("06:00", saved.Frecuencia);
	}

	@Test
	public void wrongTimesAndDatesAreRefused() {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		// The catalogue gets one medication so the form has one to offer. The checks below are
		// only about times and dates.
		Medicacion paracetamol = new Medicacion();
		paracetamol.Nombre = "Paracetamol";
		new MedicacionBusiness(a).Create(paracetamol);
		abmEnfermedadMedicacion form = form(1, child, episode, 0);
		DatePicker first = form.findViewById(R.abmmedicacion_activityIds.dpFechaPrimeraToma);
		DatePicker last = form.findViewById(R.abmmedicacion_activityIds.dpFechaFin);
		setDate(first, daysAgo(2));
		setDate(last, daysAgo(1));

		// An hour of 25 and a minute of 61 are each out of range, and each must give the
		// time_format message.
		String[][] cases = { { "25", "0" }, { "8", "61" } };
		for (String[] time : cases) {
			type(form, R.abmmedicacion_activityIds.txtHoraPrimeraToma, time[0]);
			type(form, R.abmmedicacion_activityIds.txtMinutosPrimeraToma, time[1]);
			ok(form);
			assertEquals(form.getString(R.string.time_format), shown());
		}
		// The minutes are reset to a valid value so only the date is wrong next. daysAgo(-1) is
		// tomorrow, which is refused as a future first dose.
		type(form, R.abmmedicacion_activityIds.txtMinutosPrimeraToma, "0");
		setDate(first, daysAgo(-1));
		ok(form);
		assertEquals(form.getString(R.string.date_exceedAlert), shown());
		// A first dose after the last date gives date_alert.
		setDate(first, daysAgo(1));
		setDate(last, daysAgo(2));
		ok(form);
		assertEquals(form.getString(R.string.date_alert), shown());

		// Every refusal leaves the form open and nothing saved.
		assertFalse(form.isFinishing());
		assertTrue(new EnfermedadMedicacionBusiness(a).getListByChildEnfermedadID(episode).isEmpty());
	}

	@Test
	public void detailShowsItOpensEditAndDeleteOnceConfirmedRemovesItsReminders() {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		// With reminders on, the helper inserts two events, so the deletion below must remove
		// both.
		int med = medication(a, episode, "Ibuprofeno", daysAgo(1), true);
		MedicacionActivity screen = start(MedicacionActivity.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode,
				"ENFERMEDAD_MEDICAMENTO_ID", med);
		assertEquals("Ibuprofeno", text(screen, R.medicacion_enfermedad_activityIds.txtMedicacionNombre));
		// The detail shows the frequency as saved, "12:00".
		assertEquals("12:00", text(screen, R.medicacion_enfermedad_activityIds.txtFrecuancia));

		// Edit opens the form in mode 2 with this medication's id.
		Intent edit = click(screen, R.medicacion_enfermedad_activityIds.imgEdit);
		assertEquals(abmEnfermedadMedicacion.class.getName(), edit.getComponent().getClassName());
		assertEquals(2, edit.getIntExtra("MODE", 0));
		assertEquals(med, edit.getIntExtra("ENFERMEDAD_MEDICAMENTO_ID", 0));

		// Confirms the delete prompt, so the tap removes the row and its reminders and closes the
		// screen.
		ShadowMessaging.answer = true;
		screen.findViewById(R.medicacion_enfermedad_activityIds.imgDelete).performClick();
		assertTrue(screen.isFinishing());
		assertNull(new EnfermedadMedicacionBusiness(a).Read(med));
		assertEquals(0, reminders(a, med));
		assertEquals(Arrays.asList("1", "2"), eventsDeleted());
	}
}
