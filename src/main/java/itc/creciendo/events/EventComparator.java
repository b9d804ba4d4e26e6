/*
 * Orders events by ascending Fecha, so Fecha must be set on both events being compared.
 */
package itc.creciendo.events;

import java.util.Comparator;

public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event event1, Event event2) {
        return event1.GetFecha().compareTo(event2.GetFecha());
    }

}
