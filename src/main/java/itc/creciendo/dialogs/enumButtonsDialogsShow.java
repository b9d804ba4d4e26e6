/*
 * Lists the single button a message dialog can show, or none at all.
 */
package itc.creciendo.dialogs;

public enum enumButtonsDialogsShow {
	OK,
	Cancel,
	Close,
	Nothing
}
