/*
 * Adds medication, visit and vaccine reminders to the device calendar and deletes them again. The
 * constructor picks a CalendarAPI subclass by SDK level and loads it by reflection, and every add
 * and delete method then goes through that one instance. Times arrive as a date plus an
 * "HH:mm"-style string whose hours and minutes are added to that date. AddEventMedication also
 * records each pushed event ID through EnfermedadMedicacionCalendarioBusiness.
 */
package itc.creciendo.events;

import android.app.Activity;
import android.os.Build;

import itc.creciendo.applicationfree.R;
import itc.creciendo.business.EnfermedadMedicacionCalendarioBusiness;
import itc.creciendo.entities.EnfermedadMedicacionCalendario;

import org.joda.time.DateTime;

public class EventosCalendario {

    /**
     * Set once by the constructor and used by every method afterwards.
     */
    CalendarAPI events;

    public EventosCalendario() {
        String calendarClass;
        // ICE_CREAM_SANDWICH is API 14, the level EventsAPI14plus targets; devices below it load
        // the class named Events instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Android versions above 3.x
           calendarClass = "itc.creciendo.events.EventsAPI14plus";
        } else {
            //Lower versions
            calendarClass = "itc.creciendo.events.Events";
        }
        try {
            // asSubclass throws if the loaded class does not extend CalendarAPI, and newInstance
            // needs a public no-argument constructor.
            Class<? extends CalendarAPI> clazz = Class.forName(calendarClass).asSubclass(CalendarAPI.class);
            events = clazz.newInstance();
        } catch (Exception e) {
            // Any failure to load or construct the back end is rethrown unchecked, so an instance
            // never exists without one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the back end's deleted-row count; the rethrown exception keeps only the message, not
     * the original type or stack trace.
     */
    public int deleteEventMedication(Activity curActivity,int eventId) throws Exception {
        try {
            return events.deleteEventToCalendar(curActivity,eventId);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

	/**
	 * Uses the same delegation as deleteEventMedication.
	 */
	public int deleteEventVisita(Activity curActivity,int eventId) throws Exception {
		try {
			return events.deleteEventToCalendar(curActivity,eventId);
		} catch (Exception ex) {
			throw new Exception(ex.getMessage());
		}
	}

    /**
     * Uses the same delegation as deleteEventMedication.
     */
    public int deleteEventVacuna(Activity curActivity,int eventId) throws Exception {
        try {
            return events.deleteEventToCalendar(curActivity,eventId);
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Returns 1 when the whole run finishes, or 0 if any exception occurs; in that case events
     * pushed before the failure stay in the calendar.
     */
    public long AddEventMedication(Activity curActivity, DateTime startDate, DateTime endDate, String firstDose, String frequency, String name, Integer enfermedadMedicacionID) {
        long result = 0L;
        try {
            EnfermedadMedicacionCalendarioBusiness enfermedadMedicacionCalendarioBusiness = new EnfermedadMedicacionCalendarioBusiness(curActivity);
            EnfermedadMedicacionCalendario enfermedadMedicacionCalendario = new EnfermedadMedicacionCalendario();
			enfermedadMedicacionCalendario.EnfermedadMedicacionID = enfermedadMedicacionID;
            long calendarID = 0L;

			// firstDose such as "08:30" is split into chars 0-1 for 8 hours and from index 3 for
			// 30 minutes, so a startDate at 00:00 becomes 08:30 that day.
			DateTime calendarDate = startDate.plusHours(Integer.parseInt(firstDose.substring(0, 2))).plusMinutes(Integer.parseInt(firstDose.substring(3)));
			calendarID = events.pushAppointmentsToCalendar(curActivity, curActivity.getResources().getString(R.string.TAKE_MEDICATION), name, "", 1, calendarDate.getMillis(), true, false);
			// A non-positive ID means the first push did not produce an event, so no link row is
			// stored and no repeats are scheduled.
			if (calendarID > 0) {
                enfermedadMedicacionCalendario.CalendarioID = (int) calendarID;
                // The same link object is reused for every dose; only CalendarioID changes, and
                // Create's result is kept as the link ID.
                enfermedadMedicacionCalendario.EnfermedadMedicacionCalendarioID = enfermedadMedicacionCalendarioBusiness.Create(enfermedadMedicacionCalendario);
				// An empty frequency skips the repeats and leaves only the first dose.
				if (!"".equals(frequency)) {
					// Parsed in the same layout as firstDose: "06:00" gives a six-hour step.
					Integer hours = Integer.parseInt(frequency.substring(0, 2));
					Integer minutes = Integer.parseInt(frequency.substring(3));
					DateTime dateAux = calendarDate;
					// Adding a day makes endDate's own day inclusive: with endDate at 00:00, a
					// first dose at 08:00 and a step of "06:00", doses at 14:00 and 20:00 are
					// pushed, but 02:00 the next day is not.
					DateTime finalDate = endDate.plusDays(1);
					// Each pass adds the step and pushes only a dose before finalDate; a 00:00
					// frequency (what the form saves when left empty) means a single dose.
					while ((hours > 0 || minutes > 0) && (dateAux = dateAux.plusHours(hours).plusMinutes(minutes)).isBefore(finalDate)) {
						// Each repeat gets its own calendar event and its own link row.
						calendarID = events.pushAppointmentsToCalendar(curActivity, curActivity.getResources().getString(R.string.TAKE_MEDICATION), name, "", 1, dateAux.getMillis(), true, false);
                        enfermedadMedicacionCalendario.CalendarioID = (int) calendarID;
                        enfermedadMedicacionCalendario.EnfermedadMedicacionCalendarioID = enfermedadMedicacionCalendarioBusiness.Create(enfermedadMedicacionCalendario);
					}
				}
			}
            result = 1L;
        } catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Returns the new event ID, or 0 if parsing the hour or pushing the event fails; the title is
	 * the Appointment string plus name, and the description is especialidad.
	 */
	public Integer AddEventVisitaMedico(Activity curActivity, DateTime date, String hour, String name, String especialidad) {
		Integer calendarID = 0;
		try {
			DateTime calendarDate = date.plusHours(Integer.parseInt(hour.substring(0, 2))).plusMinutes(Integer.parseInt(hour.substring(3)));
			calendarID = (int) events.pushAppointmentsToCalendar(curActivity, curActivity.getResources().getString(R.string.Appointment) + " " + name, especialidad, "", 1, calendarDate.getMillis(), true, false);
		} catch (Exception ex) {
		}
		return calendarID;
	}

	/**
	 * Works like AddEventVisitaMedico, with the APPLICATION_VAC string plus name as the title and
	 * nameVacuna as the description.
	 */
	public Integer AddEventVacuna(Activity curActivity, DateTime date, String hour, String name, String nameVacuna) {
		Integer calendarID = 0;
		try {
			DateTime calendarDate = date.plusHours(Integer.parseInt(hour.substring(0, 2))).plusMinutes(Integer.parseInt(hour.substring(3)));
			calendarID = (int) events.pushAppointmentsToCalendar(curActivity, curActivity.getResources().getString(R.string.APPLICATION_VAC) + " " + name, nameVacuna, "", 1, calendarDate.getMillis(), true, false);
		} catch (Exception ex) {
		}
		return calendarID;
	}

}
