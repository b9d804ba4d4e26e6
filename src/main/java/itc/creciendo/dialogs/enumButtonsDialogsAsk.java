/*
 * Lists the button sets a question dialog can offer, including no buttons.
 */
package itc.creciendo.dialogs;

public enum enumButtonsDialogsAsk {
	YesOrNot,
	OkOrCancel,
	Nothing
}
