package itc.creciendo.events;

import java.util.Comparator;

/**
 * Orders events by Fecha ascending; a null Fecha throws.
 */
public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event arg0, Event arg1) {
        return arg0.GetFecha().compareTo(arg1.GetFecha());
    }

}
