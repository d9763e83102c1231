/*
 * Looks up portal services by JNDI name and builds the models for the request of a resolution
 * context. Each call does its own JNDI lookup and casts the result. A naming failure becomes an
 * IllegalStateException that carries the name. A context that is not a ServletContext is rejected
 * with an IllegalArgumentException before any lookup. The portlet model service keeps the request
 * context, so the pages handed to it are resolved for that request.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.um.PumaHome;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Finds the portal services and models that the resolvers use: the services in the portal's JNDI
 * name space, the models for the servlet request of a resolution context.
 */
public class Services {

	public static final Services SINGLETON = new Services();

	protected Services() {
	}

	/**
	 * A new InitialContext is made on each call, so no lookup result is cached between calls.
	 */
	private static Object lookup(final String name) {
		try {
			return new InitialContext().lookup(name);
		} catch (NamingException e) {
			throw new IllegalStateException(name, e);
		}
	}

	private static ServletContext servletContext(final Context ctx) {
		if (ctx instanceof ServletContext) {
			return (ServletContext) ctx;
		}
		throw new IllegalArgumentException("No servlet request in context " + ctx);
	}

	public Identification getIdentification() {
		return (Identification) lookup(Identification.JNDI_NAME);
	}

	public PumaHome getPumaHome() {
		return (PumaHome) lookup(PumaHome.JNDI_NAME);
	}

	/**
	 * @return a state manager for the context's request, to be disposed by the caller
	 */
	public StateManagerService getStateManager(final Context ctx) throws StateException {
		// The context is checked before the JNDI lookup, so a context without a servlet request
		// fails without touching the name space.
		final ServletContext sctx = servletContext(ctx);
		return ((PortalStateManagerServiceHome) lookup("portal:service/state/PortalStateManager"))
				.getPortalStateManagerService(sctx.getRequest(), sctx.getResponse());
	}

	public ContentModel<ContentNode> getContentModel(final Context ctx) throws ModelException {
		final ServletContext sctx = servletContext(ctx);
		return ((ContentModelHome) lookup(ContentModelHome.JNDI_NAME)).getContentModelProvider()
				.getContentModel(sctx.getRequest(), sctx.getResponse());
	}

	public PortletModelService getPortletModel(final Context ctx) {
		final ServletContext sctx = servletContext(ctx);
		// The home is looked up once here; the returned service asks it for its provider on each
		// call and passes the captured request and response.
		final PortletModelHome home = (PortletModelHome) lookup(PortletModelHome.JNDI_NAME);
		return new PortletModelService() {
			public PortletModel getPortletModel(final ContentPage page) throws ModelException {
				return home.getPortletModelProvider().getPortletModel(page, sctx.getRequest(), sctx.getResponse());
			}
		};
	}
}
