/*
 * Callback for a tapped event entry that passes the event's ID and its type code.
 */
package itc.creciendo.events;

public interface IOnItemEventClick {
    public void onItemClick(Integer eventID, Integer eventType);
}
