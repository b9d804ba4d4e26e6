package itc.creciendo.cropimages;

import java.util.concurrent.ExecutionException;

/**
 * Interfaz definida para la ejecución de threads
 *
 * @param <T>
 */
public interface Cancelable<T> {
    /**
     * Returns whether the cancel request was accepted.
     */
    boolean requestCancel();

    /**
     * Waits for the result; an exception raised by the task arrives as ExecutionException.
     */
    T get() throws InterruptedException, ExecutionException;

    void await() throws InterruptedException;
}
