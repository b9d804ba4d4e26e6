package itc.creciendo.applicationfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.business.MedicacionBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildEnfermedad;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.EnfermedadMedicacion;
import itc.creciendo.entities.EnfermedadSintoma;
import itc.creciendo.entities.Hito;
import itc.creciendo.entities.Medicacion;
import itc.creciendo.entities.Medida;
import itc.creciendo.entities.VisitaMedico;
import itc.creciendo.events.EventosCalendario;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared by the tests: screens, views, dialogs, pictures and saved records. Every String field of a
 * record is set: the database reader throws on NULL strings.
 */
public class TestSupport {

	/** The "not given yet" date of a vaccine. */
	public static final DateTime PENDING = new DateTime(1900, 1, 1, 0, 0);

	/**
	 * Waits for abmBaseActivity.SaveData's thread, running its report on the main looper, until the
	 * form finishes (or five seconds pass, as when the save failed).
	 */
	public static void awaitSaved(Activity form) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds. Each idle runs the save's report, which
		// finishes the form on success.
		for (int i = 0; i < 500 && !form.isFinishing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Taps OK without waiting. This suits forms that refuse or save on the main thread.
	 */
	public static void ok(Activity form) {
		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
	}

	/** Taps OK and waits for the save. */
	public static void okSaved(Activity form) throws InterruptedException {
		ok(form);
		awaitSaved(form);
	}

	/** An activity whose Application is CreciendoApplication, as the business classes need. */
	public static Activity host() {
		return start(Activity.class);
	}

	/** Starts a screen with int extras given as name, value pairs. */
	public static <T extends Activity> T start(Class<T> screen, Object... extras) {
		Intent intent = new Intent();
		// Extras come in name, value pairs and are put as ints. An odd count or a value that is
		// not an Integer throws.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
		return start(screen, intent);
	}

	/** Starts the screen with the intent, checking that the intent names that screen if it names one. */
	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// An intent captured from a click is checked to target the screen being started.
		if (intent.getComponent() != null)
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the view and gives the intent of the screen it started, if any. */
	public static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent. It gives null if the click started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Taps the form's picture and chooses camera (0) or gallery (1); gives the intent started. */
	public static Intent choosePhoto(Activity form, int image, int option) {
		form.findViewById(image).performClick();
		// Picks the option in the list of the latest alert dialog, which the picture tap opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		return shadowOf(form).getNextStartedActivity();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static void setDate(DatePicker picker, DateTime date) {
		// Joda months run 1 to 12 and DatePicker months run 0 to 11, so May (5) is set as 4.
		picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
	}

	/** The message of the dialog Messaging.Show left showing, or null. */
	public static String shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as no message.
		if (dialog == null || !dialog.isShowing())
			return null;
		return text(dialog.getWindow().getDecorView(), R.dialog_showIds.textMessage);
	}

	/** The calendar events inserted so far in the test. */
	public static List<ContentValues> eventsAdded() {
		List<ContentValues> added = new ArrayList<ContentValues>();
		// Only inserts into Events.CONTENT_URI are kept. Other inserts are ignored.
		for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements())
			if (insert.getUri().equals(Events.CONTENT_URI))
				added.add(insert.getContentValues());
		return added;
	}

	/** The ids of the calendar events deleted so far in the test. */
	public static List<String> eventsDeleted() {
		List<String> ids = new ArrayList<String>();
		for (ShadowContentResolver.DeleteStatement delete : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getDeleteStatements())
			if (delete.getUri().equals(Events.CONTENT_URI))
				ids.add(delete.getSelectionArgs()[0]);
		return ids;
	}

	public static Bitmap picture(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	public static File png(Bitmap bitmap, File file) throws IOException {
		// Creates the parent directories first, so the stream can open in a new folder.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Saves a blank photo under the name, as the screens show one. */
	public static void photo(Context context, String name) {
		// Color 0 is fully transparent in ARGB_8888.
		Functions.saveImageToExternalStorage(picture(120, 40, 0), context, name);
	}

	public static DateTime daysAgo(int days) {
		// Midnight today minus the days. A negative count gives a future date, and -1 is tomorrow.
		return DateTime.now().withTimeAtStartOfDay().minusDays(days);
	}

	/** A saved child with its photo, which every child screen shows. */
	public static Child child(Activity a, String nombre, boolean ninio, DateTime birth) {
		Child child = new Child();
		child.Nombre = nombre;
		child.Apellido = child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.Ninio = ninio;
		child.FechaNac = birth;
		child.ChildID = new ChildBusiness(a).Create(child);
		// The photo is saved under the child's id.
		photo(a, String.valueOf(child.ChildID));
		return child;
	}

	/** A saved measurement, the head in cm. */
	public static Medida medida(Activity a, int childId, DateTime fecha, double altura, double peso, double craneo, String alturaUM, String pesoUM) {
		Medida medida = new Medida();
		medida.ChildID = childId;
		medida.Fecha = fecha;
		medida.Altura = altura;
		medida.Peso = peso;
		medida.PerimetroCraneal = craneo;
		medida.AlturaUM = alturaUM;
		medida.PesoUM = pesoUM;
		medida.PerimetroCranealUM = "cm";
		medida.Observaciones = "Control";
		medida.MedidaID = new MedidaBusiness(a).Create(medida);
		return medida;
	}

	/** A saved milestone with its photo. */
	public static Hito hito(Activity a, int childId, String nombre, DateTime fecha) {
		Hito hito = new Hito();
		hito.ChildID = childId;
		hito.Nombre = nombre;
		hito.Observaciones = "Notas de " + nombre;
		hito.Fecha = fecha;
		hito.HitoID = new HitoBusiness(a).Create(hito);
		// Milestone photos are saved under "HITO" plus the id.
		photo(a, "HITO" + hito.HitoID);
		return hito;
	}

	public static VisitaMedico visita(Activity a, int childId, String nombre, DateTime fecha, int enfermedadId) {
		VisitaMedico visita = new VisitaMedico();
		visita.ChildID = childId;
		visita.Nombre = nombre;
		visita.Especialidad = "Pediatría";
		visita.Observaciones = "control";
		visita.Fecha = fecha;
		visita.Hora = "09:30";
		visita.CalendarioID = 0;
		visita.ChildEnfermedadID = enfermedadId;
		visita.VisitaMedicoID = new VisitaMedicoBusiness(a).Create(visita);
		return visita;
	}

	public static ChildVacuna vacuna(Activity a, int childId, String nombre, DateTime prevista, DateTime real) {
		ChildVacuna vacuna = new ChildVacuna();
		vacuna.ChildID = childId;
		vacuna.VacunaID = 1;
		vacuna.VacunaNombre = nombre;
		vacuna.Observaciones = "";
		vacuna.FechaPrevista = prevista;
		vacuna.FechaReal = real;
		vacuna.Dosis = 1;
		vacuna.CalendarioID = 0;
		vacuna.ChildVacunaID = new ChildVacunaBusiness(a).Create(vacuna);
		return vacuna;
	}

	/** An illness episode not ended yet. */
	public static int episode(Activity a, int childId, int enfermedadId, String nombre, DateTime inicio) {
		ChildEnfermedad episode = new ChildEnfermedad();
		episode.ChildID = childId;
		episode.EnfermedadID = enfermedadId;
		episode.EnfermedadNombre = nombre;
		episode.Observaciones = "";
		episode.FechaInicio = inicio;
		// The 1900 date stands for no end date.
		episode.FechaFin = DataBaseMethods.getDate1900();
		return new ChildEnfermedadBusiness(a).Create(episode);
	}

	/** A medication of the catalogue given to the episode; with reminders, doses at 08:00 and 20:00 of its one day. */
	public static int medication(Activity a, int episodeId, String nombre, DateTime day, boolean avisar) {
		Medicacion medicacion = new Medicacion();
		medicacion.Nombre = nombre;
		EnfermedadMedicacion m = new EnfermedadMedicacion();
		m.MedicacionID = new MedicacionBusiness(a).Create(medicacion);
		m.ChildEnfermedadID = episodeId;
		m.MedicacionNombre = nombre;
		// First and last dose fall on the same day, so the 12-hour frequency from 08:00 gives two
		// doses.
		m.PrimeraTomaFecha = m.UltimaTomaFecha = day;
		m.PrimeraTomaHora = "08:00";
		m.Frecuencia = "12:00";
		m.Avisar = avisar;
		int id = new EnfermedadMedicacionBusiness(a).Create(m);
		if (avisar)
			new EventosCalendario().AddEventMedication(a, day, day, m.PrimeraTomaHora, m.Frecuencia, nombre, id);
		return id;
	}

	public static int symptom(Activity a, int episodeId, String nombre, DateTime fecha) {
		EnfermedadSintoma s = new EnfermedadSintoma();
		s.ChildEnfermedadID = episodeId;
		s.Nombre = nombre;
		s.Observaciones = "de noche";
		s.Fecha = fecha;
		s.Hora = "21:15";
		return new EnfermedadSintomaBusiness(a).Create(s);
	}
}
