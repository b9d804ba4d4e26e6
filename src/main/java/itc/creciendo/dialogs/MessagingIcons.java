/*
 * Exposes four drawable resource IDs as constants for info, question, error and warning icons.
 */
package itc.creciendo.dialogs;

import itc.creciendo.applicationfree.R;

public class MessagingIcons {
	public static final int Info = R.drawable.info;
	public static final int Question = R.drawable.question;
	public static final int Error = R.drawable.error;
	public static final int Warning = R.drawable.warning;
}
