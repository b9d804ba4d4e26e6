package itc.creciendo.applicationfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.general.Functions;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test data of the visit, vaccine and events tests. Every String field is set: the reader throws
 * on NULL strings.
 */
class VisitsFixtures {

	static final DateTime PENDING = new DateTime(1900, 1, 1, 0, 0);

	/** A saved child with a photo, which every child screen shows. */
	static Child child(Activity activity, String nombre, boolean ninio) {
		Child child = new Child();
		child.Nombre = nombre;
		child.Apellido = child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.Ninio = ninio;
		child.FechaNac = new DateTime(2022, 3, 4, 0, 0);
		child.ChildID = new ChildBusiness(activity).Create(child);
		Functions.saveImageToExternalStorage(Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888), activity, String.valueOf(child.ChildID));
		return child;
	}

	static VisitaMedico visita(Activity activity, int childId, String nombre, DateTime fecha, int enfermedadId) {
		VisitaMedico visita = new VisitaMedico();
		visita.ChildID = childId;
		visita.Nombre = nombre;
		visita.Especialidad = "Pediatría";
		visita.Observaciones = "control";
		visita.Fecha = fecha;
		visita.Hora = "09:30";
		visita.CalendarioID = 0;
		visita.ChildEnfermedadID = enfermedadId;
		visita.VisitaMedicoID = new VisitaMedicoBusiness(activity).Create(visita);
		return visita;
	}

	static ChildVacuna vacuna(Activity activity, int childId, String nombre, DateTime prevista, DateTime real) {
		ChildVacuna vacuna = new ChildVacuna();
		vacuna.ChildID = childId;
		vacuna.VacunaID = 1;
		vacuna.VacunaNombre = nombre;
		vacuna.Observaciones = "";
		vacuna.FechaPrevista = prevista;
		vacuna.FechaReal = real;
		vacuna.Dosis = 1;
		vacuna.CalendarioID = 0;
		vacuna.ChildVacunaID = new ChildVacunaBusiness(activity).Create(vacuna);
		return vacuna;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The message of the dialog Messaging.Show left showing, or null. */
	static String shownMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		return ((TextView) dialog.findViewById(R.dialog_showIds.textMessage)).getText().toString();
	}

	/** The calendar events inserted so far in the test. */
	static List<ContentValues> eventsAdded() {
		List<ContentValues> added = new ArrayList<ContentValues>();
		for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements())
			if (insert.getUri().equals(Events.CONTENT_URI))
				added.add(insert.getContentValues());
		return added;
	}

	/** The ids of the calendar events deleted so far in the test. */
	static List<String> eventsDeleted() {
		List<String> ids = new ArrayList<String>();
		for (ShadowContentResolver.DeleteStatement delete : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements())
			if (delete.getUri().equals(Events.CONTENT_URI))
				ids.add(delete.getSelectionArgs()[0]);
		return ids;
	}
}
