/*
 * Supplies the Danish-locale texts for the seven ERROR_* message keys as a ListResourceBundle
 * found under the Messages base name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_da extends ListResourceBundle
{   

   /**
    * Keys match the Messages constants; each text repeats its code so logs keep the same
    * identifier in every language.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Der opstod en kommunikationsundtagelse, da der skulle oprettes forbindelse til den underliggende ressource."},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Kan ikke slette midlertidig side."},
	  {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Kan ikke angive omdirigeringsvalg."},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: Der opstod en fejl, da den underliggende entitet EJB skulle oprettes."},
	  {"ERROR_IO_EXCEPTION", "EJPTI0006E: Der er opstået en IO-undtagelse."},
      {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: Der er opstået en ModelException."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: Der er opstået en fejl under opløsning af et JNDI-navn."},
   };

   /**
    * Hands the static array to ListResourceBundle, which builds its lookup map from it once.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
