/*
 * Chain handed to an ActionFilter; calling processAction continues the action with whichever
 * request and response the filter passes.
 */
package com.ibm.wps.pe.pc.std.cmpf;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

/**
 * 
 * @see ActionFilter
 * 
 */

public interface ActionFilterChain
{
	public void processAction(ActionRequest request, ActionResponse response)
							  throws PortletException, java.io.IOException;
	
}
