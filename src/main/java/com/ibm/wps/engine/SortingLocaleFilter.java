/*
 * Locale filter that replaces the expansion step of ExtendedLocaleFilter with a direct call to
 * LocaleUtils.expand, passing true as the second argument. The call is wrapped in entry and exit
 * tracing at level 111.
 */
package com.ibm.wps.engine;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.LocaleUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extended locale filter that expands locales through LocaleUtils.
 */
public class SortingLocaleFilter extends ExtendedLocaleFilter
{

   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Examplesoft Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(SortingLocaleFilter.class);

   /**
    * Constructor.
    */
   public SortingLocaleFilter()
   {
      super();
   }

   /**
    * Returns an expanded list of locales.
    * 
    * @param locale The locale of an entity.
    * 
    * @return The expanded locale list.
    */
   protected Map.Entry<String, List<Locale>> expand(String locale)
   {
      // The trace flag is read once so that the entry and exit records stay paired within one
      // call.
      final boolean trace = logger.isLogging(111);
      final String methodName = "expand(String)";
      if (trace)
      {
         logger.entry(111, methodName, locale);
      }

      // The result pairs a string with the expanded list of locales and is returned unchanged.
      Map.Entry<String, List<Locale>> localeList = LocaleUtils.expand(locale, true);

      if (trace)
      {
         logger.exit(111, methodName, localeList);
      }
      return localeList;
   }

}
