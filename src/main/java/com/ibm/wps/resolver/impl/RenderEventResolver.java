package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ObjectIDNotFoundException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionSerializationException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionIOException;
import com.ibm.portal.resolver.exceptions.uri.ResolutionURIException;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.portlet.RenderEventListener;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.resolver.impl.exceptions.CoreResolutionException;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.Principal;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * This class resolves URIs to an event for a portlet window.
 */
public class RenderEventResolver implements ResolutionService {
	/** copyright */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2010 "
			+ "- All Rights reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = RenderEventResolver.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * the name of the property which holds the service id of the render event
	 * listener
	 */
	private static final String KEY_PARAM = RenderEventListener.class.getName();

	/** TypeID of this instance */
	public static final String TYPE_ID = PortletResolver.TYPE_ID;

	/** services needed by this instance */
	private final Services services;

	/**
	 * Creates a new request resolver which uses the shared services.
	 */
	public RenderEventResolver() {
		// Uses the shared services; the other constructor allows a different set, for example in
		// tests.
		this(Services.SINGLETON);
	}

	/**
	 * Creates a new request resolver.
	 * 
	 * @param services
	 *            the services to use, must not be null.
	 */
	public RenderEventResolver(final Services services) {
		assert services != null;
		this.services = services;
	}

	/**
	 * Retrieves the login information of the currently logged in user.
	 * 
	 * @param pumaHome
	 *            the puma home service from which the login information shall
	 *            be retrieved.
	 * @return the login information of the currently logged in user.
	 */
	private final Principal getCurrentPrincipal(final PumaHome pumaHome)
			throws PumaException {
		// If the profile reports no current user, getPrincipal yields null, and the request is
		// built with a null user.
		return getPrincipal(pumaHome.getProfile().getCurrentUser());
	}

	/**
	 * Creates a java.security.Principal object which corresponds to the given
	 * puma user.
	 * 
	 * @param user
	 *            the user for which the login information shall be retrieved.
	 * @return the login information corresponding to the given user. <code>null</code>
	 *         is returned if the user is <code>null</code>.
	 */
	private final Principal getPrincipal(final User user) {
		return (user != null) ? PumaHelper.getOldUser(user) : null;
	}

	/**
	 * Retrieves the render event listener for the given request.
	 * 
	 * @param request
	 *            the request for which the listener should be found. Must not
	 *            be null.
	 * @param context
	 *            the context in which the portlet will be running in, must not
	 *            be null.
	 * @return the event listener for the given request.
	 * @exception CoreException
	 *                in case of a configuration problem while retrieving the
	 *                render event listener.
	 * @exception ModelException
	 *                in case of a problem while accessing the model.
	 */
	private final RenderEventListener getRenderEventListener(
			final AbstractRenderEventRequestImpl request, final Context context)
			throws CoreException, ResolutionException, ModelException {
		assert context != null;

		boolean trace = LOGGER.isLoggable(LOG_LEVEL);
		if (trace) {
			String methodName = "getRenderEventListener(req, ctx)";
			LOGGER.entering(LOG_CLASS, methodName);
		}

		// The service ID must be non-empty before the lookup. getServiceID throws
		// ServiceNotFoundException otherwise.
		final RenderEventListener resolver = getRenderEventListener(
				getServiceID(request), context);

		if (trace) {
			String methodName = "getRenderEventListener(req, ctx)";
			LOGGER.exiting(LOG_CLASS, methodName, resolver);
		}

		return resolver;
	}

	/**
	 * Retrieves the render event listener registered for the given service id.
	 * 
	 * @param serviceID
	 *            the id of the service that shall be returned. Must not be
	 *            null/empty.
	 * @param context
	 *            the context in which the portlet will be running in, must not
	 *            be null.
	 * @return the event listener for the given request.
	 * @exception CoreException
	 *                in case of a configuration problem while retrieving the
	 *                render event listener.
	 */
	private final RenderEventListener getRenderEventListener(
			final String serviceID, final Context context)
			throws CoreException, ResolutionException {
		assert serviceID != null;
		assert context != null;

		// Handlers are registered under the portlet content location type, the same TYPE_ID as
		// PortletResolver.
		return Helper.getServiceHandler(
				RenderEventListener.class, TYPE_ID, serviceID, context);
	}

	/**
	 * Returns the id for the service for the targeted portlet entity.
	 * 
	 * @param request
	 *            the request which holds the requested attributes, must not be
	 *            null.
	 * @return The service id for the targeted portlet entity.
	 * @exception ModelException
	 *                in case of a problem while accessing the model.
	 * @exception ResolutionException
	 *                in case if the requested attribute was not found.
	 */
	private final String getServiceID(final AbstractRenderEventRequestImpl request)
			throws ModelException, ResolutionException {
		boolean trace = LOGGER.isLoggable(LOG_LEVEL);
		if (trace) {
			String methodName = "getServiceID(req)";
			LOGGER.entering(LOG_CLASS, methodName);
		}

		final String serviceID = request.getProperty(KEY_PARAM);
		// Both null and empty property values are rejected, so the handler lookup never sees a
		// blank ID.
		if (!StringUtils.isStringNonEmpty(serviceID)) {
			throw new ServiceNotFoundException(KEY_PARAM);
		}

		if (trace) {
			String methodName = "getServiceID(req)";
			LOGGER.exiting(LOG_CLASS, methodName, serviceID);
		}

		return serviceID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.ResolutionService#resolve(com.ibm.portal.resolver.Resolved,
	 *      java.net.URI, java.lang.String, java.util.Map, java.util.Set,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public boolean resolve(final Resolved res, final URI uri, String verb,
			Map<String, String[]> params, Set<Binding> acceptedBindings,
			Context ctx) throws ResolutionException, StateException {
		assert ctx != null;

		boolean trace = LOGGER.isLoggable(LOG_LEVEL);
		if (trace) {
			String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
			Object[] args = {
					res,
					uri,
					verb,
					StringUtils.printMap(params),
					acceptedBindings, ctx.getClass() };
			LOGGER.entering(LOG_CLASS, methodName, args);
		}

		final AbstractRenderEventRequestImpl request;
		final boolean handled;

		try {
			PumaHome pumaHome = services.getPumaHome();
			assert pumaHome != null;
			Principal user = getCurrentPrincipal(pumaHome);

			Identification identificationService = services.getIdentification();
			assert identificationService != null;

			PortletURI pocURI = new PortletURI(uri, identificationService);

			ObjectID pageID = pocURI.getPageID();
			ObjectID objectID = pocURI.getPortletWindowID();
			assert objectID != null;

			StateManagerService stateManager = services.getStateManager(ctx);
			assert stateManager != null;

			try {

				// The accessor controller is bound to the state holder controller of res and is
				// released in the inner finally, whatever the listener does.
				PortletAccessorController resolution = stateManager
						.getAccessorFactory(PortletAccessorFactory.class)
						.getPortletAccessorController(objectID, res
								.getStateHolderController());

				try {
					// The response wraps the accessor controller, which is disposed when this
					// block exits. The listener must therefore finish its state changes inside
					// onRenderEvent.
					RenderEventResponseImpl response = new RenderEventResponseImpl(
							resolution);

					// A URI without a page ID is valid here. It takes the internal request path
					// below, which has no page or portlet model.
					if (pageID != null) {
						ContentModel<ContentNode> contentModel = services.getContentModel(ctx);
						assert contentModel != null;
						
						Object resource = ((ContentModel) contentModel)
                                .getLocator().findByID(pageID);
						if ((resource == null)
								|| !(resource instanceof ContentPage)) {
							// This differs from PortletResolver, which reports the same case as
							// UnexpectedNodeTypeException.
							throw new ObjectIDNotFoundException(pageID);
						}
						ContentPage page = (ContentPage) resource;

						LayoutModel layoutModel = ((ContentModel) contentModel)
								.getLayoutModel(page);
						assert layoutModel != null;
						
						// There is no fallback to portlet entity IDs here. objectID must name a
						// layout control of the page, and a node of another type throws
						// ClassCastException.
						LayoutControl layoutControl = (LayoutControl) layoutModel
								.getLocator().findByID(objectID);
						assert layoutControl != null;
						
						PortletModel portletModel = services.getPortletModel(ctx)
								.getPortletModel(page);
						assert portletModel != null;
						
						PortletWindow entity = portletModel
								.getPortletWindow(layoutControl);
						assert entity != null;
						
						request = new RenderEventRequestImpl(
								pocURI.getPocURI(), params, page, entity, user,
								portletModel, ctx);
					}
					else {
						if (trace) {
							final String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
							final String msg = "Using the internal request implementation since no page is available.";
							LOGGER.logp(LOG_LEVEL, LOG_CLASS, methodName, msg);
						}
						request = new InternalRenderEventRequestImpl(pocURI
								.getPocURI(), params, user, ctx);
					}

					// The listener is chosen from a property of the request, so it can only be
					// looked up after the request is built.
					final RenderEventListener listener = getRenderEventListener(
							request, ctx);

					if (trace) {
						final String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
						final String msg = "Dispatching to listener [{0}].";
						final Object arg = listener.getClass();
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, methodName, msg, arg);
					}

					handled = listener.onRenderEvent(request, response);
				}
				finally {
					// The accessor controller is released before the state manager it came from,
					// in reverse order of creation.
					resolution.dispose();
				}
			}
			finally {
				// The state manager is disposed even when the URI parse, page lookup or listener
				// throws after it was obtained.
				stateManager.dispose();
			}
		}
		catch (SerializationException exception) {
			// Checked exceptions are translated into ResolutionException subtypes.
			// ResolutionException, StateException and runtime exceptions pass through unchanged.
			throw new ResolutionSerializationException(exception);
		}
		catch (URISyntaxException exception) {
			throw new ResolutionURIException(exception);
		}
		catch (IOException exception) {
			throw new ResolutionIOException(exception);
		}
		catch (ModelException exception) {
			throw new LocalizedResolverException(exception, exception);
		}
		catch (CoreException exception) {
			throw new CoreResolutionException(exception);
		}
		catch (PumaException exception) {
			throw new LocalizedResolverException(exception, exception);
		}

		// The exiting trace is written only when no exception escaped.
		if (trace) {
			final String methodName = "resolve(res, uri, verb, params, acceptedBindings, ctx)";
			LOGGER.exiting(LOG_CLASS, methodName, handled);
		}

		return handled;
	}

}
