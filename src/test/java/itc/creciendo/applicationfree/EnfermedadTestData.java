package itc.creciendo.applicationfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CalendarContract;
import android.widget.DatePicker;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.business.MedicacionBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.entities.Medicacion;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Records for the illness screens, every String field set (the database reader refuses NULL text).
 */
class EnfermedadTestData {

	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static DateTime daysAgo(int days) {
		return DateTime.now().withTimeAtStartOfDay().minusDays(days);
	}

	/** A child with a saved photo, as the screens draw it in their banner. */
	static int child(Activity a, boolean ninio) {
		Child child = new Child();
		child.Nombre = "Ana";
		child.Apellido = child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.Ninio = ninio;
		child.FechaNac = daysAgo(400);
		int id = new ChildBusiness(a).Create(child);
		Functions.saveImageToExternalStorage(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888), a, String.valueOf(id));
		return id;
	}

	static int episode(Activity a, int childId, int enfermedadId, String nombre, DateTime inicio) {
		ChildEnfermedad episode = new ChildEnfermedad();
		episode.ChildID = childId;
		episode.EnfermedadID = enfermedadId;
		episode.EnfermedadNombre = nombre;
		episode.Observaciones = "";
		episode.FechaInicio = inicio;
		episode.FechaFin = DataBaseMethods.getDate1900();
		return new ChildEnfermedadBusiness(a).Create(episode);
	}

	/** A medication of the catalogue given to the episode; with reminders, doses at 08:00 and 20:00 of its one day. */
	static int medication(Activity a, int episodeId, String nombre, DateTime day, boolean avisar) {
		Medicacion medicacion = new Medicacion();
		medicacion.Nombre = nombre;
		EnfermedadMedicacion m = new EnfermedadMedicacion();
		m.MedicacionID = new MedicacionBusiness(a).Create(medicacion);
		m.ChildEnfermedadID = episodeId;
		m.MedicacionNombre = nombre;
		m.PrimeraTomaFecha = m.UltimaTomaFecha = day;
		m.PrimeraTomaHora = "08:00";
		m.Frecuencia = "12:00";
		m.Avisar = avisar;
		int id = new EnfermedadMedicacionBusiness(a).Create(m);
		if (avisar)
			new EventosCalendario().AddEventMedication(a, day, day, m.PrimeraTomaHora, m.Frecuencia, nombre, id);
		return id;
	}

	static int symptom(Activity a, int episodeId, String nombre, DateTime fecha) {
		EnfermedadSintoma s = new EnfermedadSintoma();
		s.ChildEnfermedadID = episodeId;
		s.Nombre = nombre;
		s.Observaciones = "de noche";
		s.Fecha = fecha;
		s.Hora = "21:15";
		return new EnfermedadSintomaBusiness(a).Create(s);
	}

	/** Starts a screen with int extras given as name, value pairs. */
	static <T extends Activity> T start(Class<T> screen, Object... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void setDate(DatePicker picker, DateTime date) {
		picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	/** Clicks the view and gives the intent of the screen it started, if any. */
	static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	static void ok(Activity form) {
		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
	}

	/** Message of the Messaging.Show dialog last shown. */
	static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.dialog_showIds.textMessage)).getText().toString();
	}

	/** Start times of the events put into the device calendar, in order. */
	static List<Long> calendarStarts() {
		List<Long> starts = new ArrayList<Long>();
		for (ShadowContentResolver.InsertStatement insert : shadowOf(host().getContentResolver()).getInsertStatements())
			if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI))
				starts.add(insert.getContentValues().getAsLong(CalendarContract.Events.DTSTART));
		return starts;
	}

	/** Event ids deleted from the device calendar. */
	static List<String> calendarDeletes() {
		List<String> ids = new ArrayList<String>();
		for (ShadowContentResolver.DeleteStatement delete : shadowOf(host().getContentResolver()).getDeleteStatements())
			if (delete.getUri().equals(CalendarContract.Events.CONTENT_URI))
				ids.add(delete.getSelectionArgs()[0]);
		return ids;
	}
}
