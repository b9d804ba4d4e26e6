/*
 * Abstract calendar back end that EventosCalendario loads by class name at runtime, then uses to
 * add events and delete them by ID.
 */
package itc.creciendo.events;

import android.app.Activity;

public abstract class CalendarAPI {
    /**
     * startDate is in epoch milliseconds; callers treat a result above zero as the new event's ID.
     */
    public abstract long pushAppointmentsToCalendar(Activity curActivity,
                                                    String title, String addInfo, String place, int status,
                                                    long startDate, boolean needReminder, boolean needMailService);

    public abstract int deleteEventToCalendar(Activity curActivity, int eventId);
}
