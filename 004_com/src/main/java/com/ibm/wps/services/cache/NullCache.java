/*
 * Implements Cache with no storage at all: put, invalidate and clear discard their arguments and
 * every lookup misses, so only the object ID passed to the constructor is kept.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

/**
 * NullCache supports Cache but does not hold anything.
 */
public class NullCache implements Cache
{
      private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


      private ObjectID myObjectID = null;

      public NullCache(ObjectID id)
      {
      	myObjectID = id;
      }

      public Object get(Object key)
      {
          // Always null, even right after a put with the same key.
          return null;
      }

      public void put(Object key, Object value)
      {
      }

      public void invalidate(Object key)
      {
      }

      public void clear()
      {
      }

	public ObjectID getObjectID()
	{
		return myObjectID;
	}

}
