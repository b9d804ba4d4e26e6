/*
 * Implements CalendarAPI over Android's CalendarContract provider. Adding inserts a one-hour event
 * into calendar 1 and returns the new row ID taken from the insert URI. Deleting removes the row
 * whose _ID matches.
 */
package itc.creciendo.events;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract.Events;

import org.joda.time.DateTimeZone;

@TargetApi(14)
public class EventsAPI14plus extends CalendarAPI {

	@Override
	public long pushAppointmentsToCalendar(Activity curActivity, String title, String addInfo, String place, int status,
			long startDate,boolean needReminder,boolean needMailService) {

		 // Events always go to the calendar whose _ID is 1.
		 Integer calID = 1;
         
         // 1000 * 60 * 60 is 3,600,000 ms, so each event ends one hour after it starts.
         long endDate = startDate + 1000 * 60 * 60 * 1L; // For next 1hr

         ContentResolver cr = curActivity.getContentResolver();
         ContentValues values = new ContentValues();

         values.put(Events.DTSTART, startDate);
         values.put(Events.DTEND, endDate);
         values.put(Events.TITLE, title);
         values.put(Events.DESCRIPTION, addInfo);
         values.put(Events.CALENDAR_ID, calID);
         values.put(Events.STATUS, status);
         values.put(Events.EVENT_LOCATION, place);
         // HAS_ALARM is set to 1 for every inserted event.
         values.put(Events.HAS_ALARM, 1);
         // The provider requires EVENT_TIMEZONE on insert; the value is the Joda default zone's
         // ID.
         values.put(Events.EVENT_TIMEZONE, DateTimeZone.getDefault().toString());

         // The returned URI ends with the new event's _ID, which the next line parses.
         Uri uri = cr.insert(Events.CONTENT_URI, values);

         // get the event ID that is the last element in the Uri
         long eventID = Long.parseLong(uri.getLastPathSegment());

		return eventID;

	}


	@Override
	public int deleteEventToCalendar(Activity curActivity, int eventId) {
		int rows;


        ContentResolver cr = curActivity.getContentResolver();
        // Matches on _ID through a bound argument and returns the number of rows removed, which is
        // 0 when no event has that ID.
        rows = cr.delete(Events.CONTENT_URI, Events._ID + "=?", new String[] { String.valueOf(eventId) });


	    return rows;
	}

}
