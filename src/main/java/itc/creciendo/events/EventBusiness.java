/*
 * Returns the events for a given year, month and day by delegating to SQLLiteHelper.GetEvents with
 * the caller's Context.
 */
package itc.creciendo.events;

import android.content.Context;

import itc.creciendo.general.BaseList;
import itc.fwk.Repositories.SQLLite.SQLLiteHelper;

public class EventBusiness {
    public static BaseList<Event> GetList(int year, int month, int day, Context c) {
        return SQLLiteHelper.GetEvents(year, month, day, c);
    }
}
