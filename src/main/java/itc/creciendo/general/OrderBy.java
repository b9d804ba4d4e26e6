package itc.creciendo.general;

/**
 * The type parameter on the class is unused; the static method declares its own.
 */
public class OrderBy<T> {
	
	// Sorting is not implemented; the list is returned unchanged.
	public static <T> BaseList<T> OrderBy(BaseList<T> baseList, String sortByProperty){
		
		return baseList;
	}
}
