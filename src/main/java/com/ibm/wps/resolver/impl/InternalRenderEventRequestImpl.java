package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.utils.Helper;

import java.net.URI;
import java.security.Principal;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *	Implementation of AbstractRenderEventRequestImpl specific to internal renders
 */
public class InternalRenderEventRequestImpl extends AbstractRenderEventRequestImpl {

	/**
	 * Typed null passed as the default value when looking up a service ID
	 */
	private static final String NULL_STRING = null;

	/**
	 * Reference to the source portlet entity
	 */
	private final PortletEntity portletEntity;

	/**
	 * Constructor. Passes all constructor parameters to the super classes constructor.
	 */
	private InternalRenderEventRequestImpl( final URI pid, final Map<String, String[]> params, final PortletWindow targetWindow, final PortletEntity sourceEntity, final PortletDefinition sourceDefn, final Principal userPrincipal, 
			final Context ctx) {
		// Call super constructor 
		super(pid, params, targetWindow, PortletModelFactory.getPortletEntity(sourceEntity), PortletModelFactory.getPortletDefinition(sourceDefn),
				sourceEntity.getPortletPreferencesLayer(), userPrincipal, ctx);
		// The preferences layer handed to super comes from this same entity. It is kept here so
		// getProperty looks up service IDs against the source entity.
		this.portletEntity = sourceEntity;

	}

	/**
	 * Constructor
	 */
	public InternalRenderEventRequestImpl( final URI pid, final Map<String, String[]> params, final PortletWindow targetWindow, final Principal userPrincipal, 
			final Context ctx) {
		// Entity and definition are both read from the target window, so the source and the target
		// of the render are the same portlet window.
		this(pid, params, targetWindow, targetWindow.getPortletEntity(), targetWindow.getPortletDefinition(), userPrincipal, ctx);
	}

	/**
	 * Constructor. Obtains a PortletWindow from the current PortletData on the http request.
	 */
	public InternalRenderEventRequestImpl( final URI pid, final Map<String, String[]> params, final Principal userPrincipal, final Context ctx) {
		// Obtains the HTTP request from the context before delegating. A chained this() call
		// cannot hold a local variable, so the request is passed on as an argument instead.
		this(pid, params, userPrincipal, ResolverUtil.getHttpServletRequest(ctx), ctx);
	}

	/**
	 * Constructor. Obtains a PortletWindow from the current PortletData on the supplied httpRequest.
	 */
	private InternalRenderEventRequestImpl( final URI pid, final Map<String, String[]> params, final Principal userPrincipal, final HttpServletRequest httpRequest, 
			final Context ctx) {
		// The portlet window from the internal portlet data on this request becomes both the
		// target and the source of the render.
		this(pid, params, PortletUtils.getInternalPortletData(httpRequest).getPortletWindow(), userPrincipal, ctx);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getProperty(final String serviceName) throws ModelException {

		// The lookup uses the entity kept at construction, with a null default.
		return Helper.getServiceID(serviceName, this.portletEntity, NULL_STRING);

	}

}
