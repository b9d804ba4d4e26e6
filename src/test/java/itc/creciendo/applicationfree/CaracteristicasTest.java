/*
 * Drives the measurement screens under Robolectric and checks each screen against what
 * MedidaBusiness reads back. Each test seeds a child and measurements through TestSupport, starts
 * the list, view or form activity with intent extras, works its widgets, then asserts on both the
 * views and the stored records. setUp runs before every test and resets the unit preferences to cm
 * and kg, so a test that wants other units calls units after setUp and before the form reads them.
 * Measurement photos are stored under "MEDIDA" plus the measurement id, and the checks read them
 * back by that name.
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
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;

import itc.creciendo.business.MedidaBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Supplier;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Measurements as a user handles them: CaracteristicasList, abmChildMedida and
 * CaracteristicaActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CaracteristicasTest {

	/**
	 * Every test's child is born on this date. Ages and the before-birth check are worked out from
	 * it: 2023-02-10 is one month later and 2023-03-10 two.
	 */
	private static final DateTime BIRTH = new DateTime(2023, 1, 10, 0, 0);
	private Activity context;
	private MedidaBusiness medidas;

	@Before
	public void setUp() {
		context = host();
		// Used only to read back what the screens stored, never to drive them.
		medidas = new MedidaBusiness(context);
		units("cm", "kg");
	}

	/**
	 * Sets both unit preferences. In addStoresTheUnitsOfTheSettingsAndAGalleryPhoto, "in" and "lb"
	 * turn into the labels pulgadas and libras, and those codes are stored on the measurement.
	 */
	private void units(String length, String weight) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("unidades_medida", length).putString("unidades_peso", weight).commit();
	}

	/** A measurement with its photo. */
	private Medida medida(int childId, DateTime fecha, double altura) {
		// Weight 4.5 and head 38 are fixed, in cm and kg. The photo is saved so that list rows and
		// the view have an image to show.
		Medida medida = TestSupport.medida(context, childId, fecha, altura, 4.5, 38, "cm", "kg");
		photo(context, "MEDIDA" + medida.MedidaID);
		return medida;
	}

	private CaracteristicaActivity view(Medida medida) {
		// The view needs both ids: the measurement to show and the child it belongs to.
		return start(CaracteristicaActivity.class, "MEDIDA_ID", medida.MedidaID, "CHILD_ID", medida.ChildID);
	}

	private abmChildMedida addForm(Child child) {
		// Goes through the list's add button, so the form gets the extras the list puts on its
		// intent rather than hand-built ones.
		CaracteristicasList list = start(CaracteristicasList.class, "CHILD_ID", child.ChildID);
		return start(abmChildMedida.class, click(list, R.caracteristicasIds.btnAdd));
	}

	@Test
	public void listOldestFirstWithAgesOpensOneAndTheCharts() throws Exception {
		Child child = child(context, "Ana", true, BIRTH);
		// The later measurement is stored first, so the order checked below comes from sorting by
		// date, not from insertion order.
		medida(child.ChildID, new DateTime(2023, 3, 10, 0, 0), 58);
		Medida first = medida(child.ChildID, new DateTime(2023, 2, 10, 0, 0), 54);

		CaracteristicasList list = start(CaracteristicasList.class, "CHILD_ID", child.ChildID);
		ListView lista = (ListView) list.findViewById(R.caracteristicasIds.lista);
		assertEquals(2, lista.getAdapter().getCount());
		View row = lista.getAdapter().getView(0, null, lista);
		// Row 0 is the February measurement: one month after the 2023-01-10 birth gives "1 mes".
		assertEquals("1 mes", text(row, R.itemfotoIds.txtTitle));
		assertEquals(DataBaseMethods.DatetoDateString(first.Fecha), text(row, R.itemfotoIds.txtSubTitle));
		assertNotNull(((ImageView) row.findViewById(R.itemfotoIds.image)).getDrawable());
		assertEquals("2 meses", text(lista.getAdapter().getView(1, null, lista), R.itemfotoIds.txtTitle));

		// Clicks by position only; the row view and id are not needed to open the measurement.
		lista.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(CaracteristicaActivity.class.getName(), open.getComponent().getClassName());
		assertEquals((int) first.MedidaID, open.getIntExtra("MEDIDA_ID", 0));

		// The charts screen is opened for the whole child, not for one measurement.
		Intent charts = click(list, R.caracteristicasIds.btnGraph);
		assertEquals(GraficosActivity.class.getName(), charts.getComponent().getClassName());
		assertEquals((int) child.ChildID, charts.getIntExtra("CHILD_ID", 0));
	}

	@Test
	public void viewShowsTheAgeAtTheMeasurement() throws Exception {
		Child child = child(context, "Ana", false, BIRTH);
		// From 2023-01-10 to 2024-03-15 is 1 year, 2 months and 5 days. The label "1 año y 2
		// meses" drops the days.
		CaracteristicaActivity view = view(medida(child.ChildID, new DateTime(2024, 3, 15, 0, 0), 80));
		assertEquals("1 año y 2 meses", text(view, R.caracteristica_activityIds.txtEdad));
		// The value is shown as a double with its stored unit, so 80 becomes "80.0 cm".
		assertEquals("80.0 cm", text(view, R.caracteristica_activityIds.txtAltura));
		assertEquals("4.5 kg", text(view, R.caracteristica_activityIds.txtPeso));
		assertEquals("38.0 cm", text(view, R.caracteristica_activityIds.txtPerimetro));
		assertEquals("Control", text(view, R.caracteristica_activityIds.txtComentarios));
		assertNotNull(((ImageView) view.findViewById(R.caracteristica_activityIds.image)).getDrawable());
	}

	/** Native graphics decode the picked picture as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void addStoresTheUnitsOfTheSettingsAndAGalleryPhoto() throws Exception {
		// Fixes the clock so the form's date defaults to 2023-05-10. The stored Fecha is midnight
		// of that day (checked below), so the time of day is dropped.
		SystemClock.setCurrentTimeMillis(new DateTime(2023, 5, 10, 10, 0).getMillis());
		Child child = child(context, "Ana", true, BIRTH);
		// Changed after setUp and before the form opens, so the form starts with inches and
		// pounds.
		units("in", "lb");
		abmChildMedida form = addForm(child);
		assertEquals("pulgadas", text(form, R.abmmedida_activityIds.lblAltura));
		assertEquals("pulgadas", text(form, R.abmmedida_activityIds.lblCraneo));
		assertEquals("libras", text(form, R.abmmedida_activityIds.lblPeso));

		type(form, R.abmmedida_activityIds.txtAltura, "20");
		type(form, R.abmmedida_activityIds.txtPeso, "10");
		type(form, R.abmmedida_activityIds.txtObservaciones, "Pediatra");
		// Option 1 is the gallery, and it is offered through a chooser intent.
		Intent gallery = choosePhoto(form, R.abmmedida_activityIds.image, 1);
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		final File picked = png(picture(200, 150, 0), new File(context.getCacheDir(), "picked.png"));
		Uri uri = Uri.parse("content://gallery.app/pictures/7");
		// Serves the picked file's bytes for the content uri the gallery returns, as a gallery
		// app's provider would.
		shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
			public InputStream get() {
				try {
					return new FileInputStream(picked);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		});
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
		// A gallery original stays where it is. Compare the camera shot in ChildrenTest, which is
		// removed after cropping.
		assertTrue(picked.exists());

		okSaved(form);
		BaseList<Medida> saved = medidas.getListByChildID(child.ChildID);
		assertEquals(1, saved.size());
		Medida medida = saved.get(0);
		assertEquals(new DateTime(2023, 5, 10, 0, 0), medida.Fecha);
		assertEquals("Pediatra", medida.Observaciones);
		assertEquals("in", medida.AlturaUM);
		assertEquals("in", medida.PerimetroCranealUM);
		assertEquals("lb", medida.PesoUM);
		// Values are stored in the chosen units and converted back here: 20 in × 2.54 = 50.8 cm,
		// and 10 lb × 0.45359237 = 4.5359237 kg.
		assertEquals(50.8, Functions.convertTocm(medida.Altura, medida.AlturaUM), 1e-9);
		assertEquals(4.5359237, Functions.convertTokg(medida.Peso, medida.PesoUM), 1e-9);
		// A width of 200 shows the picked picture itself was stored.
		assertEquals(200, Functions.readImageToExternalStorage(context, "MEDIDA" + medida.MedidaID).getWidth());
	}

	/** The first form's photo replaces its placeholder; the next form still saves its own. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoThenNoneAreEachStoredOnce() throws Exception {
		// The fixed clock gives both forms the same default date.
		SystemClock.setCurrentTimeMillis(new DateTime(2023, 5, 10, 10, 0).getMillis());
		Child child = child(context, "Ana", true, BIRTH);
		abmChildMedida form = addForm(child);
		type(form, R.abmmedida_activityIds.txtAltura, "54");
		// Option 0 is the camera. The test writes the shot to the EXTRA_OUTPUT path itself, as a
		// camera app would.
		Intent camera = choosePhoto(form, R.abmmedida_activityIds.image, 0);
		png(picture(200, 150, 0), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// A camera returns no data intent; the form must find the picture at the path it asked
		// for.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		okSaved(form);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		// The second form gets no photo, yet it still finishes with RESULT_OK and adds a second
		// record.
		form = addForm(child);
		type(form, R.abmmedida_activityIds.txtAltura, "58");
		okSaved(form);
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals(2, medidas.getListByChildID(child.ChildID).size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoPickedWhileEditingIsSavedAfterTheScreenTurns() throws Exception {
		Child child = child(context, "Ana", false, BIRTH);
		Medida medida = medida(child.ChildID, new DateTime(2023, 2, 10, 0, 0), 54);
		// Built through a controller in MODE 2 (edit) so the activity can be recreated later.
		ActivityController<abmChildMedida> form = Robolectric.buildActivity(abmChildMedida.class, new Intent().putExtra("MODE", 2)
				.putExtra("MEDIDA_ID", medida.MedidaID).putExtra("CHILD_ID", child.ChildID)).setup();
		Intent camera = choosePhoto(form.get(), R.abmmedida_activityIds.image, 0);
		png(picture(200, 150, 0), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form.get()).receiveResult(camera, Activity.RESULT_OK, null);
		// Recreates the activity as a rotation does. The chosen photo has to survive this to be
		// saved on OK.
		form.recreate();
		okSaved(form.get());
		// The stored photo is now the 200-wide camera picture, replacing the one the medida helper
		// saved.
		assertEquals(200, Functions.readImageToExternalStorage(context, "MEDIDA" + medida.MedidaID).getWidth());
	}

	@Test
	public void editUpdatesTheMeasurementAndTheView() throws Exception {
		Child child = child(context, "Ana", false, BIRTH);
		Medida medida = medida(child.ChildID, new DateTime(2023, 2, 10, 0, 0), 54);
		CaracteristicaActivity view = view(medida);
		Intent edit = click(view, R.caracteristica_activityIds.imgEdit);
		abmChildMedida form = start(abmChildMedida.class, edit);
		// The edit form opens filled with the stored height, formatted as a double.
		assertEquals("54.0", text(form, R.abmmedida_activityIds.txtAltura));

		// Changed while the form is open. The saved PesoUM "lb" shows the weight unit is read at
		// save time, not when the form opened.
		units("cm", "lb");
		type(form, R.abmmedida_activityIds.txtPeso, "11");
		okSaved(form);
		BaseList<Medida> saved = medidas.getListByChildID(child.ChildID);
		assertEquals(1, saved.size());
		assertEquals(54.0, saved.get(0).Altura, 0);
		assertEquals(11.0, saved.get(0).Peso, 0);
		assertEquals("lb", saved.get(0).PesoUM);

		// Handing RESULT_OK back to the view makes it reload the record, so it shows "11.0 lb".
		shadowOf(view).receiveResult(edit, Activity.RESULT_OK, null);
		assertEquals("11.0 lb", text(view, R.caracteristica_activityIds.txtPeso));
	}

	@Test
	@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
	public void deleteOnlyOnceConfirmed() throws Exception {
		Child child = child(context, "Ana", true, BIRTH);
		Medida medida = medida(child.ChildID, new DateTime(2023, 2, 10, 0, 0), 54);
		CaracteristicaActivity view = view(medida);

		// ShadowMessaging.answer is the user's reply to the confirmation. When declined, the view
		// stays open and the record is kept.
		ShadowMessaging.answer = false;
		view.findViewById(R.caracteristica_activityIds.imgDelete).performClick();
		assertFalse(view.isFinishing());
		assertNotNull(medidas.Read(medida.MedidaID));

		ShadowMessaging.answer = true;
		view.findViewById(R.caracteristica_activityIds.imgDelete).performClick();
		assertTrue(view.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
		assertNull(medidas.Read(medida.MedidaID));
	}

	@Test
	public void checksRefuseNoneOver200AndBeforeBirth() throws Exception {
		Child child = child(context, "Ana", false, BIRTH);
		abmChildMedida form = addForm(child);
		((DatePicker) form.findViewById(R.abmmedida_activityIds.dpFecha)).updateDate(2023, 5, 1);

		ok(form);
		// All three measures empty: refused with the at-least-one message.
		assertEquals(form.getString(R.string.abmChildMedida_AtLeastOne), shown());

		// A lone "." is not a number and counts as no measure.
		type(form, R.abmmedida_activityIds.txtCraneo, ".");
		ok(form);
		assertEquals(form.getString(R.string.abmChildMedida_AtLeastOne), shown());

		// 201 is over the 200 ceiling, so the measures warning is shown.
		type(form, R.abmmedida_activityIds.txtCraneo, "201");
		ok(form);
		assertEquals(form.getString(R.string.warning_Measures), shown());

		type(form, R.abmmedida_activityIds.txtCraneo, "40");
		((DatePicker) form.findViewById(R.abmmedida_activityIds.dpFecha)).updateDate(2023, 0, 9);
		ok(form);
		assertEquals(form.getString(R.string.warning_dateMeasures), shown());
		assertFalse(form.isFinishing());
		assertTrue(medidas.getListByChildID(child.ChildID).isEmpty());

		((DatePicker) form.findViewById(R.abmmedida_activityIds.dpFecha)).updateDate(2023, 0, 10);
		okSaved(form);
		assertEquals(40.0, medidas.getListByChildID(child.ChildID).get(0).PerimetroCraneal, 0);
	}

	@Test
	public void threeMeasurementsOverAllChildrenIsTheFreeLimit() throws Exception {
		Child ana = child(context, "Ana", false, BIRTH);
		Child luis = child(context, "Ana", true, BIRTH);
		// The limit counts measurements across all children: one for each child makes 2, and
		// adding is still allowed.
		medida(ana.ChildID, new DateTime(2023, 2, 10, 0, 0), 54);
		medida(luis.ChildID, new DateTime(2023, 2, 10, 0, 0), 55);
		CaracteristicasList list = start(CaracteristicasList.class, "CHILD_ID", ana.ChildID);
		Intent add = click(list, R.caracteristicasIds.btnAdd);
		assertEquals(abmChildMedida.class.getName(), add.getComponent().getClassName());
		// MODE 1 is what the list sends when opening the form to add.
		assertEquals(1, add.getIntExtra("MODE", 0));

		medida(luis.ChildID, new DateTime(2023, 3, 10, 0, 0), 57);
		// With a third measurement the limit is reached. The click starts no activity (null) and
		// shows the free-version message instead.
		assertNull(click(list, R.caracteristicasIds.btnAdd));
		assertEquals(list.getString(R.string.MSG_VERSION_FREE), shown());
	}
}
