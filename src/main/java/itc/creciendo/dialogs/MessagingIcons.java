package itc.creciendo.dialogs;

/**
 * Constant values are Android resource ids, passed wherever a dialog icon id is expected.
 */
public class MessagingIcons {
	public static final int Info = 2130837604;
	public static final int Question = 2130837656;
	public static final int Error = 2130837572;
	public static final int Warning = 2130837692;
}
