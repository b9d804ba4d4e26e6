/*
 * Static application-wide values: a mutable loaded flag, a fixed free-version switch and limit,
 * and a version name and code that are null and 0 until assigned.
 */
package itc.creciendo.general;

public class ApplicationInfo {

	public static boolean AppLoaded = false;
	
  public static final boolean VERSION_FREE = false;
  public static final int VERSION_FREE_LIMIT = 3;
	
	public static String VersionName;
	public static int VersionCode;
}
