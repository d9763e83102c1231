/*
 * Resolves a URI to a DataSource by finding the portlet behind it and handing the work to that
 * portlet's configured ResourceDataSourceFactory. newSource first builds a RenderEventRequestImpl
 * with the inherited getRequest. It then reads a service ID for the portlet's entity, definition
 * and model under KEY_PARAM and loads the matching handler through getServiceHandler. If no
 * request can be built or no service ID is configured, null is returned instead of an exception.
 * Checked exceptions from these steps are wrapped into IOException subclasses, so newSource keeps
 * its IOException-only signature.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.portlet.RenderEventListener;
import com.ibm.portal.resolver.portlet.ResourceDataSourceFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.PumaIOException;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * {@link DataSourceFactoryEx} implementation that delegates to a
 * {@link ResourceDataSourceFactory}.
 * 
 */
public class ResourceDataSourceFactoryImpl extends
		AbstractRenderEventService implements DataSourceFactoryEx {

	/**
	 * Copyright.
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = ResourceDataSourceFactoryImpl.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The lookup key for the service ID is the fully qualified name of the
	 * ResourceDataSourceFactory interface.
	 */
	private static final String KEY_PARAM = ResourceDataSourceFactory.class.getName();

	/**
	 * Dependencies available.
	 */
	public interface Dependencies extends AbstractRenderEventService.Dependencies {

	}

	/**
	 * Constructor.
	 * 
	 * @param dependencies
	 */
	public ResourceDataSourceFactoryImpl(final Dependencies dependencies) {
		// All lookups used below (getRequest, getServiceID, getServiceHandler) come from the
		// superclass built with these dependencies.
		super(dependencies);
	}

	/**
	 * Looks up the {@link ResourceDataSourceFactory} configured for the portlet.
	 * 
	 * @param pe
	 * @param pd
	 * @param pm
	 * @param ctx
	 * @return the factory, or null if no service ID is configured.
	 * @throws CoreException
	 * @throws ModelException
	 * @throws ResolutionException
	 */
	protected ResourceDataSourceFactory getResourceDataSourceFactory(
			final PortletEntity pe, final PortletDefinition pd,
			final PortletModel pm, final Context ctx) throws CoreException,
			ResolutionException, ModelException {
		assert pe != null;
		assert pd != null;
		assert pm != null;
		assert ctx != null;
		// Checked once so that both entry and exit logging and the argument arrays are skipped
		// when FINER is off.
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(
					LOG_CLASS,
					"getResourceDataSourceFactory(pe, pd, pm, ctx)", new Object[] { pe,
							pd, pm, Helper.getClass(ctx) });
		}
		
		// A null ID means the portlet has no factory configured, which this method reports as a
		// null result rather than an error.
		final String serviceID = getServiceID(pe, pd, pm);
		final ResourceDataSourceFactory result;
		if (serviceID != null) {
			// Resolves the handler by type and ID within the given context; a CoreException from
			// this lookup propagates to the caller.
			result = getServiceHandler(ResourceDataSourceFactory.class, serviceID, ctx);
		} else {
			if (isLoggable) {
				LOGGER.log(LOG_LEVEL, "No [{0}] found.", RenderEventListener.class);
			}
			result = null;
		}
		if (isLoggable) {
			LOGGER.exiting(
					LOG_CLASS,
					"getResourceDataSourceFactory(pe, pd, pm, ctx)", Helper.getClass(result));
		}
		return result;
	}

	protected String getServiceID(final PortletEntity pe,
			final PortletDefinition pd, final PortletModel pm)
			throws ModelException, ResolutionException {
		return getServiceID(KEY_PARAM, pe, pd, pm);
	}

	public DataSource newSource(final URI uri, final String mode,
			final Map<String, String[]> params, final Context ctx)
			throws IOException {
		final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
		if (isLoggable) {
			LOGGER.entering(
					LOG_CLASS,
					"newSource(uri, mode, params, ctx)", new Object[] { uri, mode,
							MapHelper.toString(params), Helper.getClass(ctx) });
		}
		DataSource source;
		try {
			// A null request means no portlet context could be derived from the URI and
			// parameters, which yields a null source below.
			final RenderEventRequestImpl request = getRequest(uri, params, ctx);
			if (request != null) {
				final ResourceDataSourceFactory result = getResourceDataSourceFactory(request
						.getPortletEntity(), request.getPortletDefinition(),
						request.getPortletModel(), ctx);
				if (result != null) {
					if (isLoggable) {
						LOGGER.log(LOG_LEVEL, "Delegating to [{0}].", Helper.getClass(result));
					}
					// The mode and the whole request are handed over, so the delegate sees the
					// portlet's entity, definition and model as well.
					source = result.newSource(mode, request);
				} else {
					source = null;
					if (isLoggable) {
						LOGGER.log(
								LOG_LEVEL,
								"Unable to find a [{0}] for uri [{1}].",
								new Object[] { ResourceDataSourceFactory.class, uri });
					}
				}
			} else {
				source = null;
				if (isLoggable) {
					LOGGER.log(LOG_LEVEL, "Unable to create a context for uri [{0}].", uri);
				}
			}
		} catch (PumaException e) {
			throw new PumaIOException(e);
		} catch (URISyntaxException e) {
			throw new URISyntaxIOException(e);
		} catch (SerializationException e) {
			throw new SerializationIOException(e);
		} catch (ModelException e) {
			throw new ModelIOException(e);
		} catch (ResolutionException e) {
			// ResolutionException and CoreException share the generic localized wrapper rather
			// than a dedicated type.
			throw new LocalizedIOException(e);
		} catch (CoreException e) {
			throw new LocalizedIOException(e);
		}
		if (isLoggable) {
			LOGGER.exiting(
					LOG_CLASS,
					"newSource(uri, mode, params, ctx)", Helper.getClass(source));
		}
		// Null here means either the request or the factory lookup failed; callers must handle a
		// null source.
		return source;
	}
}
