/*
 * Supplies the Danish texts for the seven process integration error keys. ResourceBundle.getBundle
 * loads this class for the da locale, and any key that is not listed here falls back to the base
 * bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_da extends ListResourceBundle
{

    /**
     * Key order does not affect lookup, but every key must match a message code key, and each text
     * must carry that code's EJPTI id.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Der opstod en kommunikationsundtagelse, da der skulle oprettes forbindelse til den underliggende ressource."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Kan ikke slette midlertidig side."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Kan ikke angive omdirigeringsvalg."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: Der er opstået en fejl, da den underliggende entitet EJB skulle oprettes."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Der er opstået en IOException."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Der er opstået en ModelException."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Der er opstået en fejl under fortolkning af et JNDI-navn."
        }
    };

    /**
     * A public no-argument constructor is needed because ResourceBundle creates this bundle by
     * reflection.
     */
    public ProcessIntegrationMessages_da()
    {
    }

    /**
     * Returns the same static array every time; ListResourceBundle reads it to build the lookup
     * and rejects null keys or values.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
