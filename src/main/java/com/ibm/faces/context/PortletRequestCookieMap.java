package com.ibm.faces.context;

import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletRequest;

/**
 * <p>Implementation of a <code>Map</code> that wraps the set of cookies
 * of a <code>PortletRequest</code>.</p>
 */
class PortletRequestCookieMap extends PortletBaseContextMap {
    // ---------------------------------------------------------- Constructors

    /**
     * <p>Constructs a new instance that wraps the specified 
     * PortletRequest instance.</p>
     *
     * @param newRequest <code>PortletRequest</code> whose cookies are wrapped
     */
    PortletRequestCookieMap(PortletRequest newRequest) {
        // get and entrySet never read the request; the map is always empty.
        this.request = newRequest;
    }

    // ---------------------------------------------------------- Public Methods

    /**
     * <p>Returns the cookie corresponding to the specified key.
     * </p>
     *
     * @param key Cookie name to be returned
     *
     * @exception NullPointerException if <code>key</code> is <code>null</code>
     */
    public Object get(Object key) {
        
        if (key == null) {
            throw new NullPointerException();
        }
        
        // Marker key asking whether this map is immutable
        if (key == "com.sun.faces.IMMUTABLE") {
            return "com.sun.faces.IMMUTABLE";
        }
        
        // no cookies yet, so no associations

        return null;
    }


    /**
     * <p>Return a set containing all the cookies included in this request.
     * </p>
     */ 
    public Set  entrySet() {
        // no cookies yet, always return an empty set
        Set entries = new HashSet();
        // Always a new empty set, so callers may change it without affecting this map.
        return entries;
    }

    public boolean equals(Object obj) {
        
        // Only another PortletRequestCookieMap can be equal; the content comparison is left to the
        // base class.
        if (obj != null && obj instanceof PortletRequestCookieMap) {

            return super.equals(obj);

        } else {

            return false;
        }
    }
    // ------------------------------------------------------------ Private Data


    /**
     * <p>The wrapped PortletRequest instance.</p>
     */
    private PortletRequest request = null;


}
