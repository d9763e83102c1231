package com.ibm.websphere.personalization.resources;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of a Resource
 *
 */

public class ResourceImpl implements Resource {
   protected String id;
   /**
    * Stays null until the first put; get, remove and keys each handle the null case.
    */
   protected Dictionary properties; // only create on demand

  /**
   * Constructs a resource
   */
   public ResourceImpl() {
   }

  /**
   * Constructs a resource
   */
   public ResourceImpl(String id) {
      this.id = id;
   }

   // unique, non null identifier
   public String getId() {
      return id;
   }

   // indexed access to resource props
   public void put(String key, Object value) {
      if (properties == null)
         properties = new Hashtable();
      // Hashtable rejects null keys and values with NullPointerException, so a null cannot be
      // stored; remove the key instead.
      properties.put(key, value);
   }

   public Object get(String key) {
      if (properties != null)
         return properties.get(key);
      return null;
   }

   public void remove(String key) {
      if (properties != null)
         properties.remove(key);
   }

   // get all keys in collection
   public Enumeration keys() {
      // Returns an empty enumeration rather than null when nothing was ever put.
      if (properties != null)
         return properties.keys();
      else
         return new Vector().elements();
   }

	/** Contains the copyright notice for this class in string form.
	 */
	private static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
}
