/*
 * Shows each of the app's dialogs on a plain Robolectric activity, reads their texts by view ID,
 * presses their buttons or the back key, and checks whether they still show and which result they
 * give. Messaging.Show is checked through the latest dialog Robolectric recorded, while
 * DialogShow, DialogAsk and DialogInput are built directly and their results are read through
 * getDialogResult once they have closed.
 */
package itc.creciendo.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dialogs every screen answers through. Under the host their nested loop returns at once with
 * the dialog still showing; the main looper is paused before a button is pressed, so that the
 * message ending the loop waits instead of throwing into the test.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit makes a new instance of the class for each test method, so every test gets its own
	 * freshly set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showDisplaysTheMessageUntilItsButtonIsPressed() {
		Messaging.Show(activity, "Error", "Sin datos", "Entendido", R.drawable.error);
		// Messaging.Show hands back no dialog object, so the dialog is taken as the latest one
		// Robolectric recorded.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sin datos", text(dialog, R.dialog_showIds.textMessage));
		assertEquals("Entendido", text(dialog, R.dialog_showIds.btnClose));
		ShadowLooper.pauseMainLooper();
		dialog.findViewById(R.dialog_showIds.btnClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void askAnswersTheButtonPressed() {
		DialogAsk ask = new DialogAsk(activity, "Eliminar", "¿Está seguro?", enumButtonsDialogsAsk.YesOrNot, R.drawable.question);
		ask.showDialog();
		// The YesOrNot choice is expected to label the two buttons "Sí" and "No".
		assertEquals("Sí", text(ask, R.dialog_askIds.btnOK));
		assertEquals("No", text(ask, R.dialog_askIds.btnCancel));
		ShadowLooper.pauseMainLooper();
		ask.findViewById(R.dialog_askIds.btnOK).performClick();
		// OK gives true; the result is read after the click has already dismissed the dialog.
		assertTrue(ask.getDialogResult());
		assertFalse(ask.isShowing());

		// This constructor takes the icon before two button texts, which replace the default
		// labels.
		DialogAsk purchase = new DialogAsk(activity, "Creciendo", "¿Comprar?", R.drawable.question, "Comprar", "Volver");
		purchase.showDialog();
		assertEquals("Comprar", text(purchase, R.dialog_askIds.btnOK));
		purchase.findViewById(R.dialog_askIds.btnCancel).performClick();
		// Cancel gives false.
		assertFalse(purchase.getDialogResult());
	}

	@Test
	public void inputRefusesABlankTextAndReturnsTheTrimmedOne() {
		DialogInput input = new DialogInput(activity);
		input.showDialog();
		ShadowLooper.pauseMainLooper();
		Button ok = (Button) input.findViewById(R.dialog_inputIds.btnOK);
		ok.performClick();
		// OK with the field empty opens a warning through the show layout, with the input_needText
		// message, while the input dialog stays open.
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.input_needText), text(warning, R.dialog_showIds.textMessage));
		assertTrue(input.isShowing());

		((EditText) input.findViewById(R.dialog_inputIds.txtNew)).setText("  Fiebre  ");
		ok.performClick();
		assertEquals("Fiebre", input.getDialogResult());
		assertFalse(input.isShowing());
		// The second, valid press opens no new warning: the latest dialog is still the first
		// warning.
		assertSame(warning, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backKeyEndsTheWaitOfEachDialog() {
		DialogShow show = new DialogShow(activity, "Aviso", "Guardado", enumButtonsDialogsShow.OK, R.drawable.info);
		show.showDialog();
		DialogAsk ask = new DialogAsk(activity, "Eliminar", "¿Está seguro?", enumButtonsDialogsAsk.YesOrNot, R.drawable.question);
		ask.showDialog();
		DialogInput input = new DialogInput(activity);
		input.showDialog();
		// All three dialogs are shown before the loop; each is then backed out of and checked in
		// the order it was opened.
		for (Dialog dialog : new Dialog[] { show, ask, input }) {
			ShadowLooper.pauseMainLooper();
			dialog.onBackPressed();
			assertFalse(dialog.isShowing());
			// The message that ends the dialog's nested loop throws, as it does out of that loop.
			assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
		}
		// Back counts as No for the question and as an empty string, not null, for the input.
		assertFalse(ask.getDialogResult());
		assertEquals("", input.getDialogResult());
	}
}
