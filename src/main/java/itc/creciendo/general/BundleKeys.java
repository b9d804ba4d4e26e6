/*
 * Shared constants: one bundle key string and three distinct mode codes, 1 to 3, for insert,
 * update and delete.
 */
package itc.creciendo.general;

public class BundleKeys {

	  public static final String  TITLE = "TITLE";
	  public static final int  MODEINSERT = 1;	
	  public static final int  MODEUPDATE = 2;
	  public static final int  MODEDELETE = 3;
}
