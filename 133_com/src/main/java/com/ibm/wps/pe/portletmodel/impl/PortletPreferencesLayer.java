package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.PreferenceSet;

import java.util.Iterator;
import java.util.List;

import org.apache.pluto.om.common.Preference;

/**
 *
 * Technical wrapper of the {@link com.ibm.wps.pe.om.common.PreferenceSet} 
 * interface. Our model / implementation layer sees PortletPreferences 
 * as a set of NON modifiable string properties.
 *
 **/
public class PortletPreferencesLayer implements PortletPreferences, InternalPreferencesLayer {

   public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /** Logger */
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletPreferencesLayer.class);

   /*
    * Holds all our preferences.
    */
   private PreferenceSet preferenceSet;
   /**
    * Only create through the constructor . . .
    *
    */ 
   public PortletPreferencesLayer(PreferenceSet preferenceSet) {
	  // A null set is rejected here so every later lookup can use preferenceSet without a null
	  // check.
	  if (preferenceSet == null) {
		 throw new IllegalArgumentException();
	  }
	  this.preferenceSet = preferenceSet;
   }

   /** Allows the model's layer default implementation to retrieve a preference. */
   Preference getPreference(String name) {
	  return preferenceSet.get(name);
   }
   
   /** Allows this class to retrieve all the preference names at once. */
   Iterator getPreferenceNames() {
	  return preferenceSet.getPreferenceNames().iterator();
   }
   
   /** (Internal Layer) Retrieve whether a preference is readonly ? */
   public boolean isReadOnly(String name) {
       if (logger.isLogging(112)) {
          logger.entry(112, "isReadOnly()", name);
       }
	  Preference pref = getPreference(name);
	  if (logger.isLogging(112)) {
		 logger.exit(112, "pref", pref);
	  }
	  // A name with no preference counts as not read-only rather than raising an error.
	  return (pref != null ? pref.isReadOnly() : false);
   }

   /////////////
   // PortletPreferences implementation . . .
   /////////////
   /**
    * Retrieve the string value of the preference.
    */
   public Object getValue(String name) {
	  // Only the first value is returned, and only when it is a String. Anything else yields null,
	  // never the raw object.
	  return getStringValue(name);
   }

   /**
    * Retrieve the string value of the preference.
    */
   public String getStringValue(String name) {    
	  if (logger.isLogging(112)) {
		 logger.entry(112, "getStringValue()", name);
	  }
	  String result = null;
	  Preference preference = getPreference(name);
      if (logger.isLogging(112)) {
         logger.text(112, "getStringValue()", "preference is " + preference);
      }
      // Null comes back when the preference is missing, has a null or empty value list, or has a
      // first value that is not a String. Later values are ignored, so for values ["a", "b"] the
      // result is "a".
      if (preference != null)
      {
         List prefValues = preference.getValues();
         if (prefValues != null && !prefValues.isEmpty()) {
            Object aValue = prefValues.get(0);
            if (aValue instanceof String)
            {
               result = (String)aValue;
            }
         }
      }
	  if (logger.isLogging(112)) {
		 logger.exit(112, "getStringValue()", result);
	  }
	  return result;               
   }
   
   /**
    * Retrieve the list of string values of the preference, or null 
    * if any of the values is not a string. 
    */
   public String[] getStringValues(String name) {
      if (logger.isLogging(112)) {
         logger.entry(112, "getStringValues()", name);
      }
      String[] results = null;
        Preference preference = getPreference(name);
      if (logger.isLogging(112)) {
          logger.text(112, "getStringValues()", "preference is " + preference);
      }
      if (preference != null)
      {
    	  List prefValues = preference.getValues();
           // A missing preference or a null list gives null, but an empty list gives a zero-length
           // array, so callers can tell "no preference" from "no values".
           if (prefValues != null)
           {
        	   int numValues = prefValues.size();          
               results = new String[numValues];
               for (int i = 0; i < numValues; i++)
               {
                 Object aValue = prefValues.get(i);
            	   // One non-String anywhere drops the whole array, so ["a", 5] gives null, not
            	   // ["a", null].
            	   if (!(aValue instanceof String))
            	   {
            		   //  if any value is not a string we return null
                       results = null;
                       break;
            	   }
                 results[i] = (String)aValue;
               }
           }
        }
      if (logger.isLogging(112)) {
         logger.exit(112, "getStringValues()", results);
      }
      return results;               
   }

   /**
    * Retrieve an iterator of the names of all the preferences.
    */
   public ListModel getNames() {
	  return new ListModel() {
		 // The names are fetched again on every iterator() call, so each iteration reflects the
		 // set at that moment, not at the time getNames was called.
		 public Iterator iterator() throws ModelException {
			return getPreferenceNames();
		 }
	  };
   }
   
   /**
    * Retrieve an iterator of all the preferences.
    */
   public Iterator iterator() throws ModelException {
	  return new PortletPreferencesIterator(this);
   }

   /** 
    * Is a preference defined ? 
    * 
    * @param name  the preference name
    * @return true if the preference is defined, false otherwise
    */
   public boolean isPreferenceDefined(String name) {
      if (logger.isLogging(112)) {
         logger.entry(112, "isPreferenceDefined()", name);
      }
      boolean result = false;
      Preference preference = getPreference(name);
      // A preference counts as defined even when its value list is null or empty.
      result = (preference != null);
      if (logger.isLogging(112)) {
         logger.exit(112, "isPreferenceDefined()", result);
      }
      return result;
   }


}
