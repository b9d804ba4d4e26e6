/*
 * Plain holder for one menu row, an icon resource ID and a title, filled and read by MenuFragment.
 */
package itc.creciendo.menu;

public class Option {

	public Integer intPicture;
	public String title;

}
