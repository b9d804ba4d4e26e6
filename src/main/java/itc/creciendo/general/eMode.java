/*
 * Enum of two edit modes, Insert and Update, with no delete value.
 */
package itc.creciendo.general;

public enum eMode {
	
	Insert,Update 
}
