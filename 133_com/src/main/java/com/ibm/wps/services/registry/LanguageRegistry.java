/*
 * Keeps a static, locale-keyed index of the active language descriptors held in the registry
 * bucket for LanguageDescriptorHome, and answers lookups from it. The static initializer registers
 * one instance as an observer of that bucket and calls getNotify once, so the index and the
 * default language exist before any static method runs; each further getNotify call rebuilds both.
 * Lookups read only the current map, while getEntries, reload and addObserver pass straight
 * through to the bucket.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class LanguageRegistry
   implements Observer
{

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   static Class languageRegistryClass;
   static Class languageDescriptorHomeClass;
   static Class registryServiceClass;
// set the log
   private final static Logger logger
      = LogManager.getLogManager().getLogger(languageRegistryClass == null?(languageRegistryClass = loadClass("com.ibm.wps.services.registry.LanguageRegistry")):languageRegistryClass);

   private static Bucket cBucket
      = ((RegistryService) ServiceManager.getService(registryServiceClass == null?(registryServiceClass = loadClass("com.ibm.wps.services.registry.RegistryService")):registryServiceClass)).
         getBucket(languageDescriptorHomeClass == null?(languageDescriptorHomeClass = loadClass("com.ibm.wps.datastore.LanguageDescriptorHome")):languageDescriptorHomeClass);

   private static Map cLanguagesByLocale;
   /**
    * The null initializer runs before the static block below because it is declared first; moving
    * the block above this field would reset the default computed by getNotify back to null.
    */
   private static LanguageDescriptor cDefaultLanguage
      = null;

   static
   {
      LanguageRegistry recordRegistry
         = new LanguageRegistry();
      cBucket.addObserver(recordRegistry);
      // Called directly so the index exists at once; the bucket argument is not read by getNotify,
      // which always uses cBucket.
      recordRegistry.getNotify(cBucket, null);
   }

   public static LanguageDescriptor getDefault()
   {
      return cDefaultLanguage;
   }

   public static LanguageDescriptor getMatchingEntry(Locale pLocale)
   {
   	// Diagnostics
      final boolean log = logger.isLogging(110);
      if(log)logger.entry(110, "getMatchingEntry", pLocale);
      
      LanguageDescriptor language = null;
      // Candidate locales come from LocaleIterator, built from the requested locale and the
      // Localizer default, and the loop stops at the first one present in the map.
      LocaleIterator iterator = new LocaleIterator(pLocale, Localizer.getDefault());
      while (language == null && iterator.hasNext())
      {
      	language = (LanguageDescriptor)cLanguagesByLocale.get(iterator.next());
      }

		// If no candidate matches, English is tried, then whichever key the HashMap iterates
		// first, which is arbitrary when several remain; null comes back only when no active
		// language is registered.
		if (language == null) {
			language = (LanguageDescriptor)cLanguagesByLocale.get(Locale.ENGLISH);
			if (language == null && cLanguagesByLocale.size() > 0) {
				Iterator needle = cLanguagesByLocale.keySet().iterator();
				language = (LanguageDescriptor)cLanguagesByLocale.get(needle.next());					
			}
		}
		
		if(log)logger.exit(110, "getMatchingEntry", language);
      return language;
   }

   /**
    * Exact lookup with no fallback, returning null when no active entry has this locale or
    * alternate locale.
    */
   public static LanguageDescriptor getEntry(Locale pLocale)
   {
   	// Diagnostics
      final boolean log = logger.isLogging(110);
      if(log)logger.entry(110, "getEntry", pLocale);
      LanguageDescriptor language = (LanguageDescriptor)cLanguagesByLocale.get(pLocale);
		if(log)logger.exit(110, "getEntry", language);
      return language;
   }

   public static Iterator getEntries()
   {
      return cBucket.getEntries();
   }

   public static void reload()
   {
      cBucket.reload();
   }

   public static void reload(ObjectID objectID)
   {
      // A null id is ignored rather than passed to the bucket.
      if( objectID != null )
      {
      	cBucket.reload(objectID);
      }
   }

   public static void addObserver(Observer pObserver)
   {
		if (cBucket != null) {
			cBucket.addObserver(pObserver);
		}
   }

   /**
    * Rebuilds the index from every entry regardless of the arguments. Inactive entries are left
    * out; each active one is keyed by its locale and, if set, its alternate locale, and a later
    * entry with the same key replaces an earlier one.
    */
   public void getNotify(Bucket pBucket, ObjectID pObjectID)
   {
      Map languagesByLocale = new HashMap();
      LanguageDescriptor defaultLanguage = null;
      for(Iterator iter = cBucket.getEntries(); iter.hasNext();)
      {
         LanguageDescriptor next = (LanguageDescriptor)iter.next();
         if (next.isActive())
         {
            languagesByLocale.put(next.getLocale(), next);
            if (next.getLocaleAlt() != null)
            {
               languagesByLocale.put(next.getLocaleAlt(), next);
            }
            if (next.isDefault() && (defaultLanguage == null))
            {
               defaultLanguage = next;
            }
         }
      }

      // Without a flagged default, the entry for the Localizer default locale is used, which may
      // itself be null.
      if (defaultLanguage == null)
      {
         defaultLanguage= (LanguageDescriptor)languagesByLocale.get(Localizer.getDefault());
      }

      // The new map is filled completely before it replaces the old one, so lookups use the
      // previous map until this assignment instead of a half-built one.
      cLanguagesByLocale = languagesByLocale;
      cDefaultLanguage= defaultLanguage;
   }

   /**
    * Loads a class by its name.
    * @param fqcn A fully qualified class name
    * @return The Class associated with the provided fully qualified class name
    */
   static Class
         loadClass(String fqcn)
   {
      // Turning the checked exception into NoClassDefFoundError, with the original as cause, lets
      // static field initializers call this.
      try {
         return Class.forName(fqcn);
      } catch (ClassNotFoundException e) {
         NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
         noClassDefFoundError.initCause(e);
         throw noClassDefFoundError;
      }
   }
}
