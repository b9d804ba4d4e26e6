package itc.creciendo.cropimages;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.general.GeneralApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picture at the "image-path" extra to the largest centred region of the aspect ratio
 * aspectX:aspectY, turned as the user turned it. Save leaves it in GeneralApp.currentBitmap and
 * returns RESULT_OK; discard returns RESULT_CANCELED. The region keeps the picture's own
 * resolution: the caller's "scale" asks for no output size, so there is nothing to scale it to.
 */
public class CropImage extends Activity {

	/**
	 * Pictures are read at most this many pixels on their longer side.
	 */
	private static final int MAX_SIDE = 2048;

	private Bitmap original;
	private Bitmap cropped;
	/**
	 * Always one of 0, 90, 180 or 270.
	 */
	private int rotation = 0;
	private int aspectX;
	private int aspectY;
	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.cropimage);
			Bundle extras = getIntent().getExtras();
			// A missing aspect extra reads as 0. The check in showCrop then skips the cut, so the
			// whole turned picture is kept.
			aspectX = extras.getInt("aspectX");
			aspectY = extras.getInt("aspectY");
			original = decode(extras.getString("image-path"));
			if (original == null) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}

			image = (ImageView) findViewById(R.id.image);
			findViewById(R.id.rotateLeft).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Adding 270 is a quarter turn left and keeps the value non-negative, which
					// subtracting 90 would not.
					rotation = (rotation + 270) % 360;
					showCrop();
				}
			});
			findViewById(R.id.rotateRight).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rotation = (rotation + 90) % 360;
					showCrop();
				}
			});
			findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bitmap itself is handed over through a static field.
					GeneralApp.currentBitmap = cropped;
					setResult(RESULT_OK);
					finish();
				}
			});
			findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(RESULT_CANCELED);
					finish();
				}
			});
			showCrop();
		} catch (Exception e) {
			Messaging.Show(this, "Error", "Error: " + e.getMessage() + "\n Class: " + this.getClass().getSimpleName() + "\n Method: onCreate.", "OK", R.drawable.error);
		}
	}

	/**
	 * Reads the file, halving it until its longer side is at most MAX_SIDE; null when unreadable.
	 */
	private Bitmap decode(String path) throws IOException {
		if (path == null || !new File(path).isFile())
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		read(path, options);
		int sample = 1;
		// For example, a 5000 px side gives 5000 > 2048, then 2500 > 2048, then 1250, so sample is
		// 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
			sample *= 2;
		// Fresh options, so inJustDecodeBounds is no longer set.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return read(path, options);
	}

	private static Bitmap read(String path, BitmapFactory.Options options) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			// The stream is closed even when decoding throws.
			in.close();
		}
	}

	/**
	 * Turns the picture, cuts the largest centred region of the asked ratio and shows it.
	 */
	private void showCrop() {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		// The turn always starts from the original, so repeated turns do not resample an earlier
		// result.
		Bitmap turned = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);

		int width = turned.getWidth();
		int height = turned.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			// The wider side is cut: full height if the picture is wider than asked, else full width.
			if ((long) width * aspectY > (long) height * aspectX)
				width = Math.max(1, (int) ((long) height * aspectX / aspectY));
			else
				height = Math.max(1, (int) ((long) width * aspectY / aspectX));
		}
		// Half the leftover on each side. For the 4000×3000 example, x starts at 500.
		cropped = Bitmap.createBitmap(turned, (turned.getWidth() - width) / 2, (turned.getHeight() - height) / 2, width, height);
		image.setImageBitmap(cropped);
	}
}
