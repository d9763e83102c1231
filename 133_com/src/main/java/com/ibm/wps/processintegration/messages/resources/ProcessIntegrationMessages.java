package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
* This class contains a resource bundle with messages for the processintegration operation.
*/
public class ProcessIntegrationMessages extends ListResourceBundle 
{
    /**
     * Root bundle, used when no locale variant matches or when a variant lacks a key. Keys must
     * equal those in the message codes, and each text starts with the same ID. Entry order does
     * not affect lookup.
     */
    private static final Object[][] resources = {
        /*** see com.ibm.wps.processintegration.messages.ProcessIntegrationMessages ***/
        {"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Some communication exception occurred while connecting to underlying resource."},
	{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Could not delete transient page."},
	{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Could not set redirect selection."},
	{"ERROR_CREATE_EXCEPTION","EJPTI0002E: The creation of the underlying entity EJB failed."},
	{"ERROR_IO_EXCEPTION","EJPTI0006E: Some IOException occurred."},
        {"ERROR_MODEL_EXCEPTION","EJPTI0007E: Some ModelException occurred."},
	{"ERROR_NAMING_EXCEPTION","EJPTI0003E: Some error occurred during resolution of an JNDI name."},
    };


    /**
    * Return the Object array containing messages.
    * 
    * @return resources with messages. Cannot be null.
    */
    public Object[][] getContents()
    {
        return resources;
    }
}
