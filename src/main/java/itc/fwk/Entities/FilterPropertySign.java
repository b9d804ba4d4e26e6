/*
 * Negation flag for a FilterProperty; constructors without a sign use Default.
 */
package itc.fwk.Entities;

public enum FilterPropertySign
{
    Default,
    Not
}
