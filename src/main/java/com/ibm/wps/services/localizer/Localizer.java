package com.ibm.wps.services.localizer;

import com.ibm.wps.services.ServiceManager;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

/**
 * This class contains static convenience methods for getting the instance 
 * of the LocalizerService.
 * <br>
 */
public class Localizer {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Resolved once when the class is initialized. Every static method below delegates to this
    * instance, so the LocalizerService has to be obtainable from the ServiceManager by the time
    * Localizer is first loaded.
    */
   private static final LocalizerService cService
   = (LocalizerService)ServiceManager.getService(LocalizerService.class);
   
   /**
    * Returns the default Locale.
    */
   public static Locale getDefault() {
      return cService.getDefault();
   }

   /**
    * Returns the default system locale.
    */
   public static Locale getSystemDefault() {
      return cService.getSystemDefault();
   }
   
   /**
    * Returns a Set with supported bidi locales.
    */
   public static Set getBidi() {
      return cService.getBidi();
   }
   
   /**
    * Returns a supported locale for the given locale.
    */
   public static Locale getSupportedLocale( final Locale requestLocale) {
      return cService.getSupportedLocale( requestLocale);
   }

   /**
    * Returns a locale appropriate for special fallback processing.
    */
   public static Locale getSpecialFallback( final Locale locale) {
      return cService.getSpecialFallback( locale);
   }

    /**
     * Get the default Locale from the given Locales
     */
    public static Locale getBundleLocale(Enumeration<Locale> locales)
    {
        // Delegates unchanged. How the locale is chosen from the enumeration is left to the
        // service implementation.
        return cService.getBundleLocale(locales);
    }
    
}
