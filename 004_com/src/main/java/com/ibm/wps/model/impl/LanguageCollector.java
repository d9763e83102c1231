package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Collector that retains the locales of all languages whose locale is included in iLocalesCollection.
 */
class LanguageCollector extends ListCollector {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
                                           "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   // ---------- Member variable --------------------------------------
   private Locale[] iLocalesCollection;


   /**
    * Constructor for a single language.
    * @param aLocale  the locale.
    */
   public LanguageCollector(Locale aLocale) {
      // A null locale is rejected here, so the array never holds a null from this constructor.
      if (aLocale == null)
         throw new IllegalArgumentException("LoanguageCollector: missing parameter.");
      iLocalesCollection = new Locale[1];
      iLocalesCollection[0] = aLocale;
   }

   /**
    * Ctor for a collection of locales.
    * @param aLocales  the locale collection.
    */
   public LanguageCollector(Collection aLocales) {
      if (aLocales == null)
         throw new IllegalArgumentException("LoanguageCollector: missing parameter.");
      // The array is sized from size(), and every element must be a Locale. An empty collection
      // accepts no language.
      iLocalesCollection = new Locale[aLocales.size()];
      int ix = 0;
      for (Iterator iter=aLocales.iterator(); iter.hasNext(); ix++) {
         iLocalesCollection[ix] = (Locale) iter.next();
      }
   }

   /**
    * Implementation of accept method.
    * Does the locale of the language "aCandidate" equal one of the locales stored as
    * member variable?
    * @param aCandidate  The candidate.
    * @return true/false.
    */
   public boolean accept(Object aCandidate) throws ModelException, DataException {
      // The candidate must be a Language. The first equal locale accepts it, and duplicates in the
      // array are harmless.
      for (int n=0; n < iLocalesCollection.length; n++) {
        if ( ((Language)aCandidate).getLocale().equals(iLocalesCollection[n]) )
          return true;
      }
      return false;
   }

   /**
    * Inherited from ListVisitor. Collects the locale of each language whose locale is contained in iLocalesCollection.
    * @param aCandidate  The candidate.
    * @return false to continue.
    */
   public boolean visit(Object aCandidate) throws DataException, ModelException {
      if (accept(aCandidate)) {
    	 // Unlike ListCollector.visit, this adds the language's locale, not the Language itself.
    	 // The list therefore holds Locale objects.
    	 iList.add(((Language)aCandidate).getLocale());
      }
	  return false;		// => continue looping.
   }
}
