/*
 * Tests the app's date and unit helpers under Robolectric: ages as Spanish text and as whole
 * months, conversions from the configured units to cm and kg, and the compact date strings the
 * database stores. The age cases share one birth on a month's last day, so they also fix how month
 * ends are counted.
 */
package itc.creciendo.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

	@Test
	public void agesAsTextAndMonths() {
		Context context = RuntimeEnvironment.getApplication();
		DateTime birth = new DateTime(2022, 1, 31, 0, 0);
		assertEquals("1 año y 2 meses", Functions.calcularEdad(context, birth, new DateTime(2023, 3, 31, 0, 0)));
		assertEquals("2 años", Functions.calcularEdad(context, birth, new DateTime(2024, 1, 31, 0, 0)));
		// Expects month-end clamping: one month after the last day of a month ends on the last day
		// of the shorter next month, and one more day reaches the month after.
		assertEquals("1 mes y 1 día", Functions.calcularEdad(context, birth, new DateTime(2022, 3, 1, 0, 0)));
		assertEquals("0 días", Functions.calcularEdad(context, birth, birth));
		assertEquals(12, Functions.obtenerEdadMeses(context, birth, new DateTime(2023, 1, 31, 0, 0)));
		// One day short of a full year gives 11, so months are counted whole, never rounded up.
		assertEquals(11, Functions.obtenerEdadMeses(context, birth, new DateTime(2023, 1, 30, 0, 0)));
		DateTime now = new DateTime();
		// obtenerEdad measures from the current time, so the birth is built back from now and the
		// array holds years, months and days in that order.
		assertArrayEquals(new int[] { 2, 3, 4 }, Functions.obtenerEdad(context, now.minusYears(2).minusMonths(3).minusDays(4)));
	}

	@Test
	public void unitsFromTheSettingsToCmAndKg() {
		// 10 in is 25.4 cm and 10 lb is 4.5359237 kg; the small delta allows for floating-point
		// error, while an unconverted unit must return the input exactly.
		assertEquals(25.4, Functions.convertTocm(10, "in"), 1e-9);
		assertEquals(10, Functions.convertTocm(10, "cm"), 0);
		assertEquals(4.5359237, Functions.convertTokg(10, "lb"), 1e-9);
		assertEquals(10, Functions.convertTokg(10, "kg"), 0);
	}

	@Test
	public void databaseDatesRoundTrip() throws Exception {
		DateTime date = new DateTime(2013, 5, 7, 0, 0);
		assertEquals("20130507", DataBaseMethods.DatetoDateStringSQL(date));
		assertEquals(date, DataBaseMethods.StringtoDate("20130507"));
		// An empty string gives getDate1900's date, and a null date gives an empty string.
		assertEquals(DataBaseMethods.getDate1900(), DataBaseMethods.StringtoDate(""));
		assertEquals("", DataBaseMethods.DatetoDateStringSQL(null));
		// An unparseable string is expected to give a date in the current year; only the year is
		// compared.
		assertEquals(new DateTime().getYear(), DataBaseMethods.StringtoDate("bad").getYear());
	}
}
