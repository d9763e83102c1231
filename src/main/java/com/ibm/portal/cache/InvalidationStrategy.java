package com.ibm.portal.cache;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Represents a type safe enumeration of invalidation strategies
 * used by a {@link Cache} instance. This gives an executing thread 
 * the ability to determine at runtime whether a {@link Cache}
 * interacts with a back-end datastore in order to determine
 * if a cache invalidation is necessary.<br><br>
 *
 * For example, in a time based cache implementation, the {@link Cache}
 * typically never interacts with the back-end datastore and always
 * relies on the fact that some time method expires a particular
 * cache entry. This form of cache will have an invalidation strategy of
 * {@link InvalidationStrategy#EARLY} because the cache implementation will
 * already have performed any necessary cache invalidation within the call to
 * get.
 */
public final class InvalidationStrategy implements Serializable
{
	////////////////////////////////////////////////////////////////////////////
	// Constants

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	////////////////////////////////////////////////////////////////////////////
	// Class members

	// must be initialized before the constants below register themselves
	private static final Hashtable strategies = new Hashtable(3);
	
	/**
	 * <br><br>
	 * Indicates a cache implementation that handles its own cache
	 * invalidation, typically time based caches.
	 * 
	 * @see Cache
	 */
	public static final InvalidationStrategy EARLY   = new InvalidationStrategy("EARLY");
		  
	/**
	 * <br><br>
	 * Indicates a cache implementation will not handle its own
	 * invalidation.
	 */
	public static final InvalidationStrategy LATE    = new InvalidationStrategy("LATE");
	
	/**
	 * <br><br>
	 * Indicates a cache implementation that handles its own cache
	 * invalidation but will behave differently <code>before</code>
	 * and <code>after</code> value servlet API is completely
	 * turned off.
	 */
	public static final InvalidationStrategy BOTH    = new InvalidationStrategy("BOTH");

	////////////////////////////////////////////////////////////////////////////
	// Instance members
	
	private final String name;
	
	/**
	 * Private, so the three constants above are the only instances; each registers itself by name.
	 */
	private InvalidationStrategy(final String name)
	{
		this.name = name;
		// Hashtable rejects a null name with NullPointerException; a repeated name would replace
		// the earlier entry in the table.
		strategies.put(name,this);
	}
	
	//////////////////////////////////////////////////////////////////////////
    // Methods
    
    /**
     * Resolves a deserialized instance to the registered constant of the
     * same name.
     * 
     * @return the registered strategy with this name.
     */
    protected Object readResolve() throws ObjectStreamException
	{
	     // Looks the name up among the registered constants, so the caller receives the shared
	     // instance and == comparisons hold.
	     Object instance = strategies.get(name);
	     if(instance == null)
	     {
		      // An unregistered name fails instead of producing a new, unshared instance; the
		      // message is the name itself.
		      throw new InvalidObjectException(name);
	     }
	     return instance;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Object methods
    
	/*
	 * (non-javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Thirty characters is only an initial capacity; the buffer grows for longer text.
		StringBuffer buffer = new StringBuffer(30);
		// super.toString gives the class name and hash code, e.g.
		// "com.ibm.portal.cache.InvalidationStrategy@1b6d3586 [name = EARLY]".
		return buffer.append(super.toString())
			         .append(" [name = ")
			         .append(name)
			         .append("]")
			         .toString();
	}
}
