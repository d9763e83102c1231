/*
 * Forwards each portlet-specific response call to the wrapped response, while
 * HttpServletResponseWrapper covers the servlet methods. Subclasses override only what they
 * change, as MyBufferedPortletResponse does for output.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;

public class PortletResponseWrapper extends HttpServletResponseWrapper implements PortletResponse {

    public PortletResponseWrapper(PortletResponse response)
    {
        super(response);
    }

    /**
     * The cast depends on the wrapped response still being the PortletResponse given to the
     * constructor; swapping in a plain servlet response would make these methods throw
     * ClassCastException.
     */
    protected PortletResponse getPortletResponse(){
        return (PortletResponse) super.getResponse();
    }

    public PortletURI createURI(){
        return getPortletResponse().createURI();
    }

    /**
     * Reports the wrapped response's content type even when a subclass captures the output
     * elsewhere.
     */
    public String getContentType(){
        return getPortletResponse().getContentType();
    }
     
    public PortletURI createURI(PortletWindow.State state){
        return getPortletResponse().createURI(state);
    }

    public String getCharacterSet(){
        return getPortletResponse().getCharacterSet();
    }

	public String encodeNamespace(String aValue) {
		return getPortletResponse().encodeNamespace(aValue);
	}

	public PortletURI createReturnURI() {
		return getPortletResponse().createReturnURI();
	} 
    /**
     * An IllegalArgumentException from the wrapped response's encodeURI reaches the caller
     * unchanged.
     */
    public String encodeURI(String path) throws IllegalArgumentException {
        return getPortletResponse().encodeURI(path);
    }
}
