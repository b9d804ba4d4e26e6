/*
 * Runnable base that keeps a Context for subclasses to use in run.
 */
package itc.creciendo.applicationfree;

import android.content.Context;

public abstract class RunnableInContext implements Runnable {
    protected Context context;

    public RunnableInContext(Context context)
    {
        this.context = context;
    }
}
