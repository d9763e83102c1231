package com.ibm.wps.engine;

import com.ibm.wps.util.SafeHashMap;

import java.util.Locale;

/**
 * Locale-dependent information about a portal page: a base URL
 * and a documentation URL per locale.
 */
public class TrackerUrlInformation
{
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Examplesoft Corp.";

   protected String baseURL;
   protected String contextPath;
   /**
    * SafeHashMap(11) starts with room for eleven locales.
    */
   protected SafeHashMap docURLs; //key=Locale, value= url as string
   /**
    * The entry for a null locale is kept in this field instead of the map.
    */
   protected String nullLocaleDocURL;

   /**
    * Constructor.
    */
   public TrackerUrlInformation(String contextPath)
   {
      this.contextPath = contextPath;
      // Stays null until setBaseURL is called.
      this.baseURL = null;
      this.docURLs = new SafeHashMap(11);
   }

   /**
    * Gets the value of baseURL field.
    *
    * @return the value of baseURL field
    */
   public String getBaseURL()
   {
      return baseURL;
   }

   /**
    * Sets the value of baseURL field.
    *
    * @param baseURL the new base URL
    */
   public void setBaseURL(String baseURL)
   {
      this.baseURL = baseURL;
   }

   /**
    * Gets the documentation URL that matches the given locale.
    *
    * @param locale The locale for which to get the documentation URL.
    * @return the documentation URL for the given locale.
    */
   public String getDocURL(Locale locale)
   {
      // null locale is stored outside the Hashmap.
      if (null == locale)
      {
         return nullLocaleDocURL;
      }
      // The match must be exact. There is no fallback from a country locale to its language, and a
      // locale with no entry gives null.
      return (String)docURLs.get(locale);
   }

   /**
    * For a given locale sets the documentation URL.
    *
    * @param locale the locale, may be null
    * @param docURL the documentation URL
    */
   public void setDocURL(Locale locale, String docURL)
   {
      // null locale is stored outside the Hashmap.
      if (null == locale)
      {
         nullLocaleDocURL = docURL;
      }
      else
      {
         // A later call for the same locale overwrites the earlier URL.
         docURLs.put(locale, docURL);
      }
   }
}
