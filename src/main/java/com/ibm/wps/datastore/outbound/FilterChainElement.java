package com.ibm.wps.datastore.outbound;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents information about the filters in a filter chain
 * 
 */
public class FilterChainElement
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   private static final Logger logger = LogManager.getLogManager()
                                                  .getLogger(FilterChainElement.class);

   /**
    * Read once per instance when the object is built. Later changes to the log level do not affect
    * instances that already exist.
    */
   boolean isLogging = logger.isLogging(112);

   /* Filter class name in the filter chain */
   private final String filterClassName;

   /*
    * Map of metadata associated with this filter.
    */
   private final Map<String, String> metaData;

   /**
    * Creates a filter chain element with an empty map of metadata
    * 
    * @param filterClassName
    *            filter class name in the filter chain
    */
   public FilterChainElement(String filterClassName)
   {
      // A null name is rejected here, and the field is final, so filterClassName stays non-null
      // for the object's life.
      if (filterClassName == null)
      {
         throw new IllegalArgumentException("FilterClassName must not be null.");
      }

      this.filterClassName = filterClassName;

      // Always starts empty, and is mutable through setMetaData and through the map returned by
      // getMetaData().
      metaData = new HashMap<String, String>();
   }

   /**
    * Returns a filter class name
    * 
    * @return the filter class name
    * @see String
    */
   public String getFilterClassName()
   {
      return filterClassName;
   }

   /**
    * Returns a map of all the metadata for this filter
    * 
    * @return map of metadata
    */
   public Map<String, String> getMetaData()
   {
      // Returns the live map, not a copy. Changes made through it affect equals and what the other
      // getters see.
      return metaData;
   }

   /**
    * Returns the value of a piece of metadata for this filter.
    * 
    * @param name
    *            the metadata name
    * @return the metadata value as <code>java.lang.String</code>
    * 
    */
   public String getMetaData(String name)
   {
      return metaData.get(name);
   }

   /**
    * Retrieves the names of metadata items associated with this filter.
    * 
    * @return a collection of the metadata names.
    * @see String
    * @see java.util.Collection Collection
    * 
    */
   public Collection<String> getMetaDataNames() 
   { 
     // A keySet view of the live map: removing a name here removes that metadata entry.
     return metaData.keySet(); 
   }

   /**
    * Sets a single metadata item for that filter. A <code>null</code> value
    * removes the item.
    * 
    * @param name
    *            the name of the metadata to set.
    * @param value
    *            the value of the metadata to set.
    */
   public void setMetaData(
     String name, 
     String value) 
   {
     // A null value deletes the entry, so this setter never stores a null value.
     if (value == null) 
     {
       metaData.remove(name);
     } 
     else 
     {
       metaData.put(name, value);
     } 
   }

   /**
    * Returns a string representation of this object
    *
    */
   public String toString()
   {
      return filterClassName;
   }
   /**
    * Return the hash code for this object
    */
   public int hashCode()
   {
      // Hashes only the class name. Elements whose metadata differs still share a hash, which
      // stays consistent with equals.
      if (filterClassName != null)
         return filterClassName.hashCode();
      return 5;
   }

   /**
    * Test for equality
    */
   public boolean equals(Object o)
   {
      if (!(o instanceof FilterChainElement))
      {
         return false;
      }

      FilterChainElement fce = (FilterChainElement) o;

      // Diagnostic only: it logs which part differs, and the result still comes from the return
      // below.
      if (isLogging)
      {
         if (!equal(filterClassName, fce.filterClassName))
         {
            logger.text(111, "equals", "filterClassName not equal: "
                  + filterClassName + " " + fce.filterClassName);
         }

         if (!equal(metaData, fce.metaData))
         {
            logger.text(111, "equals", "metaData not equal: " + metaData + " "
                  + fce.metaData);
         }
      }

      // Metadata is compared with Map.equals, so entry order does not matter. Example: {a=1,b=2}
      // equals {b=2,a=1}.
      return equal(filterClassName, fce.filterClassName) && equal(metaData, fce.metaData);
   }

   /**
    * Boolean comparison tool
    */
   public final static boolean equal(Object a, Object b)
   {
      // Null-safe comparison: two nulls are equal, and one null is unequal to anything else.
      if (a == null)
      {
         return (b == null);
      }
      else
      {
         return a.equals(b);
      }
   }

}
