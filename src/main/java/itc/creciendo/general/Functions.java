package itc.creciendo.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import itc.creciendo.applicationfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * Static helpers shared by the screens: photo files, bitmaps, ages and units.
 */
public class Functions {

	/**
	 * Photos are files named "<ChildID>", "HITO<id>" or "MEDIDA<id>" in the app's external storage.
	 */
	private static File imageFile(Context context, String name) {
		return new File(context.getExternalFilesDir(null), name);
	}

	/**
	 * Null when no photo was saved under that name.
	 */
	public static Bitmap readImageToExternalStorage(Context context, String name) {
		File file = imageFile(context, name);
		if (!file.exists())
			return null;
		// decodeFile returns null for a file it cannot decode.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static void saveImageToExternalStorage(Bitmap bitmap, Context context, String name) {
		if (bitmap == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(imageFile(context, name));
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap getBitmapFromImageView(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null)
			return null;
		// The drawable's own bitmap is returned.
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables without an intrinsic size report -1, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * A new bitmap fitted to the screen's width (GeneralApp.DisplayWidth), keeping its proportions;
	 * a plain copy while the width is unknown or already the screen's.
	 */
	public static Bitmap getAutoBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		if (GeneralApp.DisplayWidth <= 0 || GeneralApp.DisplayWidth == bitmap.getWidth())
			return bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// Multiplying first keeps the precision. For example, 1200×800 at a width of 720 gives
		// 800×720/1200 = 480.
		int height = Math.max(1, bitmap.getHeight() * GeneralApp.DisplayWidth / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, GeneralApp.DisplayWidth, height, true);
	}

	/**
	 * The centred band three times wider than high, as a new bitmap.
	 */
	public static Bitmap getBitmap3a1(Bitmap bitmap) {
		int width = bitmap.getWidth();
		// For example, 900×600 gives 300 high and 900 wide, starting 150 px down. 600×100 gives
		// 100 high and 300 wide, starting 150 px in.
		int height = Math.min(bitmap.getHeight(), width / 3);
		width = height * 3;
		// Widths under 3 would otherwise give a side of 0.
		Bitmap band = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(band);
		int left = (bitmap.getWidth() - width) / 2;
		int top = (bitmap.getHeight() - height) / 2;
		// Negative offsets move the centre band to the canvas corner.
		canvas.drawBitmap(bitmap, -left, -top, null);
		return band;
	}

	/**
	 * A copy of the bitmap with the text written at (x, y), the text's baseline.
	 */
	public static Bitmap WaterMark(Bitmap bitmap, String text, int x, int y, int size, int color) {
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(size);
		canvas.drawText(text, x, y, paint);
		return result;
	}

	private static Period age(DateTime birth, DateTime at) {
		// Both dates start at midnight, so the time of day never removes a day.
		return new Period(birth.withTimeAtStartOfDay(), at.withTimeAtStartOfDay(), PeriodType.yearMonthDay());
	}

	/**
	 * Years, months and days of age today.
	 */
	public static int[] obtenerEdad(Context context, DateTime birth) {
		Period period = age(birth, new DateTime());
		return new int[] { period.getYears(), period.getMonths(), period.getDays() };
	}

	/**
	 * Whole months of age at the date; the charts' x axis and the index of the reference arrays.
	 */
	public static int obtenerEdadMeses(Context context, DateTime birth, DateTime at) {
		// Only whole months count. For example, born 10 March and measured 9 May gives 1.
		return Months.monthsBetween(birth.withTimeAtStartOfDay(), at.withTimeAtStartOfDay()).getMonths();
	}

	/**
	 * The age at the date as text: years and months, or months and days, or days.
	 */
	public static String calcularEdad(Context context, DateTime birth, DateTime at) {
		Period period = age(birth, at);
		// Days are dropped once the age is a year or more. A second part of 0 is left out, so 1
		// year and 0 months reads as the year alone.
		if (period.getYears() > 0)
			return join(context, period.getYears(), R.string.YEAR, R.string.YEARS, period.getMonths(), R.string.MONTH, R.string.MONTHS);
		if (period.getMonths() > 0)
			return join(context, period.getMonths(), R.string.MONTH, R.string.MONTHS, period.getDays(), R.string.DAY, R.string.DAYS);
		return count(context, period.getDays(), R.string.DAY, R.string.DAYS);
	}

	private static String join(Context context, int first, int one, int many, int second, int secondOne, int secondMany) {
		String text = count(context, first, one, many);
		if (second > 0)
			text += " " + context.getString(R.string.AND) + " " + count(context, second, secondOne, secondMany);
		return text;
	}

	private static String count(Context context, int value, int one, int many) {
		// Only exactly 1 takes the singular, so 0 uses the plural.
		return value + " " + context.getString(value == 1 ? one : many);
	}

	/**
	 * From the length unit the settings store (Longitudes_Cod: "cm" or "in") to cm.
	 */
	public static double convertTocm(double value, String unit) {
		// Any other value, including null, is taken as cm. For example, 10 in gives 25.4 cm.
		return "in".equals(unit) ? value * 2.54 : value;
	}

	/**
	 * From the weight unit the settings store (Pesos_Cod: "kg" or "lb") to kg.
	 */
	public static double convertTokg(double value, String unit) {
		// Any other value, including null, is taken as kg. For example, 10 lb gives 4.5359237 kg.
		return "lb".equals(unit) ? value * 0.45359237 : value;
	}

	public static boolean hasInternetConnection(ConnectivityManager connectivityManager) {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		return info != null && info.isConnected();
	}
}
