/*
 * Finds the service implementation registered for a portlet URI. createService wraps the URI in a
 * PortletURI using the identification service, asks Helper for a service ID from the key, that URI
 * and the context's content and portlet models, and then asks Helper for an instance of the
 * requested type under that ID. A null or empty service ID raises ServiceNotFoundException. Each
 * checked failure along the way becomes an IOException subtype, and the mode and parameter
 * arguments appear only in the trace log.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

@SuppressWarnings("unchecked")
public class AbstractPortletFactory {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final String LOG_CLASS = AbstractPortletFactory.class
			.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Shared Services singleton supplying the identification service and the per-context content
	 * and portlet models.
	 */
	private static final Services services = Services.SINGLETON;

	protected <T> T createService(final Class<T> iType, final String iKey,
			final URI iUri, final String iMode, final Map<String, String[]> iArg,
			final Context ioCtx) throws IOException {
		assert iType != null;
		assert iKey != null;
		assert iUri != null;
		assert ioCtx != null;

		final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
		if (bLog) {
			final Object args[] = { iUri, iMode, MapHelper.toString(iArg),
					ioCtx.getClass() };
			LOGGER.entering(LOG_CLASS,
					"createService(cls, key, uri, mode, params, ctx)", args);
		}

		T oResult = null;
		try {
			final Identification id = services.getIdentification();
			final PortletURI uri = new PortletURI(iUri, id);

			final Context ctx = ioCtx;
			// The content and portlet models are read from the given context, so the ID depends on
			// that request's context.
			final String serviceID = Helper.getServiceID(
					iKey, uri, services.getContentModel(ctx),
					services.getPortletModel(ctx));
			if (!StringUtils.isStringNonEmpty(serviceID))
				throw new ServiceNotFoundException(iKey);

			oResult = Helper.getService(iType, serviceID,
					ctx);
		} catch (final URISyntaxException oExc) {
			// Each catch maps one checked exception type to an IOException subtype;
			// DataBackendException and CoreException both become LocalizedIOException.
			throw new URISyntaxIOException(oExc);
		} catch (final SerializationException oExc) {
			throw new SerializationIOException(oExc);
		} catch (final DataBackendException oExc) {
			throw new LocalizedIOException(oExc, oExc);
		} catch (final ModelException oExc) {
			throw new ModelIOException(oExc);
		} catch (final ResolutionException oExc) {
			throw new ResolutionIOException(oExc);
		} catch (final CoreException oExc) {
			throw new LocalizedIOException(oExc);
		}

		if (bLog)
			LOGGER
					.exiting(LOG_CLASS,
							"createService(cls, key, uri, mode, params, ctx)",
							oResult);
		return oResult;
	}
}
