/*
 * Tests the illness-episode screens against the app's database: the list orders episodes and
 * routes to add or open, the add/edit form validates dates and can grow the illness catalogue, and
 * the episode screen links onward and deletes on confirmation. Dialogs go through ShadowMessaging,
 * whose static answer and input fields decide what a confirmation or a text prompt returns, so
 * each test sets them before the click that shows the dialog. The free version allows three
 * episodes counted over all children, not per child.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.EnfermedadBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.Enfermedad;
import itc.creciendo.entities.EnfermedadMedicacionCalendario;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A child's illness episodes: the list, the add/edit form and the episode screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class EnfermedadesTest {

	@Test
	public void listShowsNewestFirstAddsAndOpensAnEpisode() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		episode(a, child, 1, "Gripe", daysAgo(30));
		int newest = episode(a, child, 2, "Otitis", daysAgo(2));
		EnfermedadesList list = start(EnfermedadesList.class, "CHILD_ID", child);

		ListView lista = list.findViewById(R.enfermedadesIds.lista_enf);
		// Only this child's two episodes are listed, and row 0 must be the Otitis episode, which
		// starts 2 days ago, ahead of Gripe at 30 days ago.
		assertEquals(2, lista.getAdapter().getCount());
		View row = lista.getAdapter().getView(0, null, lista);
		assertEquals("Otitis", text(row, R.item_enfermedadIds.txtTitulo));
		assertEquals(DataBaseMethods.DatetoDateString(daysAgo(2)), text(row, R.item_enfermedadIds.txtFecha));

		Intent add = click(list, R.enfermedadesIds.btnAdd);
		assertEquals(abmChildEnfermedad.class.getName(), add.getComponent().getClassName());
		// MODE 1 asks the form to add; MODE 2 asks it to edit an existing episode.
		assertEquals(1, add.getIntExtra("MODE", 0));
		assertEquals(child, add.getIntExtra("CHILD_ID", 0));

		// Clicking row 0 must open the episode screen for that same row, carried as
		// CHILD_ENFERMEDAD_ID.
		lista.performItemClick(row, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(EnfermedadActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(newest, open.getIntExtra("CHILD_ENFERMEDAD_ID", 0));
	}

	@Test
	public void aFourthEpisodeOverAllChildrenIsRefused() {
		Activity a = host();
		// Two children are made so the limit is seen to count episodes over every child: the two
		// episodes below belong to the other child.
		int other = child(a, "Ana", false, daysAgo(400)).ChildID, child = child(a, "Ana", true, daysAgo(400)).ChildID;
		episode(a, other, 1, "Gripe", daysAgo(9));
		episode(a, other, 1, "Gripe", daysAgo(8));
		EnfermedadesList list = start(EnfermedadesList.class, "CHILD_ID", child);
		// With two episodes in total, the add button still starts the form.
		assertNotNull(click(list, R.enfermedadesIds.btnAdd));

		episode(a, child, 1, "Gripe", daysAgo(7));
		// A third episode, this time on the shown child, brings the total to three, so the add
		// button starts nothing and the free-version message is shown instead.
		assertNull(click(list, R.enfermedadesIds.btnAdd));
		assertEquals(list.getString(R.string.MSG_VERSION_FREE), shown());
	}

	@Test
	public void addEpisodeFromTheSeededCatalogueWithANewName() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		abmChildEnfermedad form = start(abmChildEnfermedad.class, "MODE", 1, "CHILD_ID", child);
		// The form seeds the catalogue from this string array, one illness per entry, and selects
		// the first entry.
		String[] seed = form.getResources().getStringArray(R.array.enfermedades);
		EnfermedadBusiness catalogue = new EnfermedadBusiness(a);
		assertEquals(seed.length, catalogue.GetList(null, null).size());
		Spinner spinner = form.findViewById(R.abmchildenfermedadIds.spinnerEnfermedades);
		assertEquals(seed[0], ((Enfermedad) spinner.getSelectedItem()).Nombre);

		// The text prompt behind the add-illness icon will return this name.
		ShadowMessaging.input = "Sarampión";
		form.findViewById(R.abmchildenfermedadIds.imgAddEnfermedades).performClick();
		// The new name is appended to the catalogue, so the spinner grows by one and selects it.
		assertEquals(seed.length + 1, spinner.getCount());
		Enfermedad nueva = (Enfermedad) spinner.getSelectedItem();
		assertEquals("Sarampión", nueva.Nombre);

		setDate((DatePicker) form.findViewById(R.abmchildenfermedadIds.dpFechaInicio), daysAgo(3));
		// The unused end picker opens on today on a device (Robolectric's clock starts in 1970).
		setDate((DatePicker) form.findViewById(R.abmchildenfermedadIds.dpFechaFin), daysAgo(0));
		type(form, R.abmchildenfermedadIds.txtObservaciones, "fiebre");
		okSaved(form);

		BaseList<ChildEnfermedad> saved = new ChildEnfermedadBusiness(a).GetList(null, null);
		assertEquals(1, saved.size());
		ChildEnfermedad episode = saved.get(0);
		assertEquals("Sarampión", episode.EnfermedadNombre);
		assertEquals(nueva.EnfermedadID, episode.EnfermedadID);
		assertEquals(child, (int) episode.ChildID);
		assertEquals(daysAgo(3), episode.FechaInicio);
		// The end checkbox was left unchecked, so the end is stored as
		// DataBaseMethods.getDate1900() rather than the end picker's date.
		assertEquals(DataBaseMethods.getDate1900(), episode.FechaFin);
		assertEquals("fiebre", episode.Observaciones);

		// The catalogue is seeded only when it is empty.
		start(abmChildEnfermedad.class, "MODE", 1, "CHILD_ID", child);
		// Reopening the form left the count at seed + 1, so the seed entries were not added a
		// second time.
		assertEquals(seed.length + 1, catalogue.GetList(null, null).size());
	}

	@Test
	public void editEpisodeSetsItsEnd() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int id = episode(a, child, 5, "Gripe", daysAgo(6));
		// MODE 2 plus CHILD_ENFERMEDAD_ID loads the episode, so the spinner shows its illness and
		// the end checkbox reflects that it has no end yet.
		abmChildEnfermedad form = start(abmChildEnfermedad.class, "MODE", 2, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", id);
		assertEquals("Gripe", ((Enfermedad) ((Spinner) form.findViewById(R.abmchildenfermedadIds.spinnerEnfermedades)).getSelectedItem()).Nombre);
		assertFalse(((CheckBox) form.findViewById(R.abmchildenfermedadIds.chkFin)).isChecked());

		((CheckBox) form.findViewById(R.abmchildenfermedadIds.chkFin)).setChecked(true);
		setDate((DatePicker) form.findViewById(R.abmchildenfermedadIds.dpFechaFin), daysAgo(1));
		okSaved(form);

		ChildEnfermedadBusiness business = new ChildEnfermedadBusiness(a);
		// Editing updates the row in place: still one episode, read by the same id, with only the
		// end date changed.
		assertEquals(1, business.GetList(null, null).size());
		ChildEnfermedad episode = business.Read(id);
		assertEquals(daysAgo(1), episode.FechaFin);
		assertEquals(daysAgo(6), episode.FechaInicio);
		assertEquals("Gripe", episode.EnfermedadNombre);
	}

	@Test
	public void aStartInTheFutureOrAnEndBeforeTheStartIsRefused() throws Exception {
		Activity a = host();
		abmChildEnfermedad form = start(abmChildEnfermedad.class, "MODE", 1, "CHILD_ID", child(a, "Ana", true, daysAgo(400)).ChildID);
		DatePicker inicio = form.findViewById(R.abmchildenfermedadIds.dpFechaInicio);
		// daysAgo(-1) is tomorrow, and a start in the future is refused with date_exceedAlert.
		setDate(inicio, daysAgo(-1));
		ok(form);
		assertEquals(form.getString(R.string.date_exceedAlert), shown());

		setDate(inicio, daysAgo(5));
		((CheckBox) form.findViewById(R.abmchildenfermedadIds.chkFin)).setChecked(true);
		// The end is set one day before the start (6 days ago against 5), which is refused with
		// date_alert.
		setDate((DatePicker) form.findViewById(R.abmchildenfermedadIds.dpFechaFin), daysAgo(6));
		ok(form);
		assertEquals(form.getString(R.string.date_alert), shown());

		// Neither refused attempt finishes the form or writes an episode.
		assertFalse(form.isFinishing());
		assertTrue(new ChildEnfermedadBusiness(a).GetList(null, null).isEmpty());
	}

	@Test
	public void episodeScreenShowsItAndOpensEditMedicationsSymptomsAndVisits() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		int id = episode(a, child, 3, "Otitis", daysAgo(4));
		EnfermedadActivity screen = start(EnfermedadActivity.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", id);
		assertEquals("Otitis", text(screen, R.enfermedad_activityIds.txtNombreEnfermedad));
		assertEquals(DataBaseMethods.DatetoDateString(daysAgo(4)), text(screen, R.enfermedad_activityIds.txtFechaInicio));
		// An episode with no end shows "-" as its end date.
		assertEquals("-", text(screen, R.enfermedad_activityIds.txtFechaFin));

		int[] buttons = { R.enfermedad_activityIds.imgEdit, R.enfermedad_activityIds.btnMedicamentos,
				R.enfermedad_activityIds.btnSintomas, R.enfermedad_activityIds.btnVisitas };
		Class<?>[] screens = { abmChildEnfermedad.class, MedicacionesList.class, SintomasList.class, VisitasList.class };
		// Each button is paired by index with the screen it must start; all carry the episode and
		// child ids, while only the edit button (index 0) adds MODE 2, the rest leave MODE absent
		// so it reads as the default 0.
		for (int i = 0; i < buttons.length; i++) {
			Intent next = click(screen, buttons[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(id, next.getIntExtra("CHILD_ENFERMEDAD_ID", 0));
			assertEquals(child, next.getIntExtra("CHILD_ID", 0));
			assertEquals(i == 0 ? 2 : 0, next.getIntExtra("MODE", 0));
		}
	}

	/**
	 * Gathers the calendar ids of a medication's calendar rows as strings, the same form
	 * eventsDeleted() returns, so the two lists compare directly.
	 */
	private static List<String> calendarIds(Activity a, int medicationId) {
		List<String> ids = new ArrayList<String>();
		for (EnfermedadMedicacionCalendario row : new EnfermedadMedicacionCalendarioBusiness(a).getListByEnfermedadMedicamentoID(medicationId))
			ids.add(String.valueOf(row.CalendarioID));
		return ids;
	}

	@Test
	public void deleteOnceConfirmedRemovesTheEpisodeAndExactlyItsOwnRecords() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		// Each episode's number is the other's illness number, so a mixed-up id hits the other one.
		int first = episode(a, child, 2, "Gripe", daysAgo(6));
		int second = episode(a, child, first, "Otitis", daysAgo(3));
		// Pins the second id at 2 so that it really equals the first episode's illness number.
		assertEquals(2, second);
		int[] meds = new int[2];
		VisitaMedicoBusiness visits = new VisitaMedicoBusiness(a);
		// Each episode gets one medication, one symptom and one visit, so the delete below must
		// remove exactly one of each and leave the other set.
		for (int i = 0; i < 2; i++) {
			int episode = i == 0 ? first : second;
			meds[i] = medication(a, episode, "Ibuprofeno", daysAgo(1), true);
			symptom(a, episode, "Tos", daysAgo(1));
			visita(a, child, "Dra. Paz", daysAgo(1), episode);
		}
		List<String> firstEvents = calendarIds(a, meds[0]);
		// The first medication has two calendar rows; their ids are what the delete must report as
		// removed events.
		assertEquals(2, firstEvents.size());

		EnfermedadActivity screen = start(EnfermedadActivity.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", first);
		ChildEnfermedadBusiness business = new ChildEnfermedadBusiness(a);
		// A declined confirmation leaves the episode in the database and the screen open.
		ShadowMessaging.answer = false;
		screen.findViewById(R.enfermedad_activityIds.imgDelete).performClick();
		assertNotNull(business.Read(first));
		assertFalse(screen.isFinishing());

		ShadowMessaging.answer = true;
		screen.findViewById(R.enfermedad_activityIds.imgDelete).performClick();
		// Once confirmed, the screen finishes and only the first episode is gone.
		assertTrue(screen.isFinishing());
		assertNull(business.Read(first));
		assertNotNull(business.Read(second));

		EnfermedadMedicacionBusiness medications = new EnfermedadMedicacionBusiness(a);
		EnfermedadSintomaBusiness symptoms = new EnfermedadSintomaBusiness(a);
		assertTrue(medications.getListByChildEnfermedadID(first).isEmpty());
		assertTrue(symptoms.getListByChildEnfermedadID(first).isEmpty());
		assertTrue(visits.getListByChildEnfermedadID(first).isEmpty());
		assertTrue(calendarIds(a, meds[0]).isEmpty());
		// The calendar events removed are exactly the two rows recorded before the delete, in the
		// same order.
		assertEquals(firstEvents, eventsDeleted());

		// The second episode keeps its medication, symptom, visit and both calendar rows.
		assertEquals(1, medications.getListByChildEnfermedadID(second).size());
		assertEquals(1, symptoms.getListByChildEnfermedadID(second).size());
		assertEquals(1, visits.getListByChildEnfermedadID(second).size());
		assertEquals(2, calendarIds(a, meds[1]).size());
	}
}
