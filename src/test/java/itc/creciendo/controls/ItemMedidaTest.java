/*
 * Builds a measurement row under Robolectric and checks that its title gives the child's age at
 * the measurement and that each value is shown with its label and the unit stored on the record,
 * then that clicking its Item view reports MedidaID to the listener.
 */
package itc.creciendo.controls;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import itc.creciendo.applicationfree.R;
import itc.creciendo.entities.Medida;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemMedidaTest {

	@Test
	public void rowShowsAgeAndValuesWithUnitsAndReportsTaps() {
		Activity activity = host();
		Medida medida = new Medida();
		medida.MedidaID = 5;
		// Birth and measurement are exactly two months apart, which is why the title is expected
		// to read "2 meses".
		medida.ChildID = child(activity, "Ana", false, new DateTime(2023, 1, 10, 0, 0)).ChildID;
		medida.Fecha = new DateTime(2023, 3, 10, 0, 0);
		medida.Altura = 22.5;
		medida.Peso = 12.0;
		medida.PerimetroCraneal = 15.0;
		medida.AlturaUM = medida.PerimetroCranealUM = "in";
		medida.PesoUM = "lb";

		ItemMedida item = new ItemMedida(activity, medida);
		assertEquals("2 meses", text(item, R.item_medidaIds.txtTitulo));
		// Values are expected with their decimal kept, 12.0 rather than 12, and with the unit as
		// stored on the record, not converted.
		assertEquals("Altura: 22.5 in", text(item, R.item_medidaIds.txtAltura));
		assertEquals("Peso: 12.0 lb", text(item, R.item_medidaIds.txtPeso));
		assertEquals("Perímetro craneal: 15.0 in", text(item, R.item_medidaIds.txtCraneo));

		final Integer[] tapped = { null };
		item.setOnItemClickListener(new IOnItemClick() {
			public void onItemClick(Integer value) {
				tapped[0] = value;
			}
		});
		item.findViewById(R.item_medidaIds.Item).performClick();
		assertEquals(Integer.valueOf(5), tapped[0]);
	}
}
