/*
 * Supplies the English texts for the seven process integration error keys; they are the same as
 * the base bundle. ResourceBundle.getBundle prefers this class over the base for en locales.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_en extends ListResourceBundle
{

    /**
     * Any change to a text here has to be copied into the base bundle, which holds the same
     * strings, for the two to stay equal.
     */
    private static final Object resources[][] = {
        {
            "ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Some communication exception occurred while connecting to underlying resource."
        }, {
            "ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Could not delete transient page."
        }, {
            "ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Could not set redirect selection."
        }, {
            "ERROR_CREATE_EXCEPTION", "EJPTI0002E: The creation of the underlying entity EJB failed."
        }, {
            "ERROR_IO_EXCEPTION", "EJPTI0006E: Some IOException occurred."
        }, {
            "ERROR_MODEL_EXCEPTION", "EJPTI0007E: Some ModelException occurred."
        }, {
            "ERROR_NAMING_EXCEPTION", "EJPTI0003E: Some error occurred during resolution of an JNDI name."
        }
    };

    /**
     * ResourceBundle needs this public no-argument constructor to create the bundle by reflection.
     */
    public ProcessIntegrationMessages_en()
    {
    }

    /**
     * Returns the shared static array, which ListResourceBundle reads once to build its lookup.
     */
    public Object[][] getContents()
    {
        return resources;
    }

}
