package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletContext;

/**
 * <p>Implementation of a <code>Map</code> that wraps the set of
 * application scope attributes associated with a
 * <code>PortletContext</code> instance.</p>
 */
class PortletApplicationMap extends PortletBaseContextMap {
    // ---------------------------------------------------------- Constructors

    /**
     * <p>Constructs a new instance that wraps the specified PortletContext
     * attributes.</p>
     *
     * @param context <code>PortletContext</code> whose attributes are wrapped
     */
    PortletApplicationMap(PortletContext context) {
        // All reads and writes go straight to the live context attributes; nothing is cached here.
        this.portletContext = context;
    }

    // ---------------------------------------------------------- Public Methods

    /**
     * <p>Returns the <code>PortletContext</code> attribute with the specified
     * name, if any; otherwise, return <code>null</code>.</p>
     *
     * @param key Name of the attribute to be retrieved
     *
     * @exception NullPointerException if <code>key</code> is null
     */
    public Object get(Object key) {        
        // Null keys are rejected by get and put but ignored by remove.
        if (key == null) {
            throw new NullPointerException();
        }
        // Keys are converted with toString, so a non-String key reads the attribute named by its
        // string form.
        return portletContext.getAttribute(key.toString());        
    }


    /**
     * <p>Replaces the <code>PortletContext</code> attribute with the specified
     * name, if any and returns the original value.  If the <code>value</code>
     * is <code>null</code>, reset the specified <code>PortletContext</code>
     * attribute to <code>null</code>.</p>
     *
     * @param key Name of the attribute to be replaced
     * @param value New value of the attribute
     *
     * @exception NullPointerException if <code>key</code> is <code>null</code>
     */
    public Object put(Object key, Object value) {        
        if (key == null) {
            throw new NullPointerException();
        }
        
        String keyString = key.toString();
        
        // The previous value is read before the write, so put returns it. Per the Portlet API, a
        // null value removes the attribute.
        Object result = portletContext.getAttribute(keyString);
        portletContext.setAttribute(keyString, value);
        return result;        
    }


    /**
     * <p>Remove the <code>PortletContext</code> attribute and returns the
     * original value.</p>
     *
     * @param key Name of the attribute to be removed
     */
    public Object remove(Object key) {
        
        if (key == null) {
            return null;
        }
        
        String keyString = key.toString();
        
        Object result = portletContext.getAttribute(keyString);
        portletContext.removeAttribute(keyString);
        return result;
    }


    /**
     * <p>Return a set containing all the attributes available in the
     * wrapped PortletContext instance.</p>
     */
    public Set  entrySet() {

        // A snapshot: adding to or removing from the returned set does not change the context
        // attributes.
        Set entries = new HashSet();
        Enumeration e = portletContext.getAttributeNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(key, portletContext.getAttribute(key)));
        }
        
        return entries;
    }

    public boolean equals(Object obj) {        
        // Only another PortletApplicationMap can be equal; the content comparison is left to the
        // base class.
        if (obj != null && obj instanceof PortletApplicationMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    // ------------------------------------------------------------ Private Data


    /**
     * <p>The wrapped <code>PortletContext</code> instance.</p>
     */
    private PortletContext portletContext = null;


}
