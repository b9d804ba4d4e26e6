/*
 * Drives the crop screen through intents carrying the image path, the aspect ratio and scale,
 * presses its save, rotate and discard buttons, and checks the result code, that the screen
 * finishes, and the bitmap left in GeneralApp.currentBitmap. Each run draws its own picture into
 * the app's cache directory, so every expected size and colour follows from that picture alone.
 * Saving replaces GeneralApp.currentBitmap, while discarding or failing to read the file is
 * expected to leave it unchanged.
 */
package itc.creciendo.cropimages;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import itc.creciendo.applicationfree.R;
import itc.creciendo.general.GeneralApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * CropImage as abmChildActivity starts it, on a picture file the test made: 400x200, red on the
 * left half, blue on the right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

	/** The picture file's path. */
	private static String path() throws Exception {
		// Clipping to the left 200 columns before drawColor limits the red fill to that half,
		// leaving the rest of the picture as it was made.
		Bitmap bitmap = picture(400, 200, Color.BLUE);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(0, 0, 200, 200);
		canvas.drawColor(Color.RED);
		return png(bitmap, new File(RuntimeEnvironment.getApplication().getCacheDir(), "foto.png")).getAbsolutePath();
	}

	private static CropImage crop(String path, int aspectX, int aspectY) {
		return start(CropImage.class, new Intent().putExtra("image-path", path).putExtra("aspectX", aspectX)
				.putExtra("aspectY", aspectY).putExtra("scale", true));
	}

	@Test
	public void savesTheLargestRegionOfTheAskedRatioTurnedAsTheUserTurnedIt() throws Exception {
		String path = path();
		// Cleared first, so the bitmap read after saving is the one this save produced and not one
		// left by an earlier test.
		GeneralApp.currentBitmap = null;

		// The app's ratio 1650:1000 on a 2:1 picture: full height, centred.
		CropImage screen = crop(path, 1650, 1000);
		screen.findViewById(R.id.save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		Bitmap saved = GeneralApp.currentBitmap;
		// Full height 200 at ratio 1650:1000 gives 200 * 1.65 = 330 wide, which fits in 400;
		// centred, it starts at column (400 - 330) / 2 = 35, so saved column 10 is picture column
		// 45 (red) and column 320 is picture column 355 (blue).
		assertEquals(330, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertEquals(Color.RED, saved.getPixel(10, 100));
		assertEquals(Color.BLUE, saved.getPixel(320, 100));

		// Square, turned right: the left (red) half comes on top; turned back, it is as before.
		screen = crop(path, 1, 1);
		screen.findViewById(R.id.rotateRight).performClick();
		screen.findViewById(R.id.save).performClick();
		saved = GeneralApp.currentBitmap;
		// The turned picture is 200x400 with red on top; the largest square is 200x200, centred
		// over rows 100 to 299, so saved row 10 is row 110 (red) and row 190 is row 290 (blue).
		assertEquals(200, saved.getWidth());
		assertEquals(200, saved.getHeight());
		assertEquals(Color.RED, saved.getPixel(100, 10));
		assertEquals(Color.BLUE, saved.getPixel(100, 190));

		// Turned left twice and right once (left in all), at 1:4: the red half lies below.
		screen = crop(path, 1, 4);
		screen.findViewById(R.id.rotateLeft).performClick();
		screen.findViewById(R.id.rotateLeft).performClick();
		screen.findViewById(R.id.rotateRight).performClick();
		screen.findViewById(R.id.save).performClick();
		saved = GeneralApp.currentBitmap;
		// The turned picture is 200x400, so a 1:4 region at full height is 400 / 4 = 100 wide, and
		// rows 10 and 390 fall in its top and bottom halves.
		assertEquals(100, saved.getWidth());
		assertEquals(400, saved.getHeight());
		assertEquals(Color.BLUE, saved.getPixel(50, 10));
		assertEquals(Color.RED, saved.getPixel(50, 390));
	}

	@Test
	public void discardOrAnUnreadableFileReturnsCanceledAndKeepsThePicture() throws Exception {
		Bitmap before = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		GeneralApp.currentBitmap = before;

		CropImage screen = crop(path(), 1, 1);
		screen.findViewById(R.id.discard).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		// A path that does not exist makes the screen cancel and finish while it starts, with no
		// button pressed.
		screen = crop("/no/such/file.jpg", 1, 1);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		// The same bitmap object must remain after both cases, so neither discarding nor a failed
		// read may replace it.
		assertEquals(before, GeneralApp.currentBitmap);
	}
}
