/*
 * Supplies the texts that ResourceBundle picks for a Chinese locale under the Messages base name,
 * covering the seven ERROR_* keys.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_zh extends ListResourceBundle
{   
   /**
    * Same keys and codes as the other ERROR_* bundles, with the text here in English; rows may be
    * in any order.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Some communication exception occurred while connecting to underlying resource."},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Could not delete transient page."},
      {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Could not set redirect selection."},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: The creation of the underlying entity EJB failed."},
	  {"ERROR_IO_EXCEPTION", "EJPTI0006E: Some IOException occurrred."},
	  {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: Some ModelException occurrred."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: Some error occurred during resolution of an JNDI name."},
	};

   /**
    * Returns the shared static array, read once by ListResourceBundle.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
