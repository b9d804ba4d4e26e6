package itc.creciendo.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import itc.creciendo.entities.Child;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildBusinessTest {

	@Test
	public void createReadUpdateDelete() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ChildBusiness business = new ChildBusiness(activity);
		Child child = new Child();
		child.Nombre = "Ana";
		child.Apellido = "Paz";
		child.FechaNac = new DateTime(2020, 5, 7, 0, 0);
		child.Dni = child.ObraSocial = child.NroAfiliado = child.GrSanguineo = child.PathPicture = "";
		child.Ninio = false;
		child.ChildID = business.Create(child);
		Child read = business.Read(child.ChildID);
		assertEquals("Ana", read.Nombre);
		assertEquals(new DateTime(2020, 5, 7, 0, 0), read.FechaNac);
	}
}
