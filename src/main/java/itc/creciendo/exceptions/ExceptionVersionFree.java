/*
 * Checked exception that carries no message text, so callers can tell it apart only by its type.
 */
package itc.creciendo.exceptions;

public class ExceptionVersionFree extends Exception{

	public ExceptionVersionFree(){
		super("");
	}
}
