/*
 * Checks, under Robolectric, that the illness row and the medication row each show fields of the
 * record they are built from, and that clicking a row's Item view reports that record's ID to an
 * IOnItemClick listener. One listener serves both rows, so the second click overwrites the first
 * value, taking tapped from 4 to 9.
 */
package itc.creciendo.controls;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.general.DataBaseMethods;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemEnfermedadTest {

	@Test
	public void illnessAndMedicationRowsShowTheirRecordAndReportTaps() throws Exception {
		Activity activity = host();
		// A one-element array lets the anonymous listener store the value, since a captured local
		// must be effectively final; it starts null so a click that reports nothing fails the
		// check.
		final Integer[] tapped = { null };
		IOnItemClick listener = new IOnItemClick() {
			public void onItemClick(Integer value) {
				tapped[0] = value;
			}
		};
		ChildEnfermedad enfermedad = new ChildEnfermedad();
		enfermedad.ChildEnfermedadID = 4;
		enfermedad.EnfermedadNombre = "Gripe";
		enfermedad.FechaInicio = new DateTime(2024, 3, 5, 0, 0);
		enfermedad.Observaciones = "Con fiebre";
		ItemEnfermedad row = new ItemEnfermedad(activity, enfermedad);
		assertEquals("Gripe", text(row, R.item_enfermedadIds.txtTitulo));
		// The expected date comes from the app's own formatting of the same DateTime, so this
		// holds whatever format DatetoDateString uses.
		assertEquals(DataBaseMethods.DatetoDateString(enfermedad.FechaInicio), text(row, R.item_enfermedadIds.txtFecha));
		assertEquals("Con fiebre", row.txtContent.getText().toString());
		row.setOnItemClickListener(listener);
		row.findViewById(R.item_enfermedadIds.Item).performClick();
		assertEquals(Integer.valueOf(4), tapped[0]);

		EnfermedadMedicacion medicacion = new EnfermedadMedicacion();
		medicacion.EnfermedadMedicacionID = 9;
		medicacion.MedicacionNombre = "Ibuprofeno";
		// First and last dose share one date, as only the title and frequency are checked.
		medicacion.PrimeraTomaFecha = medicacion.UltimaTomaFecha = enfermedad.FechaInicio;
		medicacion.Frecuencia = "08:00";
		ItemEnfermedadMedicacion medicacionRow = new ItemEnfermedadMedicacion(activity, medicacion);
		assertEquals("Ibuprofeno", text(medicacionRow, R.item_enfermedadmedicacionIds.txtTitulo));
		// The frequency text is the FRECUENCIA_CADA string, then the raw Frecuencia value with one
		// space on each side, then the HOURS string.
		assertEquals(activity.getString(R.string.FRECUENCIA_CADA) + " 08:00 " + activity.getString(R.string.HOURS),
				text(medicacionRow, R.item_enfermedadmedicacionIds.txtfrecuencia));
		medicacionRow.setOnItemClickListener(listener);
		medicacionRow.findViewById(R.item_enfermedadmedicacionIds.Item).performClick();
		assertEquals(Integer.valueOf(9), tapped[0]);
	}
}
