package com.ibm.faces.context;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;

/**
 * <p>Implementation of a <code>Map</code> that wraps the set of render
 * parameters associated with a <code>PortletRequest</code>
 * instance.</p>
 */
class PortletRenderParameterMap extends PortletBaseContextMap {
    // ---------------------------------------------------------- Constructors

    /**
     * <p>Constructs a new instance that wraps the specified attributes.</p>
     *
     * @param request <code>PortletRequest</code> whose attributes are
     *  wrapped
     * @param response <code>PortletResponse</code> whose attributes are
     *  wrapped
     */
    PortletRenderParameterMap(PortletRequest request, PortletResponse response) {
        // Only a RenderRequest is kept, so reads work in the render phase. Only an ActionResponse
        // is kept, so writes work in the action phase. Otherwise each side stays null.
        if (request instanceof RenderRequest) {            
            this.request = (RenderRequest) request;
        }
        if (response instanceof ActionResponse) {            
            this.response = (ActionResponse) response;
        }
    }

    // ---------------------------------------------------------- Public Methods

    /**
     * <p>Return the value a render parameter for the specified
     * key.</p>
     *
     * @param key Key of parameter to be retrieved
     */
    public Object get(Object key) {        
        if (key == null) {
            throw new NullPointerException();
        }

        // Outside the render phase, every read returns null.
        if (request == null) {
            return null;
        }
        
        return request.getParameter(key.toString());
    }

    
    /**
     * <p>Sets the render parameter with the specified key on the
     * action response. Always returns <code>null</code>.</p>
     *
     * @param key The parameter key to be set
     * @param value The value of the parameter to be set
     */
    public Object put(Object key, Object value) {        
        if (key == null) {
            throw new NullPointerException();
        }

        // Outside the action phase, writes are silently dropped.
        if (response == null) {
            return null;
        }

        String valueString = null;
        if (value != null) {
          valueString = value.toString();      
        }
        // Values are set as strings, and a null value is passed as null. The previous value is
        // never returned.
        response.setRenderParameter(key.toString(), valueString);
        
        return null;
    }
    
    
    /**
     * <p>Clears the render parameter with the specified key, if any.
     * Always returns <code>null</code>.</p>
     *
     * @param key Key of parameter to be removed
     */
    public Object remove(Object key) {        
        if (key == null) {
            return null;
        }

        if (response == null) {
            return null;
        }

        // Removal sets the render parameter to null on the action response and returns null.
        response.setRenderParameter(key.toString(), (String) null);
        
        return null;
    }

    
    /**
     * <p>Return a set containing all of the render parameters.</p>
     */
    public Set  entrySet() {        
        Set entries = new HashSet();

        // Outside the render phase, the result is an empty set.
        if (request == null) {
            return entries;
        }

        // A snapshot of the render request parameters; changes to the set are not written back.
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            entries.add(new PortletBaseContextMap.Entry(key, 
                    request.getParameter(key)));
        }

        return entries;
    }

    public boolean equals(Object obj) {        
        if (obj != null && obj instanceof PortletRenderParameterMap) {

            return super.equals(obj);
            
        } else {
            
            return false;       
        }
    }

    // ------------------------------------------------------------ Private Data


    /**
     * <p>The wrapped <code>RenderRequest</code> instance.</p>
     */
    private RenderRequest request = null;


    /**
     * <p>The wrapped <code>ActionResponse</code> instance.</p>
     */
    private ActionResponse response = null;

}
