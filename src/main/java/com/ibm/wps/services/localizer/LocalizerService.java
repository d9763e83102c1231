package com.ibm.wps.services.localizer;

import com.ibm.wps.services.Service;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

/**
 * The LocalizerService is used for holding information
 * about current and default locale.
 * <br>
 */
public abstract class LocalizerService extends Service {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
		+ "Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Implementations answer every call made through the static Localizer methods.
    */
   public abstract Locale getDefault();
   public abstract Locale getSystemDefault();
   public abstract Set getBidi();
   /**
    * Receives the request locale that Localizer.getSupportedLocale passes through unchanged.
    */
   public abstract Locale getSupportedLocale( Locale locale);
   public abstract Locale getSpecialFallback( Locale locale);
    
   /**
    * Get the default Locale from the given Locales
    * @param reqLocales the locales to check
    * @return the locale
    */
   public abstract Locale getBundleLocale(Enumeration<Locale> reqLocales);
}
