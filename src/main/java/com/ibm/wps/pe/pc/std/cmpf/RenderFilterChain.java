package com.ibm.wps.pe.pc.std.cmpf;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * 
 * @see RenderFilter
 * 
 */

public interface RenderFilterChain
{
	/**
	 * Causes the next RenderFilter(s) to execute, or when out of RenderFilters, the 
	 *  render() method of the target Portlet to invoked, and its Render Response to be
	 *  returned up the RenderFilter Chain.
	 * May cause the next RenderFilter to throw an exception.
	 * 
	 * @param oRequest 	the RenderRequest object
	 * @param oResponse the RenderResponse object
	 * @throws PortletException
	 * @throws java.io.IOException
	 */
	public void render(RenderRequest oRequest, RenderResponse oResponse)
							  throws PortletException, java.io.IOException;

}
