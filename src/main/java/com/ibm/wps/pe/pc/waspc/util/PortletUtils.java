package com.ibm.wps.pe.pc.waspc.util;

import com.ibm.wps.pe.util.ThreadAttributesManager;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;

/**
 * Utility to retrieve the internal data of the Portlet API. The internal data
 * is a featured PortletRequest, PortletResponse, and PortletConfig object.
 */
public class PortletUtils {

	/**
	 * The key for the internal data of a thread running a portlet.
	 */
	/** Whether standard portlets run in the application server's portlet container: the portal's own container runs them here. */
	public static final boolean WASPC_ENABLED = false;

	public static final String INTERNAL_DATA = "com.ibm.wps.pe.pc.waspc.util.InternalPortletData";

    /**
    * Get the InternalPortletData for the current request. The internal data
    * is stored as a thread attribute in the ThreadAttributesManager.
    *
    * @param portletRequest - The PortletRequest object to get the internal data <b>InternalPortletData</b> from.
    * @return The InternalPortletData object.
    * @throws IllegalStateException if no internal data is available
    */
	public static InternalPortletData getInternalPortletData(PortletRequest portletRequest) {
	    // Null means nothing stored INTERNAL_DATA on this thread, so this fails instead of
	    // returning null.
	    InternalPortletData internalPortletDataOptional = getInternalPortletDataOptional(portletRequest);
	    if (internalPortletDataOptional == null) {
	        throw new IllegalStateException("No internal portlet data found in request " + portletRequest);
	    }
	    return internalPortletDataOptional;
	}

    /**
     * Get the InternalPortletData for the current request.
     *
     * @param servletRequest the ServletRequest to get the InternalPortletData from.
     * @return the corresponding InternalPortletData object
     * @throws IllegalStateException if no internal data is available
     */
    public static InternalPortletData getInternalPortletData(ServletRequest servletRequest) {
        InternalPortletData internalPortletDataOptional = getInternalPortletDataOptional(servletRequest);
        if (internalPortletDataOptional == null) {
            // Same rule as the PortletRequest variant: a missing entry is an error here.
            throw new IllegalStateException("No internal portlet data found in request " + servletRequest);
        }
        return internalPortletDataOptional;
    }
	
	/**
	 * Get the InternalPortletData for the current request or return
	 * <code>null</code>
	 */
	public static InternalPortletData getInternalPortletDataOptional(
			PortletRequest portletRequest
			) {
	    // The request argument is not consulted. The data comes from the current thread, so this
	    // must run on the thread that set INTERNAL_DATA, and it returns null when nothing was set
	    // there.
	    return (InternalPortletData) ThreadAttributesManager.getAttribute(INTERNAL_DATA);
	}

	/**
     * Get the InternalPortletData for the current request or return
     * <code>null</code>.
     *
	 * @param servletRequest
	 * @return the InternalPortletData object or <code>null</code>
	 */
	public static InternalPortletData getInternalPortletDataOptional(
			ServletRequest servletRequest
			) {
	    // Same thread lookup as the PortletRequest variant; the servlet request is ignored.
	    return (InternalPortletData) ThreadAttributesManager.getAttribute(INTERNAL_DATA);
	}
}
