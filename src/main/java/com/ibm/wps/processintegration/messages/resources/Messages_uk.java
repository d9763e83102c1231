/*
 * Supplies the Ukrainian-locale texts for the seven ERROR_* message keys as a ListResourceBundle
 * under the Messages base name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_uk extends ListResourceBundle
{   
   /**
    * Each key must equal the one given to its MessageCode constant, and each text starts with the
    * matching EJPTI code, e.g. ERROR_IO_EXCEPTION carries EJPTI0006E.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: Виникла виняткова ситуація зв'язку під час під'єднання до основного ресурсу."},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: Неможливо видалити перехідну сторінку."},
      {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: Неможливо вказати об'єкт для переадресації."},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: Не вдалося створити компонентів EJB для основного об'єкта."},
      {"ERROR_IO_EXCEPTION", "EJPTI0006E: Виникла виняткова ситуація введення-виводу."},
      {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: Виникла виняткова ситуація моделі."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: Виникла помилка під час розв'язування імені JNDI."},
};

   /**
    * Returns the array itself; ListResourceBundle builds its map from it on first access.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
