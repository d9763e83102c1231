/*
 * Supplies the Arabic-locale texts for the seven ERROR_* keys used by the Messages constants, as a
 * ListResourceBundle that ResourceBundle selects for an Arabic locale under the Messages base
 * name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_ar extends ListResourceBundle
{   
   /**
    * Each row is a key and its text. The key must match the MessageCode key exactly, and each text
    * starts with its code, so the code shows in every language. The text is kept as Unicode
    * escapes so the source file stays ASCII. Row order is free, because the bundle loads the array
    * into a map.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: \u200f\u062d\u062f\u062b\u062a \u0628\u0639\u0636 \u0627\u0644\u0623\u062e\u0637\u0627\u0621 \u0628\u0627\u0644\u0627\u062a\u0635\u0627\u0644\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0645\u0635\u062f\u0631 \u0636\u0645\u0646\u064a.\u200f"},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: \u200f\u0644\u0627 \u064a\u0645\u0643\u0646 \u062d\u0630\u0641 \u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644\u064a\u0629.\u200f"},
      {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: \u200f\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u062f\u064a\u062f \u0627\u0639\u0627\u062f\u0629 \u062a\u0648\u062c\u064a\u0647 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631.\u200f"},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: \u200f\u0641\u0634\u0644 \u062a\u0643\u0648\u064a\u0646 \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u0636\u0645\u0646\u064a\u200f EJB."},
      {"ERROR_IO_EXCEPTION", "EJPTI0006E: \u200f\u062d\u062f\u062b\u062a \u0628\u0639\u0636 \u0623\u062e\u0637\u0627\u0621 IOException."},
      {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: \u200f\u062d\u062f\u062b\u062a \u0628\u0639\u0636 \u0623\u062e\u0637\u0627\u0621 \u200fModelException."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: \u200f\u062d\u062f\u062b\u062a \u0628\u0639\u0636 \u0627\u0644\u0623\u062e\u0637\u0627\u0621 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0644\u064a\u0644 \u0627\u0633\u0645 \u200fJNDI."},
   };

   /**
    * Returns the shared static array itself, which ListResourceBundle reads on the first lookup; a
    * null key or value there raises NullPointerException.
    */
   public Object[][] getContents()
   {
      return resources;
   }
}
