package com.ibm.portal.resolver.portlet;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;

import java.util.EventListener;

/**
 * Returning false ends processing of the render event. Either checked exception can also abort it.
 */
public interface RenderEventListener extends EventListener {
	/**
	 * Called upon render event request.
	 * <p>
	 * The event should set a property on the request
	 * 
	 * 
	 * @param request
	 *            Request object.
	 * @param response
	 *            Response object.
	 * @return <code>true</code> if processing should continue. Otherwise the processing is
	 *         terminated.
	 */
	boolean onRenderEvent(RenderEventRequest request, RenderEventResponse response) throws ResolutionException, StateException;
}
