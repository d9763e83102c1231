package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;

/**
 * <p>Implementation of a <code>Map</code> that wraps the set of
 * initialization parameters associated with a <code>PortletContext</code>
 * and a <code>PortletConfig</code> instance.</p>
 */
class PortletInitParameterMap extends PortletBaseContextMap {
    // ---------------------------------------------------------- Constructors

    /**
     * <p>Constructs a new instance that wraps the specified PortletContext
     * and PortletConfig initialization parameters.</p>
     *
     * @param newPortletContext <code>PortletContext</code> whose parameters are wrapped
     * @param newPortletConfig <code>PortletConfig</code> whose parameters are wrapped
     */
    PortletInitParameterMap(PortletContext newPortletContext,
            PortletConfig newPortletConfig) {
        portletContext = newPortletContext;
        portletConfig = newPortletConfig;
    }

    // ---------------------------------------------------------- Public Methods

    /**
     * <p>Returns the <code>PortletContext</code> initialization
     * parameter with the specified name, falling back to the
     * <code>PortletConfig</code> one, if any; otherwise, return
     * <code>null</code>.</p>
     *
     * @param key Name of the parameter to be retrieved
     */
    public Object get(Object key) {
        
        if (key == null) {
            throw new NullPointerException();
        }

        // Marker key asking whether this map is immutable
        if (key == "com.sun.faces.IMMUTABLE") {
            return "com.sun.faces.IMMUTABLE";
        }

        String keyString = key.toString();
        // The context parameter takes precedence; the portlet config value is used only when the
        // context has none.
        Object value = portletContext.getInitParameter(keyString);
        if (value == null) {
            value = portletConfig.getInitParameter(keyString);
        }
        return value;
    }

    /**
     * <p>Return a set containing all the initialization parameters
     * associated with the wrapped PortletContext and PortletConfig
     * instances.</p>
     */
    public Set  entrySet() {
        
        // Context entries are added first, then config entries. Whether a name found in both
        // collapses into one entry depends on Entry equality, while get returns the context value
        // for it.
        Set entries = new HashSet();
        Enumeration e = portletContext.getInitParameterNames();
        
        while (e.hasMoreElements()) {
            String initParamName = (String)e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(initParamName, 
                    portletContext.getInitParameter(initParamName)));
        }
        
        e = portletConfig.getInitParameterNames();
        
        while (e.hasMoreElements()) {
            String initParamName = (String)e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(initParamName, 
                    portletConfig.getInitParameter(initParamName)));
        }
        
        return entries;
    }
    

    public boolean equals(Object obj) {
        
        // Only another PortletInitParameterMap can be equal.
        if (obj != null && obj instanceof PortletInitParameterMap) {
            return super.equals(obj);
        } else {
            return false;
        }
    }

    // ------------------------------------------------------------ Private Data

    private PortletContext portletContext;
    private PortletConfig  portletConfig;
}
