/*
 * Runs the vaccine screens as a user would: VacunasList, the form abmVacuna and VacunaActivity.
 * Before each test, setUp resets ShadowMessaging and creates a host activity, its
 * ChildVacunaBusiness and the child Ana. Helpers start screens with int extras, follow the add
 * button's intent and fill and submit the form. The tests check list rows, records read back by
 * the business object, dialog messages, and the calendar inserts and deletes the shadow content
 * resolver recorded. They also check the limit on the total number of vaccines across all
 * children.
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
import android.widget.Spinner;

import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.Vacuna;
import itc.creciendo.general.DataBaseMethods;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Vaccines as a user runs them: VacunasList, abmVacuna and VacunaActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class VacunasTest {

	/**
	 * Recreated by setUp before every test, so no test sees another's records.
	 */
	private Activity activity;
	private ChildVacunaBusiness business;
	private Child ana;

	@Before
	public void setUp() {
		// ShadowMessaging keeps its input and answer in static fields, so they are reset before
		// each test so that values set in one test do not carry over.
		ShadowMessaging.reset();
		activity = host();
		business = new ChildVacunaBusiness(activity);
		ana = child(activity, "Ana", false, new DateTime(2022, 3, 4, 0, 0));
	}

	private VacunasList list(Child child) {
		return start(VacunasList.class, "CHILD_ID", child.ChildID);
	}

	/**
	 * Uses the exact intent the add button started. start() asserts that this intent names
	 * abmVacuna, and the mode must be 1 (add).
	 */
	private abmVacuna addFrom(VacunasList list) {
		Intent started = click(list, R.vacunasIds.btnAdd);
		assertEquals(1, started.getIntExtra("MODE", 0));
		return start(abmVacuna.class, started);
	}

	private VacunaActivity view(ChildVacuna vacuna) {
		return start(VacunaActivity.class, "VACUNA_ID", vacuna.ChildVacunaID, "CHILD_ID", vacuna.ChildID);
	}

	/**
	 * The spinner's adapter holds Vacuna objects, and this reads the name of the one at the given
	 * position.
	 */
	private static String name(Spinner spinner, int position) {
		return ((Vacuna) spinner.getAdapter().getItem(position)).Nombre;
	}

	/**
	 * Selects the last entry whose name matches. With no match the selection is left as it was.
	 */
	private static void select(Spinner spinner, String nombre) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (name(spinner, i).equals(nombre))
				spinner.setSelection(i);
	}

	/** Fills dose and "given" (a real date, or null) and taps OK. */
	private static void save(Activity form, String dosis, DateTime real, boolean avisar) {
		// The notes are always "brazo izquierdo". The "given" box is checked exactly when a real
		// date is passed, and only then is that date set.
		type(form, R.abmvacunaIds.txtDose, dosis);
		type(form, R.abmvacunaIds.txtObservaciones, "brazo izquierdo");
		((CheckBox) form.findViewById(R.abmvacunaIds.chkAplicada)).setChecked(real != null);
		if (real != null)
			setDate((DatePicker) form.findViewById(R.abmvacunaIds.dpFechaReal), real);
		((CheckBox) form.findViewById(R.abmvacunaIds.chkAvisar)).setChecked(avisar);
		ok(form);
	}

	@Test
	public void listsTheChildsVaccinesPendingOrGivenAndOpensOne() throws Exception {
		// BCG is pending (real date PENDING) and Hepatitis B is given. Rotavirus belongs to Luis,
		// so Ana's list has 2 rows.
		ChildVacuna bcg = vacuna(activity, ana.ChildID, "BCG", new DateTime(2030, 6, 1, 0, 0), PENDING);
		vacuna(activity, ana.ChildID, "Hepatitis B", new DateTime(2024, 1, 1, 0, 0), new DateTime(2024, 1, 3, 0, 0));
		vacuna(activity, child(activity, "Luis", true, new DateTime(2022, 3, 4, 0, 0)).ChildID, "Rotavirus", new DateTime(2024, 2, 1, 0, 0), PENDING);

		VacunasList list = list(ana);
		ListView lista = (ListView) list.findViewById(R.vacunasIds.lista);
		assertEquals(2, lista.getAdapter().getCount());
		// The pending vaccine is the first row and the given one the second.
		View pending = lista.getAdapter().getView(0, null, lista);
		View given = lista.getAdapter().getView(1, null, lista);
		assertEquals("BCG", text(pending, R.item_vacunaIds.txtNombre));
		// A pending row shows SCHEDULED with the planned date, and a given row shows GOTVACCINATED
		// with the real date.
		assertEquals(activity.getString(R.string.SCHEDULED) + ": " + DataBaseMethods.DatetoDateString(bcg.FechaPrevista), text(pending, R.item_vacunaIds.txtFecha));
		assertEquals(activity.getString(R.string.GOTVACCINATED) + ": " + DataBaseMethods.DatetoDateString(new DateTime(2024, 1, 3, 0, 0)), text(given, R.item_vacunaIds.txtFecha));

		// Clicking the row's Item view opens the detail with that vaccine's id.
		pending.findViewById(R.item_vacunaIds.Item).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals((int) bcg.ChildVacunaID, started.getIntExtra("VACUNA_ID", 0));
	}

	@Test
	public void addsAPendingVaccineFromTheSeededCatalogueWithItsReminder() throws Exception {
		abmVacuna form = addFrom(list(ana));
		Spinner spinner = (Spinner) form.findViewById(R.abmvacunaIds.spinnerVacunas);
		// The spinner offers one vaccine per entry of R.array.vacunas, the seeded catalogue.
		String[] catalogue = activity.getResources().getStringArray(R.array.vacunas);
		assertEquals(catalogue.length, spinner.getCount());
		select(spinner, "Varicela");
		((DatePicker) form.findViewById(R.abmvacunaIds.dpFechaPrevista)).updateDate(2030, 5, 1);
		save(form, "2", null, true);

		assertTrue(form.isFinishing());
		ChildVacuna saved = business.GetListByChildPending(ana.ChildID).get(0);
		assertEquals("Varicela", saved.VacunaNombre);
		assertEquals(new DateTime(2030, 6, 1, 0, 0), saved.FechaPrevista);
		assertEquals(PENDING, saved.FechaReal);
		assertEquals(2, (int) saved.Dosis);
		List<ContentValues> events = eventsAdded();
		assertEquals(1, events.size());
		// The reminder starts at 10:00 of the planned day. Its title joins the two strings and the
		// vaccine name.
		assertEquals(new DateTime(2030, 6, 1, 10, 0).getMillis(), (long) events.get(0).getAsLong(Events.DTSTART));
		assertEquals(activity.getString(R.string.APPLICATION_VAC) + " " + activity.getString(R.string.VACCINE) + ": Varicela",
				events.get(0).getAsString(Events.TITLE));
		// The saved vaccine keeps the id of the calendar event it created.
		assertTrue(saved.CalendarioID > 0);

		form = addFrom(list(ana));
		spinner = (Spinner) form.findViewById(R.abmvacunaIds.spinnerVacunas);
		assertEquals(catalogue.length, spinner.getCount());
		// The prompt's answer names a new vaccine. Adding it grows the spinner by one and selects
		// it.
		ShadowMessaging.input = "Antigripal";
		form.findViewById(R.abmvacunaIds.imgAddVacunas).performClick();
		assertEquals(catalogue.length + 1, spinner.getCount());
		assertEquals("Antigripal", name(spinner, spinner.getSelectedItemPosition()));
		// Saved as given three days ago with reminders off. It lands in the "gotten" list at start
		// of day and adds no calendar event, so the count stays 1.
		save(form, "1", new DateTime().minusDays(3), false);
		ChildVacuna given = business.GetListByChildGotten(ana.ChildID).get(0);
		assertEquals("Antigripal", given.VacunaNombre);
		assertEquals(new DateTime().minusDays(3).withTimeAtStartOfDay(), given.FechaReal);
		assertEquals(1, eventsAdded().size());
	}

	@Test
	public void editingFromTheViewMarksItGivenAndDropsTheReminder() throws Exception {
		ChildVacuna vacuna = vacuna(activity, ana.ChildID, "BCG", new DateTime(2030, 6, 1, 0, 0), PENDING);
		// Marks the seeded vaccine as having a reminder with calendar event 41, so that the edit
		// has an event to drop.
		vacuna.Avisar = true;
		vacuna.CalendarioID = 41;
		business.Update(vacuna);
		VacunaActivity view = view(vacuna);
		assertEquals("BCG", text(view, R.vacuna_activityIds.txtVacunaNombre));
		assertEquals(DataBaseMethods.DatetoDateString(vacuna.FechaPrevista), text(view, R.vacuna_activityIds.txtFechaPrevista));
		// A pending vaccine shows "-" as its real date.
		assertEquals("-", text(view, R.vacuna_activityIds.txtFechaReal));

		Intent started = click(view, R.vacuna_activityIds.imgEdit);
		assertEquals(2, started.getIntExtra("MODE", 0));
		abmVacuna form = start(abmVacuna.class, started);
		Spinner spinner = (Spinner) form.findViewById(R.abmvacunaIds.spinnerVacunas);
		assertEquals("BCG", name(spinner, spinner.getSelectedItemPosition()));
		assertEquals("1", text(form, R.abmvacunaIds.txtDose));
		assertTrue(((CheckBox) form.findViewById(R.abmvacunaIds.chkAvisar)).isChecked());
		assertFalse(((CheckBox) form.findViewById(R.abmvacunaIds.chkAplicada)).isChecked());

		// Marks it given on 3 Jan 2024 with reminders off.
		save(form, "1", new DateTime(2024, 1, 3, 0, 0), false);
		// Delivers the form's OK result to the detail screen, which must then show the new real
		// date.
		shadowOf(view).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals(DataBaseMethods.DatetoDateString(new DateTime(2024, 1, 3, 0, 0)), text(view, R.vacuna_activityIds.txtFechaReal));
		assertTrue(business.GetListByChildPending(ana.ChildID).isEmpty());
		// Event 41 is deleted and no new event is inserted.
		assertTrue(eventsDeleted().contains("41"));
		assertTrue(eventsAdded().isEmpty());
	}

	@Test
	public void refusesAMissingOrTooBigDoseAndARealDateInTheFuture() throws Exception {
		abmVacuna form = addFrom(list(ana));
		// An empty dose is refused, and so is 100. 99 passes the dose check, so the next refusal
		// comes from the future real date.
		save(form, "", null, false);
		assertEquals(activity.getString(R.string.Warning_Field_Dose), shown());
		save(form, "100", null, false);
		assertEquals(activity.getString(R.string.Warning_Field_Dose), shown());
		save(form, "99", new DateTime().plusDays(1), false);
		assertEquals(activity.getString(R.string.date_exceedAlert), shown());
		assertFalse(form.isFinishing());
		// An 11-digit dose, too large for an int, gets the same dose warning. None of the refused
		// saves stored a record.
		save(form, "12345678901", null, false);
		assertEquals(activity.getString(R.string.Warning_Field_Dose), shown());
		assertTrue(business.GetListByChild(ana.ChildID).isEmpty());

		// A trailing space is accepted and 99 is stored. Today is not a future date, so the save
		// goes through and the form closes.
		save(form, "99 ", new DateTime(), false);
		assertTrue(form.isFinishing());
		assertEquals(99, (int) business.GetListByChildGotten(ana.ChildID).get(0).Dosis);
	}

	@Test
	public void theFreeVersionRefusesAFourthVaccineOverAllChildren() throws Exception {
		// Two vaccines are seeded across two children, and a third is saved through Luis's form,
		// which is allowed.
		Child luis = child(activity, "Luis", true, new DateTime(2022, 3, 4, 0, 0));
		vacuna(activity, ana.ChildID, "BCG", new DateTime(2030, 6, 1, 0, 0), PENDING);
		vacuna(activity, luis.ChildID, "Gripe", new DateTime(2030, 6, 1, 0, 0), PENDING);
		save(addFrom(list(luis)), "1", null, false);
		assertEquals(3, business.GetList(null, null).size());

		VacunasList list = list(ana);
		// With 3 vaccines over all children, Ana's add button starts no screen and shows
		// MSG_VERSION_FREE instead.
		assertNull(click(list, R.vacunasIds.btnAdd));
		assertEquals(activity.getString(R.string.MSG_VERSION_FREE), shown());
	}

	@Test
	public void showsAVaccineAndDeletesItOnceConfirmedWithItsReminder() throws Exception {
		ChildVacuna vacuna = vacuna(activity, ana.ChildID, "BCG", new DateTime(2024, 1, 1, 0, 0), new DateTime(2024, 1, 3, 0, 0));
		vacuna.Dosis = 3;
		vacuna.Observaciones = "sin fiebre";
		vacuna.CalendarioID = 41;
		business.Update(vacuna);
		VacunaActivity view = view(vacuna);
		assertEquals("3", text(view, R.vacuna_activityIds.txtDosis));
		assertEquals("sin fiebre", text(view, R.vacuna_activityIds.txtComentarios));

		// Without answer set to true the confirmation is declined, so the screen stays open and
		// the record remains.
		view.findViewById(R.vacuna_activityIds.imgDelete).performClick();
		assertFalse(view.isFinishing());
		assertEquals(1, business.GetList(null, null).size());

		// Once confirmed, the vaccine is deleted and only its own calendar event, 41, is removed.
		ShadowMessaging.answer = true;
		view.findViewById(R.vacuna_activityIds.imgDelete).performClick();
		assertTrue(view.isFinishing());
		assertNull(business.Read(vacuna.ChildVacunaID));
		assertEquals(List.of("41"), eventsDeleted());
	}
}
