/*
 * Action-phase filter: processAction receives the request, the response and the chain through
 * which the filter can continue processing.
 */
package com.ibm.wps.pe.pc.std.cmpf;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

/**
 * 
 * @see PortletFilter
 * 
 */
 
public interface ActionFilter extends PortletFilter
{
	public void processAction(ActionRequest request, 
							  	ActionResponse response, 
							  	ActionFilterChain chain) 
								throws PortletException, java.io.IOException ;
	
}
