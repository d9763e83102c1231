/*
 * Holds per-locale titles and descriptions in two maps keyed by Locale, which are filled through
 * the setters or passed in, and read back by the getters. The locale list is only stored and
 * handed back by getLocales.
 */
package com.ibm.wps.transformation.pagelaunching;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public class LocalizedImpl implements Localized, Serializable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
                                           "(C) Copyright Example Corp. 2001, 2005 -" +
                                           " All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                           "restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Marked transient, so it is not serialized with the two maps, and an instance read back from a
    * stream returns null from getLocales.
    */
   private transient ListModel locales = null;

   private HashMap iTitles;
   private HashMap iDescriptions;

   public LocalizedImpl()
   {
         iTitles = new HashMap(30);
         iDescriptions = new HashMap(30);
   }

   public LocalizedImpl(ListModel theLocales)
   {
      locales = theLocales;
      iTitles = new HashMap(30);
      iDescriptions = new HashMap(30);
   }
   
   /**
    * Keeps the caller's map references rather than copying them, so later changes on either side
    * are seen by both; passing null maps makes the getters and setters throw NullPointerException.
    */
   public LocalizedImpl(ListModel theLocales, HashMap titles, HashMap descriptions)
   {
      locales = theLocales;
      iTitles = titles;
      iDescriptions = descriptions;      
   }
   
   /**
    * {@inheritDoc}
    */
   public String getTitle(Locale aLocale)
   {
      // Returns null both for a locale that was never set and for one set to null; a non-String
      // value in a passed-in map fails the cast with ClassCastException.
      Object title = iTitles.get(aLocale);
      if (title != null)
      {
         return (String)title;
      }
      else
      {
         return null;
      }
   }

   /**
    * {@inheritDoc}
    */
   public String getDescription(Locale aLocale)
   {
      Object description = iDescriptions.get(aLocale);
      if (description != null)
      {
         return (String)description;
      }
      else
      {
         return null;
      }
   }


   public void setTitle(Locale aLocale, String title)
   {
      iTitles.put(aLocale, title);
   }

   public void setDescription(Locale aLocale, String description) 
   {
      iDescriptions.put(aLocale, description);
   }

   /**
    * {@inheritDoc}
    */
   public com.ibm.portal.ListModel getLocales()
   {
      return locales;
   }
}
