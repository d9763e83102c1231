package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.util.Map;
import java.util.Properties;

/**
 * Cache backed by a WebSphere DistributedMap. If the map is null, reads return null and all other
 * operations do nothing.
 */
public class DistributedMapCache implements DependencyCache {
      private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

      private DistributedMap myDistMap = null;
      private ObjectID myObjectID = null;
      private String myName = null;

      private boolean useSoftRef = false;

      public Object get(Object key)
      {
          if (myDistMap == null)
              return null;

		Object value = myDistMap.get(key);
		
		// With soft references the value read here is still wrapped, so reads are reported to PMI
		// only when values are stored directly.
		if (useSoftRef == false)
		{
		// publish entry to pmi
			Pmi.cacheRead(myName, value);
		}
          
		return value;
      }

      public void put(Object key, Object value)
      {
          if (myDistMap == null)
              return;

          myDistMap.put(key, value);

		// The size is read through the Map interface, so the map object must also implement Map.
		Pmi.cacheSize(myName,((Map) myDistMap).size());
      }

      public void put(Object key, Object value, Object[] dependencyIds)
      {
          if (myDistMap == null)
              return;

          myDistMap.put(key,value,0,-1,1,dependencyIds);

		Pmi.cacheSize(myName,((Map) myDistMap).size());
      }

      public void invalidate(Object key)
      {
          if (myDistMap == null)
              return;

          myDistMap.invalidate(key,true);

		Pmi.cacheSize(myName,((Map) myDistMap).size());
	}

	public void clear()
	{
		if (myDistMap == null)
			return;

		((Map) myDistMap).clear();

		// A clear is reported as a reload, followed by the new size.
		Pmi.cacheReload(myName);
		Pmi.cacheSize(myName, ((Map) myDistMap).size());
	}


	public ObjectID getObjectID()
	{
		return myObjectID;
	}

	/**
	 * Add an invalidation listener to this cache.
	 *
	 * @param	whom	the listener to add
	 * @return	true if this invalidation listener was added successfully
	 */
	public boolean addInvalidationListener(InvalidationListener whom)
	{
		if (myDistMap == null)
			return false;

		return myDistMap.addInvalidationListener(whom);
	}


	/**
	 * Constructor.
	 *
	 * @param	oid		The object ID of this cache.
	 * @param	myName	The name of this cache.
	 * @param	myMaxSize	The maximum size of the cache.
	 * @param	useSoftRef	Whether the values are wrapped in soft references.
	 */	
	DistributedMapCache(ObjectID oid, String myName, String myMaxSize, boolean useSoftRef) 
	  {
	  this.myObjectID = oid;
	  this.myName = myName;
	  this.useSoftRef = useSoftRef;


		Properties props = new Properties();
		// The size is set only when one is given; otherwise the map's own default applies. Entries
		// are never offloaded to disk.
		if (myMaxSize != null) {
			props.put("com.ibm.ws.cache.CacheConfig.cacheSize",myMaxSize);
		}
		props.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload","false");

		myDistMap = DistributedMapFactory.getMap(myName, props);
		myDistMap.setSharingPolicy(1);

		Pmi.startCache(myName);
	  }	

}
