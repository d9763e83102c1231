package com.ibm.wps.engine.el;

import com.ibm.wps.services.ServiceHelper;

import java.util.HashMap;
import java.util.Map;

public class ResourceEnvironmentProviderCache
{
	private static final String copyright =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and " +
		"5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US " +
		"Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final java.util.logging.Level DEFAULT_LEVEL = java.util.logging.Level.FINEST;
	private static final String LOG_CLASS = ResourceEnvironmentProviderCache.class.getCanonicalName();	
	private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger( LOG_CLASS );

	private Map<String, Map<String, String[]>> cache = new HashMap<String, Map<String, String[]>>();
	/**
	 * Created eagerly and shared by all callers. Cached entries are never evicted or refreshed.
	 */
	private static final ResourceEnvironmentProviderCache INSTANCE = new ResourceEnvironmentProviderCache();
	private ResourceEnvironmentProviderCache()
	{
		
	}
	
	/**
	 * Returns the instance of this class.
	 * 
	 * @return ResourceEnvironmentProviderCache the instance of this class
	 */	
	public static ResourceEnvironmentProviderCache getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Returns the {@link Map} of custom properties for the given name
	 * or returns null if any errors occur.  
	 * The custom property list is cached for later retrieval.
	 * 
	 * @param name the name to look up the custom properties for
	 * @return Map<String, String[]> the {@link Map} of custom properties
	 */
	public Map<String, String[]> getCustomProperties( String name )
	{
		boolean log = LOGGER.isLoggable( DEFAULT_LEVEL );
		if( log )
			LOGGER.entering( LOG_CLASS, "getCustomProperties( name )", name );
		
		// Names whose earlier lookup failed or returned null were never cached. Each call for such
		// a name misses here and repeats the lookup.
		Map<String, String[]> customProperties;
		synchronized( this )
		{
			customProperties = cache.get( name );
		}
		if( customProperties == null )
		{
			// If the custom properties for this name are not cached then we load them
			customProperties = _getCustomProperties( name );
		}
		
		if( log )
			LOGGER.exiting( LOG_CLASS, "getCustomProperties( name )", customProperties );
		
		return customProperties;
	}
	
	/**
	 * Loads the {@link Map} of custom properties for the given name
	 * or returns null if any errors occur.  
	 * The custom property list is cached for later retrieval.
	 * 
	 * @param name the name to look up the custom properties for
	 * @return Map<String, String[]> the {@link Map} of custom properties
	 */
	private synchronized Map<String, String[]> _getCustomProperties( String name )
	{
		// Loads are serialized on the singleton. The cache is not checked again inside the lock,
		// so every call that missed performs its own lookup.
		boolean log = LOGGER.isLoggable( DEFAULT_LEVEL );
		if( log )
			LOGGER.entering( LOG_CLASS, "_getCustomProperties( name )" );
		
		// Lookup and retrieve the custom properties
		Map<String, String[]> customProperties;
		try
		{			
			customProperties = ServiceHelper.getInstance().getCustomProperties( "", name );
			if( customProperties != null )
			{
				// Only non-null results are stored, so a null answer is looked up again next time.
				cache.put( name, customProperties );
			}
		}
		catch( Exception e )
		{
			if( log )
				LOGGER.throwing( LOG_CLASS, "_getCustomProperties( name )", e );
			
			// Any exception is reported to the caller as null, the same as a name without custom
			// properties. The exception is only visible in the FINEST trace.
			customProperties = null;
		}

		if( log )
			LOGGER.exiting( LOG_CLASS, "_getCustomProperties( name )", customProperties );
		
		return customProperties;
	}
}
