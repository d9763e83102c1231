package com.ibm.wps.pe.pc.std.cmpf;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 *
 * Filter applied to the render phase of a portlet.
 * 
 */

public interface RenderFilter extends PortletFilter
{

	/**
	 * Call filterChain.render to continue; the request and response passed on may differ from
	 * those received.
	 */
	public abstract void render (
			RenderRequest request,
			RenderResponse response,
			RenderFilterChain filterChain)
				throws PortletException, java.io.IOException;

}
