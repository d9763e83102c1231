/*
 * Answers a WebDAV PROPFIND that asks for property values. parse wraps the response in a
 * ResourceImpl and hands it, with the request, to the inherited parse routine. The parseResource
 * callback writes a resource to the response together with the property names the request lists.
 * The callback map is built once per class from PROP_COMPLETE and ResourceImpl, and
 * getPropertyCallbacks hands that map to the superclass. Logging is gated by a per-instance flag
 * that reset re-reads.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavLockHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.wps.state.logging.DebugParser;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * This implementation command outputs all property names and properties.
 *
 * @param <T>		The nodes of your content source implementor. 
 */
public class WebdavTreeModelPropFindPropertiesCommand<T> extends AbstractWebdavTreeModelPropFindCommand<T,
WebdavTreeModelPropFindPropertiesCommand.ResourceImpl, 
WebdavPropFindPropertiesCommand.Request,
WebdavPropFindPropertiesCommand.Response>
implements
WebdavPropFindPropertiesCommand
, DebugParser {

	/**
	 * Adapter handed to the response: one object serves as the resource, as its own Property and
	 * as a lock handler, and the response is passed on to the superclass constructor.
	 */
	protected class ResourceImpl extends AbstractWebdavTreeModelPropFindCommand.ResourceImpl implements
		WebdavPropFindPropertiesCommand.Resource,
		WebdavPropFindPropertiesCommand.Property,
		WebdavLockHandler {

		public ResourceImpl(WebdavPropFindPropertiesCommand.Response response) {
			super(response);
		}

		/**
		 * The resource is its own Property, so no separate object is created per call.
		 */
		public WebdavPropFindPropertiesCommand.Property getProperty() {
			return this;
		}

		public void webdavProperties(
				PropertyStatus propertyStatus,
				DefaultWebdavContentHandler contentHandler, 
				Set properties) throws SAXException {
			super.webdavProperties(propertyStatus, contentHandler, properties);
		}

	}
	
	public interface Parameters extends AbstractWebdavTreeModelPropFindCommand.Dependencies {
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final String LOG_CLASS = WebdavTreeModelPropFindPropertiesCommand.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Computed once when the class loads, so all instances share one map from property QName to
	 * Method, derived from PROP_COMPLETE and the ResourceImpl class.
	 */
	private static final Map<QName, Method> PROPERTY_CALLBACKS = getPropertyCallbacks(PROP_COMPLETE, WebdavTreeModelPropFindPropertiesCommand.ResourceImpl.class);

	/**
	 * Cached so the logger is not queried on every call.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	public WebdavTreeModelPropFindPropertiesCommand(Parameters parameters) {
		super(parameters);
	}

	public void parse(
			WebdavPropFindPropertiesCommand.Request request, 
			WebdavPropFindPropertiesCommand.Response response) throws SAXException,
			IOException {
		assert request != null;
		assert response != null;

		if (bIsLogging) 
			LOGGER.entering(LOG_CLASS, "parse(req, resp)");

		// A fresh ResourceImpl per call binds this response; the inherited three-argument parse
		// does the rest of the work.
		parse(new WebdavTreeModelPropFindPropertiesCommand.ResourceImpl(response), request,	response);
		
		if (bIsLogging) 
			LOGGER.exiting(LOG_CLASS, "parse(req, resp)");
	}
	
	@Override
	public void reset(
			URI uri,
			WebdavTreeModel<T> webdavTreeModel,
			Context context) throws IOException {
		assert uri != null;
		assert webdavTreeModel != null;
		assert context != null;
		
		// Re-read on reset so a reused command follows the current log level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		super.reset(uri, webdavTreeModel, context);
	}
	
	@Override
	protected Map<QName, Method> getPropertyCallbacks() {
		return PROPERTY_CALLBACKS;
	}

	/**
	 * Callback that writes one resource to the response; the request's property names travel with
	 * it, so the response receives the selection the client asked for.
	 */
	@Override
	protected void parseResource(
			WebdavTreeModelPropFindPropertiesCommand.ResourceImpl resource,
			WebdavPropFindPropertiesCommand.Request request,
			WebdavPropFindPropertiesCommand.Response response) throws SAXException {
		assert resource != null;
		assert request != null;
		assert response != null;

		if (bIsLogging) 
			LOGGER.entering(
					LOG_CLASS, 
					"parse(resource, req, resp)",
					new Object[] { resource, request.getClass(), response.getClass() });
		
		response.webdavResource(resource, request.getPropertyNames());
		
		if (bIsLogging) 
			LOGGER.exiting(
					LOG_CLASS, 
					"parse(resource, req, resp)");
	}
}
