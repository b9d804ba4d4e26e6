/*
 * Comparison kinds a FilterProperty can hold; the two-argument constructor picks Igual.
 */
package itc.fwk.Entities;

public enum  FilterPropertyOperator
{
    Menor,
    Mayor,
    Igual,
    MenorIgual,
    MayorIgual,
    Contiene,
    EmpiezaCon,
    TerminaCon,
    ListaInclusion,
    Distinto
}
