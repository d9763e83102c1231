/*
 * Supplies the Spanish texts for the seven process integration error keys.
 * ResourceBundle.getBundle selects this class for the es locale, and any key it lacks is taken
 * from the base bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_es extends ListResourceBundle
{

    /**
     * The keys must stay identical to the message code keys, and each text has to begin with that
     * code's EJPTI id; the Java exception names are left untranslated.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Se ha producido una excepción de comunicación al conectar con el recurso subyacente."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: No se ha podido suprimir la página transitoria."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: No se ha podido establecer la selección de redireccionamiento."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: La creación del EJB de entidad subyacente ha fallado."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Se ha producido una excepción IOException."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Se ha producido una excepción ModelException."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Se ha producido algún error durante la resolución de un nombre de JNDI."
        }
    };

    /**
     * Must stay public and take no arguments, since ResourceBundle creates bundle classes by
     * reflection.
     */
    public ProcessIntegrationMessages_es()
    {
    }

    /**
     * Returns the same static array on each call; ListResourceBundle builds its lookup from it and
     * requires non-null keys and values.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
