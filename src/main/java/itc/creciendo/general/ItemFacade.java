/*
 * Empty class with no fields or methods, so it holds no state and has no behavior.
 */
package itc.creciendo.general;

public class ItemFacade {

}
