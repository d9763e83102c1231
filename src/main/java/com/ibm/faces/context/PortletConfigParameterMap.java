/*
 * Presents the init parameters of a PortletConfig as a Map. get looks up a single name on each
 * call, while entrySet copies every name and value into a new set. No put or remove is defined
 * here.
 */
package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletConfig;

/**
 * <p>Implementation of a <code>Map</code> that wraps the set of
 * initialization parameters associated with a {@link PortletConfig}
 * instance.</p>
 */
class PortletConfigParameterMap extends PortletBaseContextMap {
    // ---------------------------------------------------------- Constructors


    PortletConfigParameterMap(PortletConfig config) {
        this.portletConfig = config;
    }

    // ---------------------------------------------------------- Public Methods


    public Object get(Object key) {
        
        if (key == null) {
            // A null key throws instead of returning null.
            throw new NullPointerException();
        }        
        // Marker key asking whether this map is immutable
        if (key == "com.sun.faces.IMMUTABLE") {
            // The key is compared by reference, so only the same string instance as this literal
            // matches. An equal but separate string goes on to a normal parameter lookup.
            return "com.sun.faces.IMMUTABLE";
        }

        String keyString = key.toString();
        return portletConfig.getInitParameter(keyString);
    }


    public Set  entrySet() {
        // A fresh HashSet is built on each call, so changes to the returned set never reach the
        // PortletConfig.
        Set entries = new HashSet();
        Enumeration e = portletConfig.getInitParameterNames();
        while (e.hasMoreElements()) {
            String initParamName = (String)e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(initParamName, 
                    portletConfig.getInitParameter(initParamName)));
        }
        return entries;
    }

    public boolean equals(Object obj) {        
        // Only another PortletConfigParameterMap can be equal; the content comparison is left to
        // PortletBaseContextMap.
        if (obj != null && obj instanceof PortletConfigParameterMap) {
            return super.equals(obj);
        } else {
            return false;
            
        }
    }
    // ------------------------------------------------------------ Private Data

    private PortletConfig portletConfig;
}
