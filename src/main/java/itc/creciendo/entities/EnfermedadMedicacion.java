/*
 * Plain data record for one medication course under a ChildEnfermedadID: first dose date and time
 * string, frequency string, last dose date and an Avisar flag.
 */
package itc.creciendo.entities;

import org.joda.time.DateTime;

public class EnfermedadMedicacion extends CreciendoEntityBase {
    public Integer EnfermedadMedicacionID;
    public Integer ChildEnfermedadID;
    public Integer MedicacionID;
    public String MedicacionNombre;
    public DateTime PrimeraTomaFecha;
    public String PrimeraTomaHora;
    public String Frecuencia;
    public DateTime UltimaTomaFecha;
    public boolean Avisar;
}
