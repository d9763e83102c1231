/*
 * Supplies the Czech texts for the seven process integration error keys. ResourceBundle.getBundle
 * chooses this class for the cs locale and falls back to the base bundle when a key is absent
 * here.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_cs extends ListResourceBundle
{

    /**
     * The keys mirror the message code names exactly; each text starts with the same EJPTI id as
     * the code it belongs to.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Došlo k některé výjimce v komunikaci při připojování k základnímu prostředku."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Nelze odstranit přechodnou stránku."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Nelze nastavit výběr přesměrování."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: Vytvoření EJB základní entity selhalo."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Došlo k některé výjimce IOException."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Došlo k některé výjimce modelu ModelException."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Došlo k některé chybě při rozpoznání názvu rozhraní JNDI."
        }
    };

    /**
     * ResourceBundle instantiates bundle classes reflectively, so this public no-argument
     * constructor is required.
     */
    public ProcessIntegrationMessages_cs()
    {
    }

    /**
     * Returns the shared static array itself, which ListResourceBundle turns into its key lookup;
     * keys and values must not be null.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
