package com.ibm.wps.pe.pc.std.cs.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * <p>
 * This object is responsible for delivering events to the portlet.
 * </p>
 */
public interface EventDispatcher {

	/** Copyright notice. */
	String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "  //$NON-NLS-1$
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
			+ "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
			+ " Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * sends the eventName with its Object value to the portlet
	 * @param request     the current request the eventDispatcher should use 
     * @param response    the current response to write output to
     * @param window      the window which is used in the current request
	 * @param eventName   - the eventName  
	 * @param eventValue  - the event value 
	 **/
	void dispatchSourceEvent(HttpServletRequest request, 
	                   HttpServletResponse response,
	                   PortletWindow window,  
	                   QName eventName, 
	                   Object eventValue);


    /**
     * sends the eventName with its Object value as a target event to the portlet
     * @param request     the current request the eventDispatcher should use 
     * @param response    the current response to write output to
     * @param window      the window which is used in the current request
     * @param eventName   - the eventName  
     * @param eventValue  - the event value 
     **/
    void dispatchTargetEvent(HttpServletRequest request, 
                       HttpServletResponse response,
                       PortletWindow window,  
                       QName eventName, 
                       Object eventValue);
}
