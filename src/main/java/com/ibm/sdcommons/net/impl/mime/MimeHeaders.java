package com.ibm.sdcommons.net.impl.mime;

import com.ibm.sdcommons.err.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MimeHeaders implements java.io.Serializable, Cloneable
{
   private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. - All Rights reserved. Use, duplication or disclosure restricted by contract with Example Corp.";
 
   private static final Log Debug = LogFactory.getLog (MimeHeaders.class);

   /**
    * Keys are header names and values are Lists of String; iteration follows case-insensitive
    * alphabetical order of the names.
    */
   private Map fHeaders = new TreeMap (String.CASE_INSENSITIVE_ORDER);

   public MimeHeaders()
   {
   }

   public MimeHeaders (MimeHeaders other)
   {
      this();
      Iterator iter = other.fHeaders.entrySet().iterator();
      while (iter.hasNext())
      {
         Map.Entry mapListEntry = (Map.Entry)iter.next();
         List fromList = (List)mapListEntry.getValue();
         // Entries whose list is null are skipped rather than copied.
         if (fromList != null)
         {
            List toList = new ArrayList (fromList);
            this.fHeaders.put (mapListEntry.getKey(), toList);
         }
      }
   }
   
   public MimeHeaders (Map other)
   {
      this();
      Iterator iter = other.entrySet().iterator();
      while (iter.hasNext())
      {
         Map.Entry mapListEntry = (Map.Entry)iter.next();
         Object key = mapListEntry.getKey();
         Object obj = mapListEntry.getValue();         
         
         // Keys that are not Strings are dropped, and names here are not trimmed. A String key
         // whose value is neither a String nor a String[], including null, gets an empty list, so
         // the name is present with zero values.
         if (key instanceof String)
         {
            List toList = new ArrayList();
            if (obj instanceof String)
            {
               toList.add (obj);               
            }
            else if (obj instanceof String[])
            {
               toList.addAll (Arrays.asList ((String[])obj));               
            }
            this.fHeaders.put(key, toList);
         }
      }
   }
   
   /**
    * Builds the copy through the copy constructor instead of super.clone, so the clone gets its
    * own value lists.
    */
   public Object clone()
   {
      return new MimeHeaders (this);
   }

   public String toString()
   {
      StringBuffer buference = new StringBuffer();

      buference.append (super.toString());
      buference.append ("[ MIMHeaders [ ");
      buference.append ("<headers> [ ");
      Iterator itKeys = this.fHeaders.keySet().iterator();
      while (itKeys.hasNext())
      {
         String key = (String)itKeys.next();
         // The cast holds because every list stored by this class is an ArrayList; output looks
         // like "Accept=a, Accept=b, ".
         ArrayList values = (ArrayList)this.fHeaders.get (key);
         Iterator itValues = values.iterator();
         while (itValues.hasNext())
         {
            String nextValue = (String)itValues.next();
            buference.append (key);
            buference.append ('=');
            buference.append (nextValue);
            buference.append (", ");
         }
      }
      buference.append (" ] ");
      buference.append (" ] ]");

      return buference.toString();
   }

   /**
    * Returns the live stored list, so changes to it change the headers; returns null when the name
    * is absent. The name is not trimmed here.
    */
   protected List getHeaderValueList (String name)
   {
      return (List)this.fHeaders.get(name);
   }

   protected void appendHeaderValue (String name, String value)
   {
      List list = getHeaderValueList (name);
      if (list != null)
      {
         list.add (value);
      }
      else
      {
         list = new ArrayList (3);
         list.add (value);
         this.fHeaders.put (name, list);
      }
   }

   public void addHeaderValue (String name, String value)
   {
      name = name.trim();
      Assert.isNotNullOrEmpty (this, "setHeaderValue", "name", name);
      Assert.isNotNull (this, "setHeaderValue", "value", value);

      appendHeaderValue (name, value);
   }

   public void setHeaderValue (String name, String value)
   {
      name = name.trim();
      Assert.isNotNullOrEmpty (this, "setHeaderValue", "name", name);
      Assert.isNotNull (this, "setHeaderValue", "value", value);

      List list = getHeaderValueList (name);
      // Replaces only the first value and keeps the rest, e.g. [a, b] set to c becomes [c, b]. An
      // empty list, as left by removing the last value or built by the Map constructor, gets the
      // value appended instead.
      if (list != null && !list.isEmpty())
      {
         list.set (0, value);
      }
      else
      {
         appendHeaderValue (name, value);
      }
   }

   /**
    * Does nothing when the name is absent; it cannot append, and an index outside the list throws
    * IndexOutOfBoundsException from List.set.
    */
   public void setHeaderValue (String name, int index, String value)
   {
      name = name.trim();
      Assert.isNotNullOrEmpty (this, "setHeaderValue", "name", name);
      Assert.isNotNull (this, "setHeaderValue", "value", value);

      List list = getHeaderValueList (name);
      if (list != null)
      {
         list.set (index, value);
      }
   }

   public void removeHeaderValues (String name)
   {
      name = name.trim();
      Assert.isNotNullOrEmpty (this, "setHeaderValue", "name", name);

      this.fHeaders.remove (name);
   }

   public void removeHeaderValue (String name, int index)
   {
      name = name.trim();
      Assert.isNotNullOrEmpty (this, "setHeaderValue", "name", name);
      
      List list = getHeaderValueList (name);
      if (list != null)
      {
         // Removing the last value leaves the name mapped to an empty list, so it still counts in
         // getHeaderCount and getHeaderNames, and getHeaderValue(name) then throws
         // IndexOutOfBoundsException.
         list.remove (index);
      }
   }

   /**
    * Counts distinct names, not values.
    */
   public int getHeaderCount()
   {
      return this.fHeaders.size();
   }

   public String[] getHeaderNames()
   {
      String[] result = new String[this.fHeaders.size()];

      result = (String[])this.fHeaders.keySet().toArray (result);
      return result;
   }

   /**
    * Lookup names are not trimmed, so " Host" does not match a stored "Host"; case differences do
    * match.
    */
   public String getHeaderValue (String name)
   {
      Assert.isNotNull (this, "getHeaderValue", "name", name);

      return getHeaderValue (name, 0);
   }

   public String getHeaderValue (String name, int index)
   {
      Assert.isNotNull (this, "getHeaderValue", "name", name);

      String result = null;
      List list = getHeaderValueList (name);
      if (list != null)
      {
         // An index past the end of the list throws IndexOutOfBoundsException; only an absent name
         // yields null.
         result = (String)list.get (index);
      }
      return result;
   }

   public String[] getHeaderValues (String name)
   {
      Assert.isNotNull (this, "getHeaderValues", "name", name);

      String[] result;
      List list = getHeaderValueList (name);
      if (list != null)
      {
         result = new String[list.size()];
         result = (String[])list.toArray (result);
      }
      else
      {
         // An absent name gives an empty array, never null.
         result = new String[0];
      }
      return result;
   }
   
   public Map asMap()
   {
      Map result = new TreeMap (String.CASE_INSENSITIVE_ORDER);
      
      String[] headerNames = this.getHeaderNames();
      for (int ii = 0; ii < headerNames.length; ii++)
      {
         String[] headerValues = this.getHeaderValues (headerNames[ii]);
         // For example, Host [x] maps to "x" and Accept [a, b] maps to {"a", "b"}; an empty list
         // maps to a zero-length array.
         if (headerValues.length == 1)
         {
            result.put (headerNames[ii], headerValues[0]);
         }
         else
         {
            result.put (headerNames[ii], headerValues);
         }
      }
      return result;
   }
}
