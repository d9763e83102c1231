/*
 * Forwards every factory call to the wrapped factory held in delegate, adding no logic of its own.
 * The overloads that take no request argument fill one in from the request saved by reset, so
 * reset must come before them. Before any reset, or after dispose, those overloads pass null to
 * the delegate. Calls that take a request, a target node or a state holder go straight through
 * with their arguments unchanged.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

import javax.servlet.http.HttpServletRequest;

/**
 * Delegates every call to a wrapped PortletTargetAccessorFactory. The
 * overloads without a request parameter use the request set by
 * #reset(HttpServletRequest).
 */
public class PortletTargetAccessorFactoryProxy implements PortletTargetAccessorFactory, Disposable
{
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set once by the constructor and never null-checked here, so a null delegate only shows up as
	 * a NullPointerException on the first forwarded call.
	 */
	protected final PortletTargetAccessorFactory delegate;
	
	/**
	 * The one request shared by all request-less overloads; a later reset replaces it for every
	 * call that follows, and nothing here guards it against concurrent reset calls.
	 */
	protected HttpServletRequest request;
	
	/**
	 * Stores the delegate only; the request field stays null until reset is called.
	 */
	public PortletTargetAccessorFactoryProxy(PortletTargetAccessorFactory delegate) throws SelectorException, UnavailablePrereqException
	{
		super();
		this.delegate = delegate;
	}
	
    public void compact()
    {
    	// Takes no request and does not read the stored one, so it behaves the same before and
    	// after reset.
    	delegate.compact();
    }
    
	public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(
			HttpServletRequest request, Node root, DocumentController controller)
	{
		return delegate.getLegacyPortletTargetAccessorController(request, root, controller);
	}
	
	public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(
			HttpServletRequest request, StateHolderController controller)
	{
		return delegate.getLegacyPortletTargetAccessorController(request, controller);
	}
	
	/**
	 * The checked exceptions come from the delegate and are passed on to the caller unchanged.
	 */
	public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(
			HttpServletRequest request) throws StateNotWriteableException,
			StateNotInRequestException
	{
		return delegate.getLegacyPortletTargetAccessorController(request);
	}
	
	/**
	 * Shorthand for the three-argument overload: after reset(r), a call with (root, c) becomes
	 * delegate.getLegacyPortletTargetAccessorController(r, root, c).
	 */
	public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(
			Node root, DocumentController controller)
	{
		return delegate.getLegacyPortletTargetAccessorController(request, root, controller);
	}
	
	/**
	 * Same pattern with the stored request: after reset(r), a call with (c) is forwarded as (r,
	 * c).
	 */
	public LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(
			StateHolderController controller)
	{
		return delegate.getLegacyPortletTargetAccessorController(request, controller);
	}
	
	public LegacyPortletTargetAccessorController getLegacyPortletTargetController(
			HttpServletRequest request, Node root, DocumentController controller)
	{
		return delegate.getLegacyPortletTargetController(request, root, controller);
	}
	
	public LegacyPortletTargetAccessorController getLegacyPortletTargetController(
			HttpServletRequest request, StateHolderController controller)
	{
		return delegate.getLegacyPortletTargetController(request, controller);
	}
	
	public LegacyPortletTargetAccessorController getLegacyPortletTargetController(
			HttpServletRequest request) throws StateNotWriteableException,
			StateNotInRequestException
	{
		return delegate.getLegacyPortletTargetController(request);
	}
	
	/**
	 * Uses the stored request in place of an explicit one, like the accessor-controller overloads
	 * above.
	 */
	public LegacyPortletTargetAccessorController getLegacyPortletTargetController(
			Node root, DocumentController controller)
	{
		return delegate.getLegacyPortletTargetController(request, root, controller);
	}
	
	/**
	 * Forwards (request, controller) using the request saved by the last reset.
	 */
	public LegacyPortletTargetAccessorController getLegacyPortletTargetController(
			StateHolderController controller)
	{
		return delegate.getLegacyPortletTargetController(request, controller);
	}
	
	public PortletTargetAccessor getPortletTargetAccessor(HttpServletRequest request)
			throws StateNotInRequestException
	{
		return delegate.getPortletTargetAccessor(request);
	}
	
	/**
	 * Needs no request because the target node and document model are given directly, so it works
	 * even before reset.
	 */
	public PortletTargetAccessor getPortletTargetAccessor(Node target, DocumentModel model)
	{
		return delegate.getPortletTargetAccessor(target, model);
	}
	
	public PortletTargetAccessor getPortletTargetAccessor(StateHolder stateHolder)
	{
		return delegate.getPortletTargetAccessor(stateHolder);
	}
	
	public PortletTargetAccessorController getPortletTargetAccessorController(
			HttpServletRequest request, Node root, DocumentController controller)
	{
		return delegate.getPortletTargetAccessorController(request, root, controller);
	}
	
	public PortletTargetAccessorController getPortletTargetAccessorController(
			HttpServletRequest request, StateHolderController controller)
	{
		return delegate.getPortletTargetAccessorController(request, controller);
	}
	
	public PortletTargetAccessorController getPortletTargetAccessorController(
			HttpServletRequest request) throws StateNotWriteableException,
			StateNotInRequestException
	{
		return delegate.getPortletTargetAccessorController(request);
	}
	
	/**
	 * Stored-request variant: the result depends on whichever request reset saved last.
	 */
	public PortletTargetAccessorController getPortletTargetAccessorController(
			Node root, DocumentController controller)
	{
		return delegate.getPortletTargetAccessorController(request, root, controller);
	}
	
	/**
	 * Forwards (request, controller); the request is null if reset was never called or dispose has
	 * run since.
	 */
	public PortletTargetAccessorController getPortletTargetAccessorController(
			StateHolderController controller)
	{
		return delegate.getPortletTargetAccessorController(request, controller);
	}
	
	public PortletTargetAccessorController getPortletTargetController(
			HttpServletRequest request, Node root, DocumentController controller)
	{
		return delegate.getPortletTargetController(request, root, controller);
	}
	
	public PortletTargetAccessorController getPortletTargetController(
			HttpServletRequest request, StateHolderController controller)
	{
		return delegate.getPortletTargetController(request, controller);
	}
	
	public PortletTargetAccessorController getPortletTargetController(
			HttpServletRequest request) throws StateNotWriteableException,
			StateNotInRequestException
	{
		return delegate.getPortletTargetController(request);
	}
	
	/**
	 * Same mapping as the other request-less overloads: (root, c) is forwarded as (request, root,
	 * c).
	 */
	public PortletTargetAccessorController getPortletTargetController(
			Node root, DocumentController controller)
	{
		return delegate.getPortletTargetController(request, root, controller);
	}
	
	/**
	 * Forwards with the stored request, so callers must call reset first to get request-bound
	 * behaviour.
	 */
	public PortletTargetAccessorController getPortletTargetController(
			StateHolderController controller)
	{
		return delegate.getPortletTargetController(request, controller);
	}
	
	/**
	 * Returns the delegate's boolean result unchanged.
	 */
	public boolean removePortletTarget(HttpServletRequest request)
			throws StateNotWriteableException, StateNotInRequestException
	{
		return delegate.removePortletTarget(request);
	}
	
	public boolean removePortletTarget(StateHolderController stateHolderController)
	{
		return delegate.removePortletTarget(stateHolderController);
	}
	
	/**
	 * Keeps a reference to the request and does not copy it or check it for null, so reset(null)
	 * makes later request-less calls forward null.
	 */
	public void reset(HttpServletRequest request)
	{
		this.request = request;
	}

	/**
	 * Clears only the stored request and keeps the delegate, so a later reset makes the proxy
	 * usable again.
	 */
	public void dispose()
	{
		request = null;
	}
}
