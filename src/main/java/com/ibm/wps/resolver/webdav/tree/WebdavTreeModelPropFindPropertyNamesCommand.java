/*
 * Answers a WebDAV PROPFIND that asks only for property names. parse wraps the response in a
 * ResourceImpl and passes it, with the request, to the inherited parse routine. The parseResource
 * callback then writes that resource to the response without any name list from the request. The
 * names a resource reports are the keys of the callback map, which is built once per class from
 * PROP_COMPLETE and ResourceImpl, so the listed names match the properties this class has
 * callbacks for. parseResource reads a logging flag field that reset refreshes, while parse checks
 * the logger afresh on each call.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * This implementation command outputs all Property names.
 *
 * @param <T>		The nodes of your content source implementor. 
 */
public class WebdavTreeModelPropFindPropertyNamesCommand<T> extends AbstractWebdavTreeModelPropFindCommand<T,
WebdavTreeModelPropFindPropertyNamesCommand.ResourceImpl, 
WebdavPropFindPropertyNamesCommand.Request,
WebdavPropFindPropertyNamesCommand.Response>
implements WebdavPropFindPropertyNamesCommand {

	/**
	 * One object acts as both the resource and its Property; getNames reads the outer command's
	 * map, so each instance is tied to its enclosing command.
	 */
	protected class ResourceImpl extends AbstractWebdavTreeModelPropFindCommand.ResourceImpl 
		implements WebdavPropFindPropertyNamesCommand.Resource,	WebdavPropFindPropertyNamesCommand.Property {

		public ResourceImpl(WebdavPropFindPropertyNamesCommand.Response response) {
			super(response);
		}

		public Iterator<QName> getNames() {
			// Goes through the overridable getPropertyCallbacks rather than the static field, so a
			// subclass that overrides it also changes the listed names; the order is whatever the
			// map's key set yields.
			return WebdavTreeModelPropFindPropertyNamesCommand.this.getPropertyCallbacks().keySet().iterator();
		}

		public WebdavPropFindPropertyNamesCommand.Property getProperty() {
			return this;
		}
	}

	public interface Dependencies extends AbstractWebdavTreeModelPropFindCommand.Dependencies {
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = WebdavTreeModelPropFindPropertyNamesCommand.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * Shared by all instances and computed at class load, after LOG_CLASS and LOGGER declared
	 * above it.
	 */
	private static final Map<QName, Method> PROPERTY_CALLBACKS = getPropertyCallbacks(PROP_COMPLETE, WebdavTreeModelPropFindPropertyNamesCommand.ResourceImpl.class);
	
	public WebdavTreeModelPropFindPropertyNamesCommand(Dependencies dependencies) {
		super(dependencies);
	}

	@Override
	protected Map<QName, Method> getPropertyCallbacks() {
		return PROPERTY_CALLBACKS;
	}

	public void parse(
			WebdavPropFindPropertyNamesCommand.Request request, 
			WebdavPropFindPropertyNamesCommand.Response response) throws SAXException, IOException {
		assert request != null;
		assert response != null;

		// This local shadows the field, so parse checks the logger on every call instead of using
		// the cached value.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) 
			LOGGER.entering(LOG_CLASS, "parse(req, resp)", new Object[] { request.getClass(), response.getClass() });

		parse(
				new WebdavTreeModelPropFindPropertyNamesCommand.ResourceImpl(response), 
				request,
				response);

		if (bIsLogging) 
			LOGGER.exiting(LOG_CLASS, "parse(req, resp)");
	}
	
	/*
	 * Callback, writes the resource to response.
	 */
	@Override
	protected void parseResource(
			WebdavTreeModelPropFindPropertyNamesCommand.ResourceImpl resource,
			WebdavPropFindPropertyNamesCommand.Request request,
			WebdavPropFindPropertyNamesCommand.Response response) throws SAXException {
		assert resource != null;
		assert request != null;
		assert response != null;

		if (bIsLogging) 
			LOGGER.entering(
					LOG_CLASS, 
					"parse(resource, req, resp)",
					new Object[] { resource.getClass(), request.getClass(), response.getClass() });
		
		// Only the resource is passed: names, not values, are written, so the request's property
		// list is not needed.
		response.webdavResource(resource);
		
		if (bIsLogging) 
			LOGGER.exiting(
					LOG_CLASS, 
					"parse(resource, req, resp)");
	}

	@Override
	public void reset(
			URI uri,
			WebdavTreeModel<T> webdavTreeModel,
			Context context) throws IOException {
		assert uri != null;
		assert webdavTreeModel != null;
		assert context != null;
		
		// Refreshes the cached flag that parseResource reads.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		super.reset(uri, webdavTreeModel, context);
	}
}
