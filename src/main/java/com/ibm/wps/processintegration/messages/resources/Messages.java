/*
 * Supplies the base English text for every error key; locale bundles such as Messages_de override
 * it, and ResourceBundle falls back here when a locale's class lacks a key.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Error messages
 * global error range: EJPTI0001E-
 */
public class Messages extends ListResourceBundle {
    
     public Object[][] getContents() {
         return resources;
     }

     /**
      * Each row is a key and its text; a null in either would make the bundle throw when it builds
      * its lookup table.
      */
     private static final Object[][] resources = {
          {"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: Some communication exception occurred while connecting to underlying resource."}
        , {"ERROR_CREATE_EXCEPTION","EJPTI0002E: The creation of the underlying entity EJB failed."}
        , {"ERROR_NAMING_EXCEPTION","EJPTI0003E: Some error occurred during resolution of an JNDI name."}          
        , {"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: Could not delete transient page."}         
        , {"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: Could not set redirect selection."}   
        , {"ERROR_IO_EXCEPTION","EJPTI0006E: Some IOException occurrred."}
        , {"ERROR_MODEL_EXCEPTION","EJPTI0007E: Some ModelException occurrred."}
      };  
}
