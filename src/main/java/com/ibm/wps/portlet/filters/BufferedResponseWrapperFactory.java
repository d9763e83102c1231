/*
 * Lazily created shared factory whose createResponseWrapper gives each portlet response its own
 * buffering wrapper.
 */
package com.ibm.wps.portlet.filters;

import org.apache.jetspeed.portlet.PortletResponse;

public class BufferedResponseWrapperFactory {
    private static BufferedResponseWrapperFactory instance = null;
    
    protected BufferedResponseWrapperFactory() {}
    
    static public BufferedResponseWrapperFactory getInstance() {
        if (instance == null) {
            instance = new BufferedResponseWrapperFactory();
        }
        return instance;
    }
    
    /**
     * Every call builds a new wrapper with an empty buffer, so wrappers never share captured
     * output.
     */
    public BufferedResponseWrapper createResponseWrapper(PortletResponse portletResponse) {
        return new BufferedResponseWrapperImpl(portletResponse);
    }
}
