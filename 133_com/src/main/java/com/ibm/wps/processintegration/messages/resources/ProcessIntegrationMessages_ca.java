/*
 * Supplies the Catalan texts for the seven process integration error keys.
 * ResourceBundle.getBundle selects this class for the ca locale, and any key missing here is
 * resolved from the base bundle instead.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_ca extends ListResourceBundle
{

    /**
     * Each pair is a key and its text; the key must equal the code's key, and the text keeps the
     * same EJPTI id prefix as the code.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: S'ha produït una excepció de comunicació en establir comunicació amb el recurs subjacent."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: No s'ha pogut suprimir la pàgina transitòria."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: No s'ha pogut definir la selecció de readreçament."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: No s'ha pogut crear l'EJB d'entitat subjacent."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: S'ha produït una excepció d'E/S."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: S'ha produït una excepció de model."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: S'ha produït un error en la resolució d'un nom JNDI."
        }
    };

    /**
     * Must remain public and take no arguments so that ResourceBundle can instantiate the class by
     * reflection.
     */
    public ProcessIntegrationMessages_ca()
    {
    }

    /**
     * Hands ListResourceBundle the shared static array, which it reads to build its lookup.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
