/*
 * Runs the child screens under Robolectric with native graphics, so photos are real bitmaps
 * compared pixel by pixel. ShadowMessaging stands in for the app's dialogs, and a test sets
 * ShadowMessaging.answer to pick the user's reply. setUp defaults that reply to no, and tearDown
 * resets the shadow, so each test starts declined. Tests seed children through the child helper
 * and drive the home screen, abmChildActivity, ChildOpcionesActivity and PerfilActivity through
 * their views. Each then checks both the screens and what the business classes read back.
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
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.ChildEnfermedadBusiness;
import itc.creciendo.business.ChildVacunaBusiness;
import itc.creciendo.business.EnfermedadMedicacionBusiness;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.business.EnfermedadSintomaBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.business.VisitaMedicoBusiness;
import itc.creciendo.cropimages.CropImage;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Children as a user runs them: add from the home screen, photo, options, profile, edit, delete.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
public class ChildrenTest {

	private Activity activity;
	private ChildBusiness business;

	@Before
	public void setUp() {
		activity = host();
		business = new ChildBusiness(activity);
		// Each test starts with dialogs declined; tests that need a yes set it themselves.
		ShadowMessaging.answer = false;
	}

	@After
	public void tearDown() {
		// Clears whatever the shadow recorded or was told, so the next test starts fresh.
		ShadowMessaging.reset();
	}

	/** A saved child born 2022-01-10 with a one-colour 300x300 photo. */
	private Child child(String nombre, boolean ninio, int color) {
		// After the helper creates the child, the remaining fields are set and written back with
		// Update, so the profile has every field to show.
		Child child = TestSupport.child(activity, nombre, ninio, new DateTime(2022, 1, 10, 0, 0));
		child.Apellido = "Pérez";
		child.Dni = "40111222";
		child.ObraSocial = "OSDE";
		child.NroAfiliado = "77";
		child.GrSanguineo = "0+";
		business.Update(child);
		// The photo is stored under the child id as text, the same name abmChildActivity gives it:
		// the saved child's PathPicture is String.valueOf(ChildID).
		Functions.saveImageToExternalStorage(picture(300, 300, color), activity, String.valueOf(child.ChildID));
		return child;
	}

	private Medida medida(int childId, DateTime fecha) {
		return TestSupport.medida(activity, childId, fecha, 60, 6, 40, "cm", "kg");
	}

	private Bitmap photo(int childId) {
		return Functions.readImageToExternalStorage(activity, String.valueOf(childId));
	}

	private static DatePicker birth(Activity form) {
		return (DatePicker) form.findViewById(R.abm_childIds.dpDateBirth);
	}

	/** The spinners' text selection is posted: run it after the date is set, as a device does. */
	private static void setBirth(Activity form, int year, int month, int day) {
		ShadowLooper.pauseMainLooper();
		birth(form).updateDate(year, month, day);
		ShadowLooper.unPauseMainLooper();
	}

	/** Runs the CropImage the form started, saves the crop and hands its result back. */
	private static void crop(Activity form) {
		// The form's last started activity is the crop request; starting CropImage with that same
		// intent runs the crop the form asked for.
		Intent intent = shadowOf(form).getNextStartedActivity();
		CropImage crop = start(CropImage.class, intent);
		crop.findViewById(R.id.save).performClick();
		assertTrue(crop.isFinishing());
		// Only CropImage's result code is passed back, with no data, so the form has to pick up
		// the cropped picture without a result intent.
		shadowOf(form).receiveResult(intent, shadowOf(crop).getResultCode(), null);
	}

	@Test
	public void addChildFromTheHomeScreen() throws Exception {
		ActivityController<MainApplication> home = Robolectric.buildActivity(MainApplication.class).setup();
		// With no children yet, the home add button opens the form in MODE 1.
		Intent started = click(home.get(), R.mainIds.AddButton);
		assertEquals(1, started.getIntExtra("MODE", 0));
		abmChildActivity form = start(abmChildActivity.class, started);
		type(form, R.abm_childIds.txtName, "Ana");
		type(form, R.abm_childIds.txtApellido, "Pérez");
		type(form, R.abm_childIds.txtDni, "40111222");
		type(form, R.abm_childIds.txtObraSocial, "OSDE");
		type(form, R.abm_childIds.txtNroAfiliado, "77");
		type(form, R.abm_childIds.txtGrSanguineo, "0+");
		((RadioButton) form.findViewById(R.abm_childIds.optFemale)).setChecked(true);
		// Months are zero-based here, so month 2 gives 2021-03-14, as checked below.
		setBirth(form, 2021, 2, 14);
		okSaved(form);

		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals(1, business.GetList(null, null).size());
		Child saved = business.GetList(null, null).get(0);
		assertEquals("Ana", saved.Nombre);
		assertEquals("Pérez", saved.Apellido);
		assertEquals("40111222", saved.Dni);
		assertEquals("OSDE", saved.ObraSocial);
		assertEquals("77", saved.NroAfiliado);
		assertEquals("0+", saved.GrSanguineo);
		assertEquals(String.valueOf(saved.ChildID), saved.PathPicture);
		// optFemale was checked, so Ninio is stored false.
		assertFalse(saved.Ninio);
		assertEquals(new DateTime(2021, 3, 14, 0, 0), saved.FechaNac);
		// No photo chosen: the form's default picture is saved as the child's photo.
		Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_abm);
		assertTrue(picture.sameAs(photo(saved.ChildID)));

		// Pausing and resuming makes the home screen rebuild its list from storage, now with the
		// new child.
		home.pause().resume();
		LinearLayout list = (LinearLayout) home.get().findViewById(R.mainIds.LayoutList);
		assertEquals(1, list.getChildCount());
		// The row joins name and surname with a space.
		assertEquals("Ana Pérez", text(list.getChildAt(0), R.item_neneIds.txtNombre));
		list.getChildAt(0).findViewById(R.item_neneIds.item).performClick();
		Intent options = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(ChildOpcionesActivity.class.getName(), options.getComponent().getClassName());
		assertEquals(saved.ChildID.intValue(), options.getIntExtra("CHILD_ID", -1));
	}

	@Test
	public void addRefusesAnEmptyNameAndAFourthChild() throws Exception {
		abmChildActivity form = start(abmChildActivity.class, "MODE", 1, "CHILD_ID", 0);
		// A name of only spaces is treated as no name.
		type(form, R.abm_childIds.txtName, "   ");
		ok(form);
		assertEquals(activity.getString(R.string.abmchild_needName), shown());
		assertFalse(form.isFinishing());
		assertTrue(business.GetList(null, null).isEmpty());

		child("Ana", false, Color.RED);
		child("Luis", true, Color.BLUE);
		// Three children reach the free limit for adding from the home screen.
		child("Eva", false, Color.GREEN);
		MainApplication home = start(MainApplication.class);
		// With the prompt declined, the add button starts nothing.
		assertNull("declined: neither the form nor the store", click(home, R.mainIds.AddButton));

		ShadowMessaging.answer = true;
		// Once accepted, the button opens the market page for the full app instead of the form.
		Intent store = click(home, R.mainIds.AddButton);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=itc.creciendo.application", store.getDataString());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(3, business.GetList(null, null).size());
	}

	@Test
	public void photoFromCameraAndGalleryThroughCropImage() throws Exception {
		abmChildActivity form = start(abmChildActivity.class, "MODE", 1, "CHILD_ID", 0);
		// Option 0 is the camera, which writes its shot to the uri under the "output" extra.
		Intent camera = choosePhoto(form, R.abm_childIds.image_abm, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File shot = png(picture(400, 300, Color.RED), new File(((Uri) camera.getParcelableExtra("output")).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		crop(form);
		// After cropping, the form deletes the camera's temporary file.
		assertFalse("the camera's file is removed", shot.exists());
		type(form, R.abm_childIds.txtName, "Ana");
		okSaved(form);
		int id = business.GetList(null, null).get(0).ChildID;
		// CropImage cuts the 1650:1000 band of the shot.
		Bitmap saved = photo(id);
		assertEquals(400, saved.getWidth());
		// A 1650:1000 band on a 400-wide shot is 400 × 1000 / 1650 = 242.4 high, stored as 242.
		// The centre pixel (200, 121) is red.
		assertEquals(242, saved.getHeight());
		assertEquals(Color.RED, saved.getPixel(200, 121));

		form = start(abmChildActivity.class, "MODE", 2, "CHILD_ID", id);
		Intent chooser = choosePhoto(form, R.abm_childIds.image_abm, 1);
		// The gallery option is an ACTION_PICK wrapped in a chooser's EXTRA_INTENT.
		Intent pick = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery hands back a MediaStore uri; the picture is the file the store gives it.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "chosen.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		png(picture(600, 300, Color.GREEN), new File(cursor.getString(0)));
		cursor.close();
		shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
		crop(form);
		okSaved(form);
		saved = photo(id);
		// On 600×300 the height limits the band: 300 × 1650 / 1000 = 495 wide and 300 high. The
		// centre (247, 150) is green.
		assertEquals(495, saved.getWidth());
		assertEquals(300, saved.getHeight());
		assertEquals(Color.GREEN, saved.getPixel(247, 150));
	}

	@Test
	public void theScreensOfAChildNotFoundOpenEmpty() {
		// No child is seeded, so CHILD_ID 99 matches none. Each of these screens starts without
		// its header view, and the options screen finishes itself.
		List<Class<? extends Activity>> screens = Arrays.asList(PerfilActivity.class, CaracteristicasList.class,
				EnfermedadesList.class, EnfermedadActivity.class, MedicacionesList.class, abmEnfermedadMedicacion.class,
				SintomasList.class, abmEnfermedadSintoma.class, VisitasList.class, VisitasActivity.class, abmVisitaMedico.class,
				VacunasList.class, VacunaActivity.class, HitosList.class, abmChildEnfermedad.class);
		for (Class<? extends Activity> screen : screens)
			assertNull(start(screen, "CHILD_ID", 99).findViewById(R.headerIds.txtHeader));
		assertTrue(start(ChildOpcionesActivity.class, "CHILD_ID", 99).isFinishing());
	}

	@Test
	public void optionsShowThePhotoBandAndOpenEachSection() {
		Child luis = child("Luis", true, Color.BLUE);
		ChildOpcionesActivity opciones = start(ChildOpcionesActivity.class, "CHILD_ID", luis.ChildID);

		Bitmap band = ((BitmapDrawable) ((ImageView) opciones.findViewById(R.perfilneneIds.image)).getDrawable()).getBitmap();
		// A 300×300 blue photo is cut to a 300×100 band, and a top pixel is still blue.
		assertEquals(300, band.getWidth());
		assertEquals(100, band.getHeight());
		assertEquals(Color.BLUE, band.getPixel(150, 5));
		// White pixels in the lower half of the band (y from 50) are counted as the drawn name;
		// more than 20 is taken as text present.
		int white = 0;
		for (int x = 0; x < band.getWidth(); x++)
			for (int y = 50; y < band.getHeight(); y++)
				if (band.getPixel(x, y) == Color.WHITE)
					white++;
		assertTrue("the name is written on the band", white > 20);

		// Buttons and screens are paired by index, and each click must carry the child's id.
		int[] buttons = { R.perfilneneIds.btnPerfil, R.perfilneneIds.btnEnfermedades, R.perfilneneIds.btnCaracteristicas,
				R.perfilneneIds.btnHitos, R.perfilneneIds.btnVacunas, R.perfilneneIds.btnVisitas };
		Class<?>[] screens = { PerfilActivity.class, EnfermedadesList.class, CaracteristicasList.class, HitosList.class,
				VacunasList.class, VisitasList.class };
		for (int i = 0; i < buttons.length; i++) {
			Intent next = click(opciones, buttons[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(luis.ChildID.intValue(), next.getIntExtra("CHILD_ID", -1));
		}
	}

	@Test
	public void profileEditsTheChildButNotItsBirthAfterAMeasurement() throws Exception {
		Child ana = child("Ana", false, Color.MAGENTA);
		// The measurement is dated 2022-06-01, which bounds how late the birth date can move.
		medida(ana.ChildID, new DateTime(2022, 6, 1, 0, 0));
		PerfilActivity perfil = start(PerfilActivity.class, "CHILD_ID", ana.ChildID);
		assertEquals("Ana Pérez", text(perfil, R.perfilIds.txtNombre));
		assertEquals("40111222", text(perfil, R.perfilIds.txtDNI));
		assertEquals("OSDE", text(perfil, R.perfilIds.txtObraSocial));
		assertEquals("77", text(perfil, R.perfilIds.txtNroAfiliado));
		assertEquals("0+", text(perfil, R.perfilIds.txtGrSanguineo));
		assertEquals(DataBaseMethods.DatetoDateString(ana.FechaNac), text(perfil, R.perfilIds.txtFechaNacimiento));

		Intent edit = click(perfil, R.perfilIds.imgEdit);
		assertEquals(2, edit.getIntExtra("MODE", 0));
		abmChildActivity form = start(abmChildActivity.class, edit);
		assertEquals("Ana", text(form, R.abm_childIds.txtName));
		assertEquals("Pérez", text(form, R.abm_childIds.txtApellido));
		assertEquals("0+", text(form, R.abm_childIds.txtGrSanguineo));
		assertTrue(((RadioButton) form.findViewById(R.abm_childIds.optFemale)).isChecked());
		// The picker opens on the stored birth, 2022-01-10.
		assertEquals(10, birth(form).getDayOfMonth());

		type(form, R.abm_childIds.txtName, "Ana María");
		// Month 6 is July, so the birth becomes 2022-07-01, after the June measurement. It is
		// refused, and the stored name stays "Ana".
		setBirth(form, 2022, 6, 1);
		ok(form);
		assertEquals(activity.getString(R.string.warning_dateMeasures), shown());
		assertFalse(form.isFinishing());
		assertEquals("Ana", business.Read(ana.ChildID).Nombre);

		// Month 11 gives 2021-12-01, before the measurement, so the edit is saved along with the
		// new name.
		setBirth(form, 2021, 11, 1);
		okSaved(form);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Child read = business.Read(ana.ChildID);
		assertEquals("Ana María", read.Nombre);
		assertEquals(new DateTime(2021, 12, 1, 0, 0), read.FechaNac);
		// RESULT_OK back to the profile makes it reload and show the new name and birth date.
		shadowOf(perfil).receiveResult(edit, Activity.RESULT_OK, null);
		assertEquals("Ana María Pérez", text(perfil, R.perfilIds.txtNombre));
		assertEquals(DataBaseMethods.DatetoDateString(read.FechaNac), text(perfil, R.perfilIds.txtFechaNacimiento));
	}

	@Test
	public void deleteConfirmedRemovesEverythingOfTheChildAndClosesBothScreens() throws Exception {
		Child ana = child("Ana", false, Color.MAGENTA);
		Child luis = child("Luis", true, Color.BLUE);
		int id = ana.ChildID;
		DateTime fecha = new DateTime(2023, 5, 2, 0, 0);

		int enfermedadId = episode(activity, id, 1, "Gripe", fecha);
		medication(activity, enfermedadId, "Ibuprofeno", fecha, true);
		symptom(activity, enfermedadId, "Fiebre", fecha);
		// One visit is linked to the illness episode and one has episode 0, so deletion is tested
		// on both kinds.
		for (int enfermedadDeLaVisita : new int[] { enfermedadId, 0 })
			visita(activity, id, "Dra. Gómez", fecha, enfermedadDeLaVisita);
		vacuna(activity, id, "BCG", fecha, fecha);
		hito(activity, id, "Primer paso", fecha);
		medida(id, fecha);
		// Luis's measurement must survive the deletion of Ana.
		Medida deLuis = medida(luis.ChildID, fecha);

		ChildOpcionesActivity opciones = start(ChildOpcionesActivity.class, "CHILD_ID", id);
		Intent toPerfil = click(opciones, R.perfilneneIds.btnPerfil);
		PerfilActivity perfil = start(PerfilActivity.class, toPerfil);
		perfil.findViewById(R.perfilIds.imgDelete).performClick();
		// Declined: the profile stays open and the child is still stored.
		assertFalse("not confirmed", perfil.isFinishing());
		assertNotNull(business.Read(id));

		ShadowMessaging.answer = true;
		perfil.findViewById(R.perfilIds.imgDelete).performClick();
		assertTrue(perfil.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(perfil).getResultCode());
		assertNull(business.Read(id));
		assertTrue(new ChildEnfermedadBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new EnfermedadMedicacionBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new EnfermedadMedicacionCalendarioBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new EnfermedadSintomaBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new VisitaMedicoBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new ChildVacunaBusiness(activity).GetList(null, null).isEmpty());
		assertTrue(new HitoBusiness(activity).GetList(null, null).isEmpty());
		// The only measurement left is Luis's, and Luis himself is still stored.
		assertEquals(deLuis.MedidaID, new MedidaBusiness(activity).GetList(null, null).get(0).MedidaID);
		assertEquals(1, new MedidaBusiness(activity).GetList(null, null).size());
		assertNotNull(business.Read(luis.ChildID));

		// When the profile returns RESULT_OK after a deletion, the options screen for that child
		// closes too.
		shadowOf(opciones).receiveResult(toPerfil, Activity.RESULT_OK, null);
		assertTrue(opciones.isFinishing());
	}
}
