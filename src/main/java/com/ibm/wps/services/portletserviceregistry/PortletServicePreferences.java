/*
 * Exposes a Properties object through the java.util.prefs API as a single read-only root node with
 * no children. Reads of values and keys go to the wrapped properties through the SPI hooks that
 * AbstractPreferences calls. The put and remove hooks do nothing. The sync, flush and node-removal
 * hooks throw a BackingStoreException.
 */
package com.ibm.wps.services.portletserviceregistry;

import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

/**
 * Read-only adapter of Properties to Preferences.
 */

class PortletServicePreferences extends AbstractPreferences
{

   private Properties properties;
   private String[] keys;
   
   PortletServicePreferences(Properties properties)
   {
      // A null parent with an empty name is what AbstractPreferences requires of a root node.
      super(null, "");
      this.properties = properties;
   }

   protected String getSpi(String key)
   {
      return properties.getString(key);
   }

   protected String[] keysSpi() throws BackingStoreException
   {
      // Keys are collected only on the first call and cached. Properties added to the wrapped
      // object later are not reported, and the same array is returned each time.
      if (keys == null)
      {
         List keyList = new ArrayList();
         for (Iterator iter = properties.keys();  iter.hasNext();  )
         {
            keyList.add(iter.next());
         }
         keys = (String[])keyList.toArray(new String[0]);         
      }
      return keys;
   }

   protected void putSpi(String key, String value)
   {
      // no-op, the preferences are read-only
   }

   protected void removeSpi(String key)
   {
      // no-op, the preferences are read-only
   }

   protected void removeNodeSpi() throws BackingStoreException
   {
      readOnly();
   }

   protected String[] childrenNamesSpi() throws BackingStoreException
   {
      // Reporting no child names keeps this node a leaf.
      return new String[0];
   }

   protected AbstractPreferences childSpi(String name)
   {
      return null;
   }

   protected void syncSpi() throws BackingStoreException
   {
      readOnly();
   }

   protected void flushSpi() throws BackingStoreException
   {
      readOnly();
   }

   private void readOnly() throws BackingStoreException
   {
      // Sync, flush and node removal share this, so all three report the same read-only failure.
      throw new BackingStoreException("Portlet service preferences are read-only");
   }
}
