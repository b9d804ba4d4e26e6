/*
 * Empty base class that bounds the entity type parameter of repositories and business classes.
 */
package itc.fwk.DTO;

public class EntityBase {
}
