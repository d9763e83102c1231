/*
 * Resolves a resource URI to a URL and reads it as bytes through a URL connection. reset
 * normalizes the URI and rejects paths that keep a ".." segment. It then looks the path up in a
 * servlet context and in this class's class loader, in an order chosen by the URI authority. Each
 * successful lookup records the URI it resolved to in resourceURI, which getURI returns. The
 * opened connection goes to the inherited reset, and a default expiration is added when none was
 * set.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.wps.resolver.impl.url.AbstractURLConnectionDataSource;
import com.ibm.wps.resolver.servlet.ServletContextUtil;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.ServletContext;

public class ResourceDataSource extends AbstractURLConnectionDataSource implements ByteDataSource {

	/**
	 * Supplies the servlet context used for lookups and the clock used for the default expiration;
	 * the constructor reads both once.
	 */
	public interface Dependencies {

		ServletContext getServletContext();

		TimeService getTimeService();

	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = ResourceDataSource.class.getName();

	/**
	 * FINER is also the level that Logger.entering and exiting write at, so the single isLoggable
	 * check covers the trace calls as well.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final char SLASH = '/';

	/**
	 * Static, so all instances share it; each call to reset sets it again from the logger, and
	 * every later trace call in any instance follows that value.
	 */
	private static boolean bIsLogging;

	/**
	 * Added to the current time in reset; because the sum is passed to new Date, it is taken as
	 * milliseconds.
	 */
	private final long defaultExpiration;

	private final ServletContext servletContext;

	/**
	 * Stays null until a lookup finds a resource; the getURL overloads set it as a side effect,
	 * and dispose clears it.
	 */
	private URI resourceURI;

	private final TimeService timeService;

	/**
	 * Skips as many leading segments of the path as the context path has and
	 * returns the rest of the path, or null if nothing is left.
	 */
	private static final String stripSegments(final String contextPath,
			final String path) {
		assert contextPath != null;
		assert path != null;
		assert path.charAt(0) == SLASH;
		assert contextPath.charAt(0) == SLASH;
		int contextIndex = contextPath.indexOf(SLASH);
		int pathIndex = path.indexOf(SLASH);

		// The loop steps through both strings one slash at a time until the context runs out of
		// slashes. For context "/a/b" and path "/a/b/c/d", the context goes 0, 2, -1 while the
		// path goes 0, 2, 4, so "/c/d" is returned. For path "/a/b" both reach -1 together and the
		// result is null.
		while (contextIndex >= 0 && pathIndex >= 0) {
			contextIndex = contextPath.indexOf(SLASH, contextIndex + 1);
			pathIndex = path.indexOf(SLASH, pathIndex + 1);
		}

		if (pathIndex >= 0)
			return path.substring(pathIndex);

		return null;
	}

	public ResourceDataSource(long defaultExpiration, Dependencies dependencies) {
		servletContext = dependencies.getServletContext();
		timeService = dependencies.getTimeService();
		this.defaultExpiration = defaultExpiration;
	}

	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		resourceURI = null;
		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Taking the time from TimeService instead of the system clock lets the expiration base be
	 * supplied from outside or overridden.
	 */
	protected long getCurrentTime() {
		return timeService.getCurrentTime();
	}

	public URI getURI() {
		return resourceURI;
	}

	private final URL getURL(String path, ClassLoader loader)
			throws MalformedURLException, URISyntaxException {
		assert path != null;
		assert loader != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getURL(path, ldr)", new Object[] {
					path, loader });
		}

		// a class loader names its resources without the leading slash of the URI path
		URL resource = loader.getResource(path.startsWith("/") ? path.substring(1) : path);

		if (resource != null) {
			// The recorded URI uses the "classloader" scheme with the path as it was passed in,
			// leading slash included.
			resourceURI = com.ibm.utilities.net.uri.ResourceURI.newInstance("classloader", path);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getURL(path, ldr)", resource);
		}
		return resource;
	}

	private final URL getURL(String path, ServletContext context)
			throws MalformedURLException, URISyntaxException {
		assert path != null;
		assert context != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getURL(path, ctx)", new Object[] {
					path, context });
		}

		URL resource = context.getResource(path);

		if (resource != null) {
			// The recorded URI joins the context path and the remainder, so it names the resource
			// by its full server path.
			resourceURI = com.ibm.utilities.net.uri.ResourceURI.newInstance(context.getContextPath() + path);

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURL(path, ctx)",
						"updating resourceURI: " + resourceURI);
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getURL(path, ctx)", resource);
		}
		return resource;
	}

	/**
	 * Resolves the URI. If the authority is empty or "requestdispatcher", the
	 * servlet context is tried first and the class loader second; otherwise
	 * the class loader is tried first and the servlet context second.
	 */
	private final URL getURL(URI uri) throws MalformedURLException,
			URISyntaxException {
		assert uri != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getURL(uri)",
					new Object[] { uri });
		}

		String authority = uri.getAuthority();

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURL(uri)",
					"Decoding authority [{0}].", new Object[] { authority });
		}

		// Normalizing first folds inner segments, so "/a/b/../c" becomes "/a/c" and passes the
		// check. "/../x" keeps its ".." and resolves to null, which makes reset throw
		// URINotFoundException.
		final URI normalized = uri.normalize();
		final URL returnValue;
		if (hasParentSegment(normalized.getPath())) {
			returnValue = null;
		}
		else if (isRequestDispatcher(authority)) {
			final URL url = getURLFromServletContext(normalized);
			returnValue = (url == null) ? getURLFromClassLoader(normalized) : url;
		}
		else {
			final URL url = getURLFromClassLoader(normalized);
			returnValue = (url == null) ? getURLFromServletContext(normalized) : url;
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getURL(uri)", returnValue);

		return returnValue;
	}

	private final URL getURLFromClassLoader(URI uri)
			throws MalformedURLException, URISyntaxException {
		assert uri != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getURLFromClassLoader(uri)",
					new Object[] { uri });
		}

		// The raw path is still percent-encoded and is looked up in the loader that loaded this
		// class.
		URL returnValue = getURL(uri.getRawPath(), getClass()
				.getClassLoader());

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getURLFromClassLoader(uri)",
					returnValue);
		}

		return returnValue;
	}

	private final URL getURLFromServletContext(URI uri)
			throws MalformedURLException, URISyntaxException {
		assert uri != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getURLFromServletContext(uri)",
					new Object[] { uri });
		}

		String path = uri.getRawPath();
		URL returnValue;

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURLFromServletContext(uri)",
					"Finding the context for path [{0}] ...", path);
		}

		// ServletContext.getContext returns the context that serves this server path, or null if
		// there is none.
		ServletContext context = servletContext.getContext(path);

		if (context != null) {
			String contextPath = ServletContextUtil.getContextPath(context);

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURLFromServletContext(uri)",
						"Found context [{0}].", contextPath);
			}

			// getResource on the found context expects a path relative to that context, so as many
			// leading segments as the context path has are removed first.
			String remainder = stripSegments(contextPath, path);

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURLFromServletContext(uri)",
						"Resolving the remainder [{0}] of the path [{1}] in the context [{2}].", new Object[] {
							remainder, path, contextPath });
			}

			returnValue = getURL(remainder, context);
		}
		else {
			returnValue = null;

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getURLFromServletContext(uri)",
						"Unable to find the context for the URI [{0}].", uri);
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getURLFromServletContext(uri)",
					returnValue);
		}
		return returnValue;
	}

	private static boolean hasParentSegment(final String path) {
		if (path == null)
			return false;
		// The path is split at both forward slashes and backslashes, so a ".." written with either
		// separator is caught.
		for (final String segment : path.split("[/\\\\]")) {
			if ("..".equals(segment))
				return true;
		}
		return false;
	}

	private final boolean isRequestDispatcher(String authority) {
		// Returns true when StringUtils does not count the authority as non-empty, or when it is
		// exactly "requestdispatcher"; any other authority makes the class loader the first
		// choice.
		return (!StringUtils.isStringNonEmpty(authority)
				|| "requestdispatcher".equals(authority));
	}

	public void reset(URI uri, Map<String, String[]> p, Context context)
			throws ParseException, IOException, ResolutionException,
			URISyntaxException {
		assert context != null;
		// The flag is read here, before any lookup, so all trace calls during this resolution use
		// the current logger level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aURI, aParams, aCtx)",
					new Object[] { uri,
							p, context.getClass() });
		}

		final URL url = getURL(uri);
		if (url == null) {
			// A null URL covers a rejected ".." path as well as a resource found by neither the
			// servlet context nor the class loader.
			throw new URINotFoundException(uri);
		}

		final URLConnection conn = url.openConnection();
		// Calls the inherited overload that takes the opened connection; the expiration check
		// below relies on any expiration it has set.
		reset(uri, p, conn);

		// Only used when the inherited reset left no expiration. For example, a current time of
		// 1,000,000 ms and a default of 60,000 give an expiry at 1,060,000 ms.
		if (getExpiration() == null) {
			Date expirationDate = new Date(getCurrentTime() + defaultExpiration);
			setExpires(expirationDate);

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aURI, aParams, aCtx)",
						"Setting the default expiration to [{0}].", expirationDate);
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aURI, aParams, aCtx)");
		}
	}

}
