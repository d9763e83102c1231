package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * ConstructingCache automatically build an absent entry when
 * an attempt is made to read it.
 * 
 *
 */
public class ConstructingCache<K,V> implements Cache<K,V>, Serializable, DebugParser {

	protected final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final long serialVersionUID = 1L;

	/**
	 * A means to create new objects.
	 */
	protected final Instantiator<V> instantiator;
	
	/**
	 * Underlying cache.
	 */
	protected final Cache<K, V> objects;

	/**
	 * Constructor.
	 *
	 * @param instantiator
	 * @param cache
	 */
	public ConstructingCache(
		Instantiator<V> instantiator, Cache<K,V> cache) {
	
		// Both are held as given. Neither field is transient, so serialization requires both to be
		// serializable.
		this.instantiator = instantiator;
		this.objects = cache;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#clear()
	 */
	public void clear() {

		objects.clear();
	}

	/**
	 * Creates and stores an object via instantiator and cache. 
	 * 
	 * @param key identifies an object into build.
	 * @return new object.
	 * 
	 * @throws ExceptionInInitializerError
	 * @throws SecurityException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	@SuppressWarnings("unchecked")
	protected V createObject( K key )
		throws ExceptionInInitializerError,
			SecurityException,
			IllegalAccessException,
			InstantiationException {

		// The cache is checked again before creating. A subclass that locks this method then gets
		// lookup, creation and store as one step, and a value stored meanwhile is returned instead
		// of a second instance.
		Object result = objects.get( key );
		if( result == null ) {
			
			result =
				instantiator.newObject( key );
		
			// If the instantiator returns null, get() treats the key as missing and calls the
			// instantiator again on the next read.
			objects.put( key, (V)result );
		} else {

			return (V)result;
		}
		
		return (V)result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public V get( Object key) {

		Object result = 
			objects.get( key );
		
		// A null from the underlying cache means absent. The key is cast to K unchecked, so a key
		// of another type reaches the instantiator as is.
		if( result == null ) {

			try {
				return createObject( (K)key );
			} catch (ExceptionInInitializerError e) {
				log( e, "get" );
			} catch (InstantiationException e) {
				log( e, "get" );
			} catch (IllegalAccessException e) {
				log( e, "get" );
			} 
			
			// Creation failures are passed to log() and turn into a null result. SecurityException
			// is not caught and reaches the caller.
			return null;
		}

		return (V)result;	
	}

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map context ) {
        return new DebugParserBase( this, context ) {
			@Override
			public void dump(Object instance) throws SAXException, IOException {

				dumpObject("cache", objects );
				dumpObject("instantiator", instantiator);
			}
        };
    }

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#getObjectID()
	 */
	public ObjectID getObjectID() {

		return objects.getObjectID();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
	 */
	public void invalidate(Object key) {

		objects.invalidate( key );
	}

	/**
	 * Log an error thrown during "create object" action.
	 * Subclasses may override this method to implement loggiong
	 * in an environment-specific fashion.
	 * 
	 * @param error error to log.
	 * @param source method in which the error has been encountered.
	 */
	protected void log(Error error, String source) {
	}

	/**
	 * Log an exception thrown during "create object" action.
	 * Subclasses may override this method to implement loggiong
	 * in an environment-specific fashion.
	 * 
	 * @param exception exception to log.
	 * @param source method in which the error has been encountered.
	 */
	protected void log(Exception exception, String source) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
	 */
	public void put( K key, V value) {

		objects.put( key, value );
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

		return Helper.toString( this.getClass().getName(), this );
	}

}
