package com.ibm.wps.state.utils.cache;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.collections.IdentitySmallMap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * CacheOnRequest provides thread safe per-request temporary caching
 * of objects in memory.
 * <p>
 * The intended usage pattern is to attach and detach an instance
 * of this class as a request attribute in a Filter.
 * <p>
 * Typical usage:
 * <pre>
	public void doFilter(
		ServletRequest request, ServletResponse response, FilterChain chain)
		throws IOException, ServletException {

		// Create cache in memory. This cache can be later retrieved
		// in the same thread serving the same clent request.
		//

		try {
			// Access cache in a thread-safe manner, so that the values put into
			// in by this specific call to the filter are not visible to any
			// other thread or other client's request.
			//
			Map<Object,Object> cache = CacheOnRequest.get( request );

			// Store request parameters in memory.
			// Subsequent access to request parameters is avoided,
			// unless there is a reason to believe that the value changes.
			//
			cache.put(REQUEST_PARAMETERS, request.getParameterMap() );
			
			chain.doFilter( request, response );
		} finally {

			// Release the cache immediately.
			//
			CacheOnRequest.dispose(request);
		}
	}
 * </pre>
 * <p>
 * Subsequently calls may access CacheOnRequest.get() 
 * from anywhere in the context of the same request on the same thread 
 * and get any values put by the filter.
 * <p>
 * Typical usage:
 * <pre>
		// Re-create request parameters locally.
		//
		Map<String,String[]> params =
			(Map<String,String[]>)CacheOnRequest.get( 
			request).get(REQUEST_PARAMETERS);
 * </pre>
 * <p>
 * Extra care must be taken not to release the request 
 * if the cache is accessed for subsequent processing after response has
 * been processed or committed.
 * 
 *
 */
public class CacheOnRequest implements Disposable, DebugParser {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(CacheOnRequest.class);
    
	/**
	 * The cache is stored in the request attribute named after this class, so every filter and
	 * caller working on the request shares it.
	 */
	private static final String ATTR_KEY =
		CacheOnRequest.class.getName();

	/**
	 * Releases resources associated with the given request.
	 * This method should be called at the end of a filter.
	 * 
	 * NB: the following scenario is to be expected.
	 * We have two filters connected one after the other, but only 
	 * the outer filter is disposing of the request, and the inner filter 
	 * is calling the get() method to access the cache.
	 * 
	 * @param request request for which one wants to release the cached
	 *   resources.
	 */
	public static final void dispose( ServletRequest request ) {
	
		assert request != null;
	
		boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
		
		if( isLogging ) {

			LOGGER.entry( LOG_LEVEL, "dispose(req)" );
		}

		CacheOnRequest cache = (CacheOnRequest)
			request.getAttribute( ATTR_KEY );
		if( cache != null ) {

			// The attribute is removed before disposal, so a later get() on the same request
			// builds a fresh cache instead of returning maps whose contents are being disposed.
			request.removeAttribute( ATTR_KEY );
			cache.dispose();
		} else {

			if( isLogging ) {

				LOGGER.text( LOG_LEVEL, "dispose(req)",
					"Disposal not required, because the request attribute ["
					+ "{0}] is not set.", new Object[]{ ATTR_KEY } );
			}
		}

		if( isLogging ) {

			LOGGER.exit( LOG_LEVEL, "dispose(req)" );
		}
	}
	
	public static void dump(OutputStream out, ServletRequest req )
		throws IOException, TransformerException {

		assert req != null;
		assert out != null;

		CacheOnRequest cache = (CacheOnRequest)
			req.getAttribute( ATTR_KEY );
		// Nothing is written when the request has no cache.
		if( cache != null ) {

			Helper.dump( out, "CacheOnRequest", cache );
		}
	}

	public static final Map<Object,Object> get( ServletRequest request ) {
	
		assert request != null;
	
		// This uses a null response key, so the map is separate from the ones returned by
		// get(request, response). Values put through one are not visible through the other.
		return getCache( request ).getCache(
			Thread.currentThread(),
			request );
	}

	public static final Map<Object,Object> get(
		ServletRequest request, ServletResponse response ) {

		assert request != null;
		assert response != null;

		return getCache(request).getCache(
			Thread.currentThread(),
			request,
			response );
	}

	/**
	 * The cache of a portlet request and response: a map kept in a request attribute, one for
	 * each response.
	 */
	@SuppressWarnings("unchecked")
	public static final Map<String,Object> get(
		PortletRequest request, PortletResponse response ) {

		assert request != null;
		assert response != null;

		final String key = ATTR_KEY + ".portlet";
		Map<PortletResponse, Map<String,Object>> caches =
			(Map<PortletResponse, Map<String,Object>>) request.getAttribute( key );
		if( caches == null ) {
			caches = new IdentityHashMap<PortletResponse, Map<String,Object>>();
			request.setAttribute( key, caches );
		}
		Map<String,Object> cache = caches.get( response );
		if( cache == null ) {
			cache = new HashMap<String,Object>();
			caches.put( response, cache );
		}
		return cache;
	}

	private static final CacheOnRequest getCache( ServletRequest request ) {

		assert request != null;
	
		boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
	
		if( isLogging ) {

			LOGGER.entry( LOG_LEVEL, "getCache(req)" );
		}

		CacheOnRequest cache = (CacheOnRequest)
			request.getAttribute( ATTR_KEY );
		// The cache is created lazily on the first access for this request.
		if( cache == null ) {
		
			cache = new CacheOnRequest();
			request.setAttribute( ATTR_KEY, cache );

			if( isLogging ) {

				LOGGER.text( LOG_LEVEL, "getCache(req)",
					"Created a new [{0}] and stored it in the request under ["
					+ "{1}].",
					new Object[]{ CacheOnRequest.class, ATTR_KEY } );
			}
		}
		
		
		if( isLogging ) {

			LOGGER.exit( LOG_LEVEL, "getCache(req)" );
		}
		
		return cache;
	}

	@SuppressWarnings("unchecked")
	private static <K,V>Map<K,V> getCache(
		ServletRequest request,
		Map<ServletRequest,Map<K,V>> cache ) {

		return getIdentityHashMap( request, cache );
	}

	@SuppressWarnings("unchecked")
	private static <K,V>Map<K,V> getCache(
		ServletResponse response,
		Map<ServletResponse,Map<K,V>> cache) {
		
		return getHashMap( response, cache );
	}

	/**
	 * Only the thread-level lookup is synchronized, because the outermost map is shared by every
	 * thread that touches this request. Lower levels are reached only through a per-thread map and
	 * are not locked.
	 */
	@SuppressWarnings("unchecked")
	private synchronized <K,V>Map<K,V> getCache(
		Thread thread,
		Map<Thread, Map<K,V>> cache) {
			
		return getIdentityHashMap( thread, cache );
	}

	/**
	 * Retrieves a Map from a key.
	 * Builds a Map if none exits.
	 * Relies on Hashcode and equals to identify keys.
	 * 
	 * @param key
	 * @param cache
	 * @return Map
	 */
	private static final <K,V, T>Map<K,V> getHashMap(
		T key,
		Map<T,Map<K,V>> cache) {
			
		// The map is created on first use and stored, so later calls with the same key return the
		// same map. Key matching follows the map passed in.
		Map<K,V> result = cache.get( key );
		if( result == null ) {

			result = Collections.<K,V>newHashMap();
			cache.put( key, result );
		}
		
		return result;
	}
	
	/**
	 * Retrieves a Map from a key.
	 * Builds a Map if none exits.
	 * Relies on reference identity to identify keys.
	 * 
	 * @param key
	 * @param cache
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	private static final <K,V,T>Map<K,V> getIdentityHashMap(
		T key, 
		Map<T,Map<K,V>> cache) {
	
		Map<K,V> result = cache.get( key );
		if( result == null ) {

			// The new per-key map starts with an initial size of one and is stored under the key.
			result = new IdentitySmallMap( 1 );
			cache.put( key, result );
		}
		
		return result;
	}

	/**
	 * This walks all four levels and splits the stored values. Nulls are dropped, and values that
	 * are not Disposable are kept only for logging.
	 */
	private static final void sortDisposable(
		List<Disposable> disposable,
		List<Object> nonDisposable,
		Map<Thread, Map<ServletRequest, Map<ServletResponse, Map<Object, Object>>>> cache) {

		for( Map<ServletRequest, Map<ServletResponse, Map<Object, Object>>> next :
				cache.values() ) {

			for( Map<ServletResponse, Map<Object, Object>> nextReq :
				next.values() ) {

				for( Map<Object,Object> nextResp : nextReq.values() ) {
	
					for( Object obj : nextResp.values() ) {
					
						if( obj != null ) {
		
							if( obj instanceof Disposable ) {
							
								disposable.add( (Disposable)obj );
							} else {
						
								nonDisposable.add( obj );
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Levels are thread, request, response, then the caller's key/value map. The thread and
	 * request levels hold maps built by getIdentityHashMap; the innermost map comes from
	 * getHashMap.
	 */
	private final Map<Thread, Map<ServletRequest, Map<ServletResponse, Map<Object, Object>>>>
		cache = Collections.newIdentityMap(1);
	
	/**
	 * Default constructor.
	 */
	protected CacheOnRequest() {
	
        boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
        	LOGGER.entry( LOG_LEVEL, "CacheOnRequest()" );
        	LOGGER.exit( LOG_LEVEL, "CacheOnRequest()" );
        }
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose() {
		assert cache != null;
	
        boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging) {
        	LOGGER.entry( LOG_LEVEL, "dispose()" );
        }
        
		List<Disposable> disposable =  Collections.newList();
		List<Object> nonDisposable =  Collections.newList();

		// Values must be collected before clear() empties the maps.
		sortDisposable( disposable, nonDisposable, cache );

		if( isLogging ) {
			
			LOGGER.text( LOG_LEVEL, "dispose()",
				"Disposable: [{0}], non Disposable: [{1}].",
				new Object[]{ disposable, nonDisposable } );
		}
		
		// Only Disposable values are disposed; the others are simply released by the clear below.
		Disposer.dispose( disposable );
		
		// Only the outermost map is cleared; the inner maps become unreachable from this instance.
		cache.clear();
		
		if( isLogging ) {

			LOGGER.exit( LOG_LEVEL, "dispose()" );
		}
	}

	private Map<Object, Object> getCache(
		Thread thread,
		ServletRequest req) {

		return getCache(thread, req, null);
	}

	private Map<Object, Object> getCache(
		Thread thread,
		ServletRequest req, ServletResponse rsp) {

		// Each level is found or built in turn (thread, then request, then response), and the
		// innermost map is returned. Example: get(req) on thread T returns cache[T][req][null].
		return getCache(
			rsp,
			getCache(
				req,
				getCache(
					thread,
					cache ) ) );
	}

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map context ) {
        return new DebugParserBase( this, context ) {
			@Override
			public void dump(Object instance) throws SAXException, IOException {

				dumpMap("cache", cache);
			}
        };
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		
		return Helper.toString( this );
	}
}
