package itc.creciendo.controls;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;
import itc.creciendo.business.ChildBusiness;
import itc.creciendo.entities.Child;
import itc.creciendo.entities.Medida;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemMedidaTest {

	@Test
	public void rowShowsAgeAndValuesWithUnitsAndReportsTaps() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Child child = new Child();
		child.Nombre = "Ana";
		child.Apellido = child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.FechaNac = new DateTime(2023, 1, 10, 0, 0);
		Medida medida = new Medida();
		medida.MedidaID = 5;
		medida.ChildID = new ChildBusiness(activity).Create(child);
		medida.Fecha = new DateTime(2023, 3, 10, 0, 0);
		medida.Altura = 22.5;
		medida.Peso = 12.0;
		medida.PerimetroCraneal = 15.0;
		medida.AlturaUM = medida.PerimetroCranealUM = "in";
		medida.PesoUM = "lb";

		ItemMedida item = new ItemMedida(activity, medida);
		assertEquals("2 meses", ((TextView) item.findViewById(R.item_medidaIds.txtTitulo)).getText().toString());
		assertEquals("Altura: 22.5 in", ((TextView) item.findViewById(R.item_medidaIds.txtAltura)).getText().toString());
		assertEquals("Peso: 12.0 lb", ((TextView) item.findViewById(R.item_medidaIds.txtPeso)).getText().toString());
		assertEquals("Perímetro craneal: 15.0 in", ((TextView) item.findViewById(R.item_medidaIds.txtCraneo)).getText().toString());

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
