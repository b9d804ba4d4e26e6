/*
 * Tests milestone handling through the list, the add/edit form and the milestone screen, against a
 * fresh database context made before each test. It covers the list order and thumbnails, adding
 * with a camera photo decoded by native graphics, editing with the result passed back to the open
 * milestone screen, confirmed deletion, refusal of a blank name, and the free-version limit of
 * three milestones over all children.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.business.HitoBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Hito;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;
import itc.creciendo.general.GeneralApp;

import java.io.File;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Milestones as a user handles them: HitosList, abmHito and HitoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HitosTest {

	/**
	 * Recreated by setUp for every test, together with the business object that reads milestones
	 * back.
	 */
	private Activity context;
	private HitoBusiness hitos;

	@Before
	public void setUp() {
		context = host();
		hitos = new HitoBusiness(context);
	}

	@Test
	public void listNewestFirstWithThumbnailsAndOpenOne() throws Exception {
		Child child = child(context, "Ana", false, new DateTime(2023, 1, 10, 0, 0));
		hito(context, child.ChildID, "Primer diente", new DateTime(2023, 7, 1, 0, 0));
		Hito pasos = hito(context, child.ChildID, "Primeros pasos", new DateTime(2024, 1, 20, 0, 0));

		HitosList list = start(HitosList.class, "CHILD_ID", child.ChildID);
		ListView lista = (ListView) list.findViewById(R.hitosIds.lista);
		assertEquals(2, lista.getAdapter().getCount());
		// Row 0 is the later-dated milestone, "Primeros pasos" from 2024, ahead of the 2023 one.
		View row = lista.getAdapter().getView(0, null, lista);
		assertEquals("Primeros pasos", text(row, R.itemfotoIds.txtTitle));
		assertEquals(DataBaseMethods.DatetoDateString(pasos.Fecha), text(row, R.itemfotoIds.txtSubTitle));
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row.findViewById(R.itemfotoIds.image)).getDrawable()).getBitmap();
		// The row thumbnail is scaled to 64 pixels wide.
		assertEquals(64, thumbnail.getWidth());
		assertEquals("Primer diente", text(lista.getAdapter().getView(1, null, lista), R.itemfotoIds.txtTitle));

		lista.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(HitoActivity.class.getName(), open.getComponent().getClassName());
		HitoActivity view = start(HitoActivity.class, open);
		assertEquals("Primeros pasos", text(view, R.hito_activityIds.txtHito));
		assertEquals(DataBaseMethods.DatetoDateString(pasos.Fecha), text(view, R.hito_activityIds.txtFecha));
		assertEquals("Notas de Primeros pasos", text(view, R.hito_activityIds.txtComentarios));
		assertNotNull(((ImageView) view.findViewById(R.hito_activityIds.image)).getDrawable());
	}

	/** Native graphics decode the camera's file as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void addWithPhotoFromCamera() throws Exception {
		// The clock is pinned to 15 September 2023, 10:00, so the milestone's default date is
		// known; it is saved as midnight of that day.
		SystemClock.setCurrentTimeMillis(new DateTime(2023, 9, 15, 10, 0).getMillis());
		Child child = child(context, "Ana", true, new DateTime(2023, 1, 10, 0, 0));
		HitosList list = start(HitosList.class, "CHILD_ID", child.ChildID);
		abmHito form = start(abmHito.class, click(list, R.hitosIds.btnAdd));

		type(form, R.abmhito_activityIds.txtnombre, "Gateó");
		type(form, R.abmhito_activityIds.txtObservaciones, "En el living");
		// Option 0 of the photo chooser is the camera: an ACTION_IMAGE_CAPTURE intent whose
		// EXTRA_OUTPUT file the test fills with a 300×200 PNG, as a camera would.
		Intent camera = choosePhoto(form, R.abmhito_activityIds.image, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File taken = png(picture(300, 200, 0), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		// The form deletes the camera's file once it has taken the result.
		assertFalse(taken.exists());

		okSaved(form);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		BaseList<Hito> saved = hitos.GetListByChild(child.ChildID);
		assertEquals(1, saved.size());
		Hito hito = saved.get(0);
		assertEquals("Gateó", hito.Nombre);
		assertEquals("En el living", hito.Observaciones);
		assertEquals(new DateTime(2023, 9, 15, 0, 0), hito.Fecha);
		// The photo stored under "HITO" plus the milestone id keeps its full 300-pixel width.
		assertEquals(300, Functions.readImageToExternalStorage(context, "HITO" + hito.HitoID).getWidth());
	}

	/** The splash sets the screen's width; a photo of that width opens and shows unscaled. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoAsWideAsTheScreenOpens() throws Exception {
		StartApp.launch();
		int width = GeneralApp.DisplayWidth;
		Child child = child(context, "Ana", false, new DateTime(2023, 1, 10, 0, 0));
		HitosList list = start(HitosList.class, "CHILD_ID", child.ChildID);
		abmHito form = start(abmHito.class, click(list, R.hitosIds.btnAdd));
		type(form, R.abmhito_activityIds.txtnombre, "Gateó");
		Intent camera = choosePhoto(form, R.abmhito_activityIds.image, 0);
		png(picture(width, 100, 0xFF3366CC), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		okSaved(form);

		list = start(HitosList.class, "CHILD_ID", child.ChildID);
		((ListView) list.findViewById(R.hitosIds.lista)).performItemClick(null, 0, 0);
		HitoActivity view = start(HitoActivity.class, shadowOf(list).getNextStartedActivity());
		Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.hito_activityIds.image)).getDrawable()).getBitmap();
		// The shown bitmap is live, as wide as the screen, and its middle pixel keeps the drawn
		// colour, so it was not scaled.
		assertFalse(shown.isRecycled());
		assertEquals(width, shown.getWidth());
		assertEquals(0xFF3366CC, shown.getPixel(width / 2, 50));
	}

	@Test
	public void editUpdatesTheMilestoneAndTheViewShowsIt() throws Exception {
		Child child = child(context, "Ana", false, new DateTime(2023, 1, 10, 0, 0));
		Hito hito = hito(context, child.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		HitoActivity view = start(HitoActivity.class, "HITO_ID", hito.HitoID, "CHILD_ID", child.ChildID);
		Intent edit = click(view, R.hito_activityIds.imgEdit);
		abmHito form = start(abmHito.class, edit);

		TextView nombre = (TextView) form.findViewById(R.abmhito_activityIds.txtnombre);
		assertEquals("Sonrisa", nombre.getText().toString());
		nombre.setText("Primera sonrisa");
		okSaved(form);

		BaseList<Hito> saved = hitos.GetListByChild(child.ChildID);
		assertEquals(1, saved.size());
		assertEquals(hito.HitoID, saved.get(0).HitoID);
		assertEquals("Primera sonrisa", saved.get(0).Nombre);
		assertEquals(new DateTime(2023, 3, 1, 0, 0), saved.get(0).Fecha);
		// The form's result is handed back to the milestone screen, which then shows the new name.
		shadowOf(view).receiveResult(edit, shadowOf(form).getResultCode(), null);
		assertEquals("Primera sonrisa", text(view, R.hito_activityIds.txtHito));
	}

	@Test
	@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
	public void deleteOnlyOnceConfirmed() throws Exception {
		Child child = child(context, "Ana", true, new DateTime(2023, 1, 10, 0, 0));
		Hito hito = hito(context, child.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		HitoActivity view = start(HitoActivity.class, "HITO_ID", hito.HitoID, "CHILD_ID", child.ChildID);

		// A declined confirmation keeps the milestone and the screen open.
		ShadowMessaging.answer = false;
		view.findViewById(R.hito_activityIds.imgDelete).performClick();
		assertFalse(view.isFinishing());
		assertNotNull(hitos.Read(hito.HitoID));

		ShadowMessaging.answer = true;
		view.findViewById(R.hito_activityIds.imgDelete).performClick();
		assertTrue(view.isFinishing());
		// A confirmed delete finishes the screen with RESULT_OK and removes the milestone.
		assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
		assertNull(hitos.Read(hito.HitoID));
	}

	@Test
	public void blankNameRefusedThenSavedOnTheChosenDate() throws Exception {
		Child child = child(context, "Ana", false, new DateTime(2023, 1, 10, 0, 0));
		abmHito form = start(abmHito.class, "MODE", 1, "CHILD_ID", child.ChildID);
		((DatePicker) form.findViewById(R.abmhito_activityIds.dpFecha)).updateDate(2023, 8, 15);
		TextView nombre = (TextView) form.findViewById(R.abmhito_activityIds.txtnombre);
		// A name of only spaces counts as blank and is refused with Warning_Field_Name.
		nombre.setText("   ");
		ok(form);
		assertEquals(form.getString(R.string.Warning_Field_Name), shown());
		assertFalse(form.isFinishing());
		assertTrue(hitos.GetListByChild(child.ChildID).isEmpty());

		nombre.setText("Gateó");
		okSaved(form);
		assertEquals(new DateTime(2023, 9, 15, 0, 0), hitos.GetListByChild(child.ChildID).get(0).Fecha);
	}

	@Test
	public void threeMilestonesOverAllChildrenIsTheFreeLimit() throws Exception {
		Child ana = child(context, "Ana", false, new DateTime(2023, 1, 10, 0, 0));
		Child luis = child(context, "Ana", true, new DateTime(2022, 1, 10, 0, 0));
		hito(context, ana.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		hito(context, luis.ChildID, "Pasos", new DateTime(2023, 3, 1, 0, 0));
		HitosList list = start(HitosList.class, "CHILD_ID", ana.ChildID);
		// With two milestones over both children, the add button still starts the form in MODE 1.
		Intent add = click(list, R.hitosIds.btnAdd);
		assertEquals(abmHito.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("MODE", 0));

		hito(context, luis.ChildID, "Palabras", new DateTime(2023, 5, 1, 0, 0));
		// A third milestone reaches the limit, so the add button starts nothing and the
		// free-version message is shown.
		assertNull(click(list, R.hitosIds.btnAdd));
		assertEquals(list.getString(R.string.MSG_VERSION_FREE), shown());
	}
}
