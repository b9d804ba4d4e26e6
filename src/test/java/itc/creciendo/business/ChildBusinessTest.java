/*
 * Exercises the business classes against the database of the Robolectric host activity. Children
 * saved by the child helper are read, updated, deleted and listed; vaccines are split into pending
 * and given; measurements are ordered by date; and text filters are built with FilterPropertyList.
 * The counts assume only the rows each test saves are present.
 */
package itc.creciendo.business;

import static itc.creciendo.applicationfree.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import itc.creciendo.entities.Child;
import itc.creciendo.entities.ChildVacuna;
import itc.creciendo.entities.Medida;
import itc.creciendo.general.BaseList;
import itc.fwk.Entities.FilterProperty;
import itc.fwk.Entities.FilterPropertyList;
import itc.fwk.Entities.FilterPropertyOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer as the screens use it: a business class takes its repository from the
 * activity's CreciendoApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildBusinessTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = host();
	}

	@Test
	public void createReadUpdateDeleteAndList() throws Exception {
		ChildBusiness business = new ChildBusiness(activity);
		Child ana = child(activity, "Ana", false, new DateTime(2020, 5, 7, 0, 0));
		// Luis is kept by id only, to check he is the one left after Ana is deleted.
		Integer luis = child(activity, "Luis", true, new DateTime(2021, 1, 2, 0, 0)).ChildID;
		assertTrue(ana.ChildID > 0);

		Child read = business.Read(ana.ChildID);
		assertEquals("Ana", read.Nombre);
		assertEquals(new DateTime(2020, 5, 7, 0, 0), read.FechaNac);
		assertEquals(false, read.Ninio);
		// The creation date is set when the child is saved, at today's midnight, so it is compared
		// with the start of today.
		assertEquals(new DateTime().withTimeAtStartOfDay(), read.FechaAlta);

		read.Nombre = "Ana María";
		assertTrue(business.Update(read));
		assertEquals("Ana María", business.Read(ana.ChildID).Nombre);
		// Two because Luis is listed along with the updated Ana.
		assertEquals(2, business.GetList(null, null).size());

		assertTrue(business.Delete(read));
		assertNull(business.Read(ana.ChildID));
		BaseList<Child> left = business.GetList(null, null);
		assertEquals(1, left.size());
		assertEquals(luis, left.get(0).ChildID);
	}

	@Test
	public void vaccinesPendingAgainstGivenPerChild() throws Exception {
		ChildVacunaBusiness business = new ChildVacunaBusiness(activity);
		// Child 1 gets two pending vaccines entered out of date order and one given on 2024-01-03.
		// Child 2's pending vaccine must not appear in child 1's lists.
		vacuna(activity, 1, "Gripe", new DateTime(2024, 6, 1, 0, 0), PENDING);
		vacuna(activity, 1, "BCG", new DateTime(2024, 3, 1, 0, 0), PENDING);
		vacuna(activity, 1, "Hepatitis B", new DateTime(2024, 1, 1, 0, 0), new DateTime(2024, 1, 3, 0, 0));
		vacuna(activity, 2, "Rotavirus", new DateTime(2024, 2, 1, 0, 0), PENDING);

		BaseList<ChildVacuna> pendientes = business.GetListByChildPending(1);
		assertEquals(2, pendientes.size());
		// Pending vaccines come oldest scheduled date first: BCG (March) before Gripe (June).
		assertEquals("BCG", pendientes.get(0).VacunaNombre);
		assertEquals("Gripe", pendientes.get(1).VacunaNombre);

		BaseList<ChildVacuna> dadas = business.GetListByChildGotten(1);
		assertEquals(1, dadas.size());
		assertEquals("Hepatitis B", dadas.get(0).VacunaNombre);
		assertEquals(new DateTime(2024, 1, 3, 0, 0), dadas.get(0).FechaReal);

		// The full list of child 1 holds all three, pending or given, with Gripe first.
		assertEquals("Gripe", business.GetListByChild(1).get(0).VacunaNombre);
		assertEquals(3, business.GetListByChild(1).size());
	}

	@Test
	public void measurementsOldestOrNewestFirst() {
		MedidaBusiness business = new MedidaBusiness(activity);
		// Months 5, 1 and 3 are saved out of order, and height 50 + month marks each row's month.
		// Ascending order gives 51 first and 55 last, getListByChildID puts 55 first, and child 8,
		// who has no rows, gets an empty list.
		for (int month : new int[] { 5, 1, 3 })
			medida(activity, 7, new DateTime(2024, month, 10, 0, 0), 50.0 + month, 3.5, 35, "cm", "kg");
		BaseList<Medida> asc = business.getListByChildIDFechaAsc(7);
		assertEquals(51.0, asc.get(0).Altura, 0);
		assertEquals(55.0, asc.get(2).Altura, 0);
		assertEquals(55.0, business.getListByChildID(7).get(0).Altura, 0);
		assertTrue(business.getListByChildID(8).isEmpty());
	}

	/**
	 * Builds a one-condition filter on Nombre, lists the children sorted by Nombre, and returns
	 * their names in that order.
	 */
	private List<String> nombres(FilterPropertyOperator operator, String value) throws Exception {
		FilterPropertyList filter = new FilterPropertyList();
		filter.add(new FilterProperty(operator, "Nombre", value));
		List<String> nombres = new ArrayList<String>();
		for (Child child : new ChildBusiness(activity).GetList(filter, "Nombre"))
			nombres.add(child.Nombre);
		return nombres;
	}

	@Test
	public void textFiltersMatchTheWholeNameItsStartOrItsEnd() throws Exception {
		for (String nombre : new String[] { "Ana", "Juana", "Anabel" })
			child(activity, nombre, false, new DateTime(2020, 5, 7, 0, 0));
		// From Ana, Juana and Anabel: Igual keeps only the exact name. EmpiezaCon "Ana" adds
		// Anabel. TerminaCon "ana" matches Ana as well as Juana, so the end match ignores case.
		// Contiene "ana" matches all three.
		assertEquals(Arrays.asList("Ana"), nombres(FilterPropertyOperator.Igual, "Ana"));
		assertEquals(Arrays.asList("Ana", "Anabel"), nombres(FilterPropertyOperator.EmpiezaCon, "Ana"));
		assertEquals(Arrays.asList("Ana", "Juana"), nombres(FilterPropertyOperator.TerminaCon, "ana"));
		assertEquals(Arrays.asList("Ana", "Anabel", "Juana"), nombres(FilterPropertyOperator.Contiene, "ana"));
	}
}
