/*
 * Drives the doctor-visit screens under Robolectric, with ShadowMessaging replacing the dialogs so
 * a test can read the message shown and choose a confirmation answer. Each test saves children and
 * visits through the TestSupport helpers and starts an activity with intent extras. It then acts
 * on the activity's views and checks the saved rows through VisitaMedicoBusiness and the calendar
 * inserts and deletes reported by eventsAdded and eventsDeleted. Screens are chained by passing
 * the intent a click returns to start, so the form receives exactly the extras the list or view
 * put in it.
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;

import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.controls.ItemVisita;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.DataBaseMethods;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Doctor visits as a user runs them: VisitasList, abmVisitaMedico and VisitasActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class VisitasTest {

	private Activity activity;
	private VisitaMedicoBusiness business;
	private Child ana;

	@Before
	public void setUp() {
		// Reset first, so a message or answer left by an earlier test cannot decide this test's
		// dialogs.
		ShadowMessaging.reset();
		activity = host();
		business = new VisitaMedicoBusiness(activity);
		// Ana is saved with false for the boy flag; most tests attach visits to her ChildID.
		ana = child(activity, "Ana", false, new DateTime(2022, 3, 4, 0, 0));
	}

	/**
	 * With a null illness id only CHILD_ID is passed and the list shows all of the child's visits.
	 * With an id, CHILD_ENFERMEDAD_ID is passed too and the list narrows to that illness, as the
	 * first test checks.
	 */
	private VisitasList list(Child child, Integer enfermedadId) {
		if (enfermedadId == null)
			return start(VisitasList.class, "CHILD_ID", child.ChildID);
		return start(VisitasList.class, "CHILD_ID", child.ChildID, "CHILD_ENFERMEDAD_ID", enfermedadId);
	}

	/** Taps "add" on the list and opens the form it starts. */
	private abmVisitaMedico addFrom(VisitasList list) {
		return start(abmVisitaMedico.class, click(list, R.visitasIds.btnAdd));
	}

	/**
	 * Passes the visit, child and illness ids, the extras VisitasActivity reads to load the visit.
	 */
	private VisitasActivity view(VisitaMedico visita) {
		return start(VisitasActivity.class, "VISITA_ID", visita.VisitaMedicoID, "CHILD_ID", visita.ChildID, "CHILD_ENFERMEDAD_ID", visita.ChildEnfermedadID);
	}

	/**
	 * Name, hour and minutes are typed as text, so the time check can be fed out-of-range values
	 * such as 25 or 61. The specialty and notes stay fixed, and ok submits the form each time fill
	 * is called.
	 */
	private static void fill(Activity form, String nombre, String hora, String minutos, boolean avisar) {
		type(form, R.abmvisita_activityIds.txtnombre, nombre);
		type(form, R.abmvisita_activityIds.txtespecialidad, "Pediatría");
		type(form, R.abmvisita_activityIds.txtHora, hora);
		type(form, R.abmvisita_activityIds.txtMinutos, minutos);
		type(form, R.abmvisita_activityIds.txtObservaciones, "traer carnet");
		((CheckBox) form.findViewById(R.abmvisita_activityIds.chkAvisar)).setChecked(avisar);
		ok(form);
	}

	@Test
	public void listsTheChildsVisitsOrTheIllnesssAndOpensOne() throws Exception {
		// Two visits for Ana, under illness 0 and illness 7, and one for Luis. Ana's unfiltered
		// list therefore has 2 rows, with the later date first: Dra. Gómez (2024-05-02) before Dr.
		// Pérez (2024-03-01).
		visita(activity, ana.ChildID, "Dr. Pérez", new DateTime(2024, 3, 1, 0, 0), 0);
		VisitaMedico otitis = visita(activity, ana.ChildID, "Dra. Gómez", new DateTime(2024, 5, 2, 0, 0), 7);
		visita(activity, child(activity, "Luis", true, new DateTime(2022, 3, 4, 0, 0)).ChildID, "Dr. Ruiz", new DateTime(2024, 4, 1, 0, 0), 0);

		ListView lista = (ListView) list(ana, null).findViewById(R.visitasIds.lista);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Dra. Gómez", text(lista.getAdapter().getView(0, null, lista), R.item_enfermedadIds.txtTitulo));

		VisitasList ofIllness = list(ana, 7);
		lista = (ListView) ofIllness.findViewById(R.visitasIds.lista);
		assertEquals(1, lista.getAdapter().getCount());
		// Only position 0 matters to the list; the view and id arguments are left null and 0.
		lista.performItemClick(null, 0, 0);
		Intent started = shadowOf(ofIllness).getNextStartedActivity();
		assertEquals((int) otitis.VisitaMedicoID, started.getIntExtra("VISITA_ID", 0));
		assertEquals(7, started.getIntExtra("CHILD_ENFERMEDAD_ID", 0));
	}

	@Test
	public void addsAVisitWithItsReminder() throws Exception {
		abmVisitaMedico form = addFrom(list(ana, 7));
		((DatePicker) form.findViewById(R.abmvisita_activityIds.dpFecha)).updateDate(2030, 2, 15);
		fill(form, "Dr. Pérez", "9", "5", true);

		assertTrue(form.isFinishing());
		VisitaMedico saved = business.getListByChildID(ana.ChildID).get(0);
		assertEquals("Dr. Pérez", saved.Nombre);
		assertEquals(new DateTime(2030, 3, 15, 0, 0), saved.Fecha);
		// Hour "9" and minutes "5" are stored zero-padded as "09:05".
		assertEquals("09:05", saved.Hora);
		assertEquals(7, (int) saved.ChildEnfermedadID);
		List<ContentValues> events = eventsAdded();
		assertEquals(1, events.size());
		// The reminder starts at the visit date plus the typed time: 2030-03-15 09:05, compared in
		// epoch milliseconds.
		assertEquals(new DateTime(2030, 3, 15, 9, 5).getMillis(), (long) events.get(0).getAsLong(Events.DTSTART));
		assertEquals(events.get(0).getAsString(Events.TITLE), activity.getString(R.string.Appointment) + " Dr. Pérez");
		// CalendarioID keeps the id of the inserted event, so a later edit or delete can remove
		// it.
		assertTrue(saved.CalendarioID > 0);
	}

	@Test
	public void editingFromTheViewReplacesOrDropsTheReminder() throws Exception {
		VisitaMedico visita = visita(activity, ana.ChildID, "Dr. Pérez", new DateTime(2030, 3, 15, 0, 0), 7);
		visita.Avisar = true;
		// A reminder id of 41 already stored means editing must remove event 41 before adding a
		// new one.
		visita.CalendarioID = 41;
		business.Update(visita);
		VisitasActivity view = view(visita);
		Intent started = click(view, R.visita_activityIds.imgEdit);
		// The view opens the form with MODE 2, and the form loads the stored time split into hour
		// "09" and the reminder box checked.
		assertEquals(2, started.getIntExtra("MODE", 0));
		abmVisitaMedico form = start(abmVisitaMedico.class, started);
		assertEquals("09", text(form, R.abmvisita_activityIds.txtHora));
		assertTrue(((CheckBox) form.findViewById(R.abmvisita_activityIds.chkAvisar)).isChecked());

		fill(form, "Dra. Gómez", "10", "00", true);
		// Hands the form's RESULT_OK back to the view, which reloads and shows the new name.
		shadowOf(view).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals("Dra. Gómez", text(view, R.visita_activityIds.txtEspecialista));
		VisitaMedico saved = business.Read(visita.VisitaMedicoID);
		assertEquals("10:00", saved.Hora);
		// Saving with the reminder still on deletes event 41 and inserts exactly one new event,
		// whose id replaces 41.
		assertEquals(List.of("41"), eventsDeleted());
		assertEquals(1, eventsAdded().size());
		assertTrue(saved.CalendarioID > 0);

		// Reopens the same edit intent with the reminder unchecked. The new event's id is added to
		// the deleted list, no event is inserted (the count stays 1), and CalendarioID drops to 0.
		form = start(abmVisitaMedico.class, started);
		fill(form, "Dra. Gómez", "10", "00", false);
		assertEquals(List.of("41", String.valueOf(saved.CalendarioID)), eventsDeleted());
		assertEquals(1, eventsAdded().size());
		assertEquals(0, (int) business.Read(visita.VisitaMedicoID).CalendarioID);
	}

	@Test
	public void refusesAVisitWithoutNameOrWithABadTime() throws Exception {
		abmVisitaMedico form = addFrom(list(ana, null));
		// Each fill submits once: an empty name shows Warning_Field_Name, and hour 25 or minute 61
		// shows time_format. The form stays open and no visit is saved.
		fill(form, "", "9", "00", false);
		assertEquals(activity.getString(R.string.Warning_Field_Name), shown());
		fill(form, "Dr. Pérez", "25", "00", false);
		assertEquals(activity.getString(R.string.time_format), shown());
		fill(form, "Dr. Pérez", "9", "61", false);
		assertEquals(activity.getString(R.string.time_format), shown());
		assertFalse(form.isFinishing());
		assertTrue(business.getListByChildID(ana.ChildID).isEmpty());
	}

	@Test
	public void theFreeVersionRefusesAFourthVisitOverAllChildren() throws Exception {
		// Two visits saved directly plus one through Luis's form make 3 across both children. Once
		// that total is reached, Ana's "add" starts nothing (null intent) and shows
		// MSG_VERSION_FREE. The count covers all children, not each child.
		Child luis = child(activity, "Luis", true, new DateTime(2022, 3, 4, 0, 0));
		visita(activity, ana.ChildID, "Dr. Pérez", new DateTime(2024, 3, 1, 0, 0), 0);
		visita(activity, luis.ChildID, "Dr. Ruiz", new DateTime(2024, 4, 1, 0, 0), 0);
		abmVisitaMedico form = addFrom(list(luis, null));
		fill(form, "Dra. Gómez", "9", "00", false);
		assertEquals(3, business.GetList(null, null).size());

		VisitasList lista = list(ana, null);
		assertNull(click(lista, R.visitasIds.btnAdd));
		assertEquals(activity.getString(R.string.MSG_VERSION_FREE), shown());
	}

	@Test
	public void showsAVisitAndDeletesItOnceConfirmedWithItsReminder() throws Exception {
		VisitaMedico visita = visita(activity, ana.ChildID, "Dr. Pérez", new DateTime(2030, 3, 15, 0, 0), 0);
		visita.Avisar = true;
		visita.CalendarioID = 41;
		business.Update(visita);
		VisitasActivity view = view(visita);
		assertEquals("Dr. Pérez", text(view, R.visita_activityIds.txtEspecialista));
		assertEquals("Pediatría", text(view, R.visita_activityIds.txtEspecialidad));
		assertTrue(text(view, R.visita_activityIds.txtFecha).endsWith(" 09:30"));

		// With the answer as reset leaves it, the confirmation is declined, so the view stays open
		// and the visit remains.
		view.findViewById(R.visita_activityIds.imgDelete).performClick();
		assertFalse(view.isFinishing());
		assertEquals(1, business.GetList(null, null).size());

		// Answering yes deletes the row, removes calendar event 41 and finishes the view.
		ShadowMessaging.answer = true;
		view.findViewById(R.visita_activityIds.imgDelete).performClick();
		assertTrue(view.isFinishing());
		assertNull(business.Read(visita.VisitaMedicoID));
		assertEquals(List.of("41"), eventsDeleted());
	}

	@Test
	public void theVisitRowShowsTheVisitAndReportsItsTap() throws Exception {
		VisitaMedico visita = visita(activity, ana.ChildID, "Dr. Pérez", new DateTime(2030, 3, 15, 0, 0), 0);
		// The row is built directly from a saved visit. The title joins name and specialty with "
		// - ", the date line is the formatted date plus the time, and the listener receives the
		// visit's id when the Item view is clicked.
		ItemVisita row = new ItemVisita(activity, visita);
		List<Integer> tapped = new ArrayList<Integer>();
		row.setOnItemClickListener(tapped::add);
		assertEquals("Dr. Pérez - Pediatría", text(row, R.itemvisitaIds.txtTitulo));
		assertEquals(DataBaseMethods.DatetoDateString(visita.Fecha) + " 09:30", text(row, R.itemvisitaIds.txtFecha));
		assertEquals("control", text(row, R.itemvisitaIds.txtContent));
		row.findViewById(R.itemvisitaIds.Item).performClick();
		assertEquals(List.of(visita.VisitaMedicoID), tapped);
	}
}
