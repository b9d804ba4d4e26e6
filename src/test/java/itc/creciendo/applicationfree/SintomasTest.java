/*
 * Drives an illness episode's symptom screens: SintomasList, the form abmEnfermedadSintoma in mode
 * 1 (add) or mode 2 (edit), and SintomaActivity. Each test seeds a child and an episode and starts
 * a screen with int extras. It then checks either the intent a click started or the symptom rows
 * read back through EnfermedadSintomaBusiness. Refusals are read from the dialog through shown(),
 * and the delete confirmation comes from ShadowMessaging.answer.
 */
package itc.creciendo.applicationfree;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.general.BaseList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An episode's symptoms: list, add/edit form and detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class SintomasTest {

	@Test
	public void listShowsTheSymptomsAddsAndOpensOne() {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		int sintoma = symptom(a, episode, "Tos", daysAgo(2));
		// A second episode of the same child gets its own symptom. The list must filter by
		// CHILD_ENFERMEDAD_ID and so show one row, not two.
		symptom(a, episode(a, child, 1, "Otitis", daysAgo(4)), "Fiebre", daysAgo(2));
		SintomasList list = start(SintomasList.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode);

		ListView lista = list.findViewById(R.sintomasIds.lista);
		assertEquals(1, lista.getAdapter().getCount());
		View row = lista.getAdapter().getView(0, null, lista);
		assertEquals("Tos", text(row, R.item_enfermedadIds.txtTitulo));

		// Add must open the form in mode 1 for the listed episode.
		Intent add = click(list, R.sintomasIds.btnAdd);
		assertEquals(abmEnfermedadSintoma.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("MODE", 0));
		assertEquals(episode, add.getIntExtra("CHILD_ENFERMEDAD_ID", 0));

		// Clicking the row must open the detail with the symptom's id under SINTOMA_ID.
		lista.performItemClick(row, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(SintomaActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(sintoma, open.getIntExtra("SINTOMA_ID", 0));
	}

	@Test
	public void addThenEditASymptom() throws Exception {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		abmEnfermedadSintoma form = start(abmEnfermedadSintoma.class, "MODE", 1, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode);
		type(form, R.abmsintoma_activityIds.txtnombre, "Tos");
		type(form, R.abmsintoma_activityIds.txtObservaciones, "seca");
		// Hour 7 and minute 5 are stored zero-padded as "07:05".
		type(form, R.abmsintoma_activityIds.txtHora, "7");
		type(form, R.abmsintoma_activityIds.txtMinutos, "5");
		setDate((DatePicker) form.findViewById(R.abmsintoma_activityIds.dpFecha), daysAgo(1));
		// okSaved taps OK and then polls the main looper until the form finishes, up to about five
		// seconds, because the save runs off the main thread.
		okSaved(form);

		EnfermedadSintomaBusiness business = new EnfermedadSintomaBusiness(a);
		BaseList<EnfermedadSintoma> saved = business.getListByChildEnfermedadID(episode);
		assertEquals(1, saved.size());
		EnfermedadSintoma sintoma = saved.get(0);
		assertEquals("Tos", sintoma.Nombre);
		assertEquals("seca", sintoma.Observaciones);
		assertEquals("07:05", sintoma.Hora);
		// The date is compared with the start of that day, as the picker supplies only year, month
		// and day.
		assertEquals(daysAgo(1), sintoma.Fecha);

		// Mode 2 with SINTOMA_ID loads the saved symptom. Its hour field shows the stored hour,
		// zero-padded.
		form = start(abmEnfermedadSintoma.class, "MODE", 2, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode,
				"SINTOMA_ID", sintoma.EnfermedadSintomaID);
		assertEquals("07", text(form, R.abmsintoma_activityIds.txtHora));
		type(form, R.abmsintoma_activityIds.txtnombre, "Tos seca");
		okSaved(form);
		// Saving an edit updates the row instead of adding a second one.
		assertEquals(1, business.getListByChildEnfermedadID(episode).size());
		assertEquals("Tos seca", business.Read(sintoma.EnfermedadSintomaID).Nombre);
	}

	@Test
	public void noNameAFutureDateOrAWrongHourIsRefused() {
		Activity a = host();
		int child = child(a, "Ana", false, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		abmEnfermedadSintoma form = start(abmEnfermedadSintoma.class, "MODE", 1, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode);
		// The empty form is refused first for the missing name. Each step below fixes the previous
		// problem so that the next check is reached.
		ok(form);
		assertEquals(form.getString(R.string.Warning_Field_Symptom), shown());

		type(form, R.abmsintoma_activityIds.txtnombre, "Tos");
		DatePicker fecha = form.findViewById(R.abmsintoma_activityIds.dpFecha);
		// daysAgo(-1) is tomorrow, which is refused as a future date.
		setDate(fecha, daysAgo(-1));
		ok(form);
		assertEquals(form.getString(R.string.date_exceedAlert), shown());

		setDate(fecha, daysAgo(1));
		// Hour 25 is out of range and gives the time_format message.
		type(form, R.abmsintoma_activityIds.txtHora, "25");
		ok(form);
		assertEquals(form.getString(R.string.time_format), shown());

		// After three refusals the form is still open and the episode has no symptoms.
		assertFalse(form.isFinishing());
		assertTrue(new EnfermedadSintomaBusiness(a).getListByChildEnfermedadID(episode).isEmpty());
	}

	@Test
	public void detailShowsItOpensEditAndDeletesOnceConfirmed() {
		Activity a = host();
		int child = child(a, "Ana", true, daysAgo(400)).ChildID;
		int episode = episode(a, child, 1, "Gripe", daysAgo(5));
		int sintoma = symptom(a, episode, "Tos", daysAgo(2));
		SintomaActivity screen = start(SintomaActivity.class, "CHILD_ID", child, "CHILD_ENFERMEDAD_ID", episode, "SINTOMA_ID", sintoma);
		assertEquals("Tos", text(screen, R.sintoma_activityIds.txtSintoma));
		// "21:15" and "de noche" are the hour and notes that TestSupport.symptom saves.
		assertEquals("21:15", text(screen, R.sintoma_activityIds.txtHora));
		assertEquals("de noche", text(screen, R.sintoma_activityIds.txtComentarios));

		// Edit opens the form in mode 2 with this symptom's id.
		Intent edit = click(screen, R.sintoma_activityIds.imgEdit);
		assertEquals(abmEnfermedadSintoma.class.getName(), edit.getComponent().getClassName());
		assertEquals(2, edit.getIntExtra("MODE", 0));
		assertEquals(sintoma, edit.getIntExtra("SINTOMA_ID", 0));

		// Confirms the delete prompt, so the record is removed and the screen closes.
		ShadowMessaging.answer = true;
		screen.findViewById(R.sintoma_activityIds.imgDelete).performClick();
		assertTrue(screen.isFinishing());
		assertNull(new EnfermedadSintomaBusiness(a).Read(sintoma));
	}
}
