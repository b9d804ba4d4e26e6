package itc.creciendo.applicationfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import itc.creciendo.business.ChildBusiness;
import itc.creciendo.business.HitoBusiness;
import itc.creciendo.dialogs.ShadowMessaging;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Hito;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.DataBaseMethods;
import itc.creciendo.general.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Milestones as a user handles them: HitosList, abmHito and HitoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HitosTest {

	private Activity context;
	private HitoBusiness hitos;

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		hitos = new HitoBusiness(context);
	}

	static void png(File file, int width, int height) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void photo(Context context, String name) throws IOException {
		png(photoFile(context, name), 120, 40);
	}

	static File photoFile(Context context, String name) {
		return new File(context.getExternalFilesDir(null), name);
	}

	/** A child with its photo, which the list screens' header shows. */
	static Child child(Activity context, boolean ninio, DateTime birth) throws IOException {
		Child child = new Child();
		child.Nombre = "Ana";
		child.Apellido = child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.Ninio = ninio;
		child.FechaNac = birth;
		child.ChildID = new ChildBusiness(context).Create(child);
		photo(context, String.valueOf(child.ChildID));
		return child;
	}

	/** The message of the dialog Messaging.Show left showing. */
	static String shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(R.dialog_showIds.textMessage)).getText().toString();
	}

	private Hito hito(int childId, String nombre, DateTime fecha) throws IOException {
		Hito hito = new Hito();
		hito.ChildID = childId;
		hito.Nombre = nombre;
		hito.Observaciones = "Notas de " + nombre;
		hito.Fecha = fecha;
		hito.HitoID = hitos.Create(hito);
		photo(context, "HITO" + hito.HitoID);
		return hito;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent extras(Activity from, Class<?> to, String key, int id, int childId) {
		return new Intent(from, to).putExtra(key, id).putExtra("CHILD_ID", childId);
	}

	@Test
	public void listNewestFirstWithThumbnailsAndOpenOne() throws Exception {
		Child child = child(context, false, new DateTime(2023, 1, 10, 0, 0));
		hito(child.ChildID, "Primer diente", new DateTime(2023, 7, 1, 0, 0));
		Hito pasos = hito(child.ChildID, "Primeros pasos", new DateTime(2024, 1, 20, 0, 0));

		HitosList list = start(HitosList.class, new Intent().putExtra("CHILD_ID", child.ChildID));
		ListView lista = (ListView) list.findViewById(R.hitosIds.lista);
		assertEquals(2, lista.getAdapter().getCount());
		View row = lista.getAdapter().getView(0, null, lista);
		assertEquals("Primeros pasos", ((TextView) row.findViewById(R.itemfotoIds.txtTitle)).getText().toString());
		assertEquals(DataBaseMethods.DatetoDateString(pasos.Fecha), ((TextView) row.findViewById(R.itemfotoIds.txtSubTitle)).getText().toString());
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row.findViewById(R.itemfotoIds.image)).getDrawable()).getBitmap();
		assertEquals(64, thumbnail.getWidth());
		assertEquals("Primer diente", ((TextView) lista.getAdapter().getView(1, null, lista).findViewById(R.itemfotoIds.txtTitle)).getText().toString());

		lista.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(HitoActivity.class.getName(), open.getComponent().getClassName());
		HitoActivity view = start(HitoActivity.class, open);
		assertEquals("Primeros pasos", ((TextView) view.findViewById(R.hito_activityIds.txtHito)).getText().toString());
		assertEquals(DataBaseMethods.DatetoDateString(pasos.Fecha), ((TextView) view.findViewById(R.hito_activityIds.txtFecha)).getText().toString());
		assertEquals("Notas de Primeros pasos", ((TextView) view.findViewById(R.hito_activityIds.txtComentarios)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.hito_activityIds.image)).getDrawable());
	}

	/** Native graphics decode the camera's file as a device does. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void addWithPhotoFromCamera() throws Exception {
		SystemClock.setCurrentTimeMillis(new DateTime(2023, 9, 15, 10, 0).getMillis());
		Child child = child(context, true, new DateTime(2023, 1, 10, 0, 0));
		HitosList list = start(HitosList.class, new Intent().putExtra("CHILD_ID", child.ChildID));
		list.findViewById(R.hitosIds.btnAdd).performClick();
		abmHito form = start(abmHito.class, shadowOf(list).getNextStartedActivity());

		((TextView) form.findViewById(R.abmhito_activityIds.txtnombre)).setText("Gateó");
		((TextView) form.findViewById(R.abmhito_activityIds.txtObservaciones)).setText("En el living");
		form.findViewById(R.abmhito_activityIds.image).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent camera = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File taken = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		taken.getParentFile().mkdirs();
		png(taken, 300, 200);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertFalse(taken.exists());

		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
		TestSupport.awaitSaved(form);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		BaseList<Hito> saved = hitos.GetListByChild(child.ChildID);
		assertEquals(1, saved.size());
		Hito hito = saved.get(0);
		assertEquals("Gateó", hito.Nombre);
		assertEquals("En el living", hito.Observaciones);
		assertEquals(new DateTime(2023, 9, 15, 0, 0), hito.Fecha);
		assertEquals(300, Functions.readImageToExternalStorage(context, "HITO" + hito.HitoID).getWidth());
	}

	@Test
	public void editUpdatesTheMilestoneAndTheViewShowsIt() throws Exception {
		Child child = child(context, false, new DateTime(2023, 1, 10, 0, 0));
		Hito hito = hito(child.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		HitoActivity view = start(HitoActivity.class, extras(context, HitoActivity.class, "HITO_ID", hito.HitoID, child.ChildID));
		view.findViewById(R.hito_activityIds.imgEdit).performClick();
		Intent edit = shadowOf(view).getNextStartedActivity();
		abmHito form = start(abmHito.class, edit);

		TextView nombre = (TextView) form.findViewById(R.abmhito_activityIds.txtnombre);
		assertEquals("Sonrisa", nombre.getText().toString());
		nombre.setText("Primera sonrisa");
		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
		TestSupport.awaitSaved(form);

		BaseList<Hito> saved = hitos.GetListByChild(child.ChildID);
		assertEquals(1, saved.size());
		assertEquals(hito.HitoID, saved.get(0).HitoID);
		assertEquals("Primera sonrisa", saved.get(0).Nombre);
		assertEquals(new DateTime(2023, 3, 1, 0, 0), saved.get(0).Fecha);
		shadowOf(view).receiveResult(edit, shadowOf(form).getResultCode(), null);
		assertEquals("Primera sonrisa", ((TextView) view.findViewById(R.hito_activityIds.txtHito)).getText().toString());
	}

	@Test
	@Config(shadows = ShadowMessaging.class, instrumentedPackages = "itc.creciendo.dialogs")
	public void deleteOnlyOnceConfirmed() throws Exception {
		Child child = child(context, true, new DateTime(2023, 1, 10, 0, 0));
		Hito hito = hito(child.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		HitoActivity view = start(HitoActivity.class, extras(context, HitoActivity.class, "HITO_ID", hito.HitoID, child.ChildID));

		ShadowMessaging.answer = false;
		view.findViewById(R.hito_activityIds.imgDelete).performClick();
		assertFalse(view.isFinishing());
		assertNotNull(hitos.Read(hito.HitoID));

		ShadowMessaging.answer = true;
		view.findViewById(R.hito_activityIds.imgDelete).performClick();
		assertTrue(view.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
		assertNull(hitos.Read(hito.HitoID));
	}

	@Test
	public void blankNameRefusedThenSavedOnTheChosenDate() throws Exception {
		Child child = child(context, false, new DateTime(2023, 1, 10, 0, 0));
		abmHito form = start(abmHito.class, new Intent().putExtra("MODE", 1).putExtra("CHILD_ID", child.ChildID));
		((DatePicker) form.findViewById(R.abmhito_activityIds.dpFecha)).updateDate(2023, 8, 15);
		TextView nombre = (TextView) form.findViewById(R.abmhito_activityIds.txtnombre);
		nombre.setText("   ");
		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
		assertEquals(form.getString(R.string.Warning_Field_Name), shown());
		assertFalse(form.isFinishing());
		assertTrue(hitos.GetListByChild(child.ChildID).isEmpty());

		nombre.setText("Gateó");
		form.findViewById(R.abmTemplateButtons.OkButton).performClick();
		TestSupport.awaitSaved(form);
		assertEquals(new DateTime(2023, 9, 15, 0, 0), hitos.GetListByChild(child.ChildID).get(0).Fecha);
	}

	@Test
	public void threeMilestonesOverAllChildrenIsTheFreeLimit() throws Exception {
		Child ana = child(context, false, new DateTime(2023, 1, 10, 0, 0));
		Child luis = child(context, true, new DateTime(2022, 1, 10, 0, 0));
		hito(ana.ChildID, "Sonrisa", new DateTime(2023, 3, 1, 0, 0));
		hito(luis.ChildID, "Pasos", new DateTime(2023, 3, 1, 0, 0));
		HitosList list = start(HitosList.class, new Intent().putExtra("CHILD_ID", ana.ChildID));
		list.findViewById(R.hitosIds.btnAdd).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(abmHito.class.getName(), add.getComponent().getClassName());
		assertEquals(1, add.getIntExtra("MODE", 0));

		hito(luis.ChildID, "Palabras", new DateTime(2023, 5, 1, 0, 0));
		list.findViewById(R.hitosIds.btnAdd).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(list.getString(R.string.MSG_VERSION_FREE), shown());
	}
}
