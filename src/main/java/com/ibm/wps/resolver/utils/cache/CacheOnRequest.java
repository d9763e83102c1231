package com.ibm.wps.resolver.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.keymanager.caching.KeyMap;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Cache whose entries are attributes of one servlet request, so they last only as long as that
 * request. Keys must be Strings.
 */
public class CacheOnRequest
	implements Cache, KeyMap, DebugParser
{
	/**
	 * Constructor for when you have an ID.
	 *
	 * @param id The ID.
	 * @param req The request.
	 */
	public CacheOnRequest(final ObjectID id, final HttpServletRequest req )
	{
		assert req != null;

		this.id = id;
		this.req = req;
	}

	/**
	 * Constructor for when you do not have an ID.
	 * 
	 * @param req The request.
	 */
	public CacheOnRequest( final HttpServletRequest req )
	{
		// The ID stays null, so getObjectID() returns null and the debug dump omits it.
		this( null, req );
	}

	/**
	 * Entries are left on the request, because the attributes belong to the request rather than to
	 * this cache.
	 */
	public void clear()
	{
		// No-op.
	}

	public Object get( final Object key )
	{
		// A key that is not a String fails the cast with ClassCastException. The same applies to
		// put() and invalidate().
		return req.getAttribute( (String)key );
	}

	/**
	 * @see com.ibm.portal.cache.Cache#getObjectID()
	 */
	public ObjectID getObjectID()
	{
		return id;
	}

	public void invalidate( final Object key )
	{
		req.removeAttribute( (String)key );
	}

	public void put( final Object key, final Object value )
	{
		req.setAttribute( (String)key, value );
	}
	
	/**
     * String representation of this object
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
    	return Helper.toDebugString( this );	
    }


    /**
     * @see DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map properties )
    {
        return new DebugParserBase( this, properties )
        {
            public void dump( Object object ) throws SAXException, IOException
            {
                // The ID is null when the request-only constructor was used.
                if ( CacheOnRequest.this.id != null )
                    dumpObject( "id", CacheOnRequest.this.id ); //$NON-NLS-1$
                if ( CacheOnRequest.this.req != null )
                    dumpObject( "request", CacheOnRequest.this.req ); //$NON-NLS-1$
            }
        };
    }

	/**
	 * The ID of this cache.
	 */
	protected final ObjectID id;

	/**
	 * The request to use as a cache.
	 */
	protected final HttpServletRequest req;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
