/*
 * String keys for passing record IDs and a mode between screens as Intent extras. Each value
 * equals its constant's name, so the keys stay distinct and one extra cannot overwrite another.
 */
package itc.creciendo.general;

public class IntentKeys {

    public static final String CHILD_ID = "CHILD_ID";
    public static final String HITO_ID = "HITO_ID";
    public static final String MODE = "MODE";	
    public static final String CHILD_ENFERMEDAD_ID = "CHILD_ENFERMEDAD_ID";
    public static final String VACUNA_ID = "VACUNA_ID";
    public static final String MEDIDA_ID = "MEDIDA_ID";
    public static final String VISITA_ID = "VISITA_ID";
    public static final String SINTOMA_ID = "SINTOMA_ID";
    public static final String MEDICAMENTO_ID = "MEDICAMENTO_ID";
    public static final String ENFERMEDAD_MEDICAMENTO_ID = "ENFERMEDAD_MEDICAMENTO_ID";
    
}
