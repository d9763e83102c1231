/*
 * Finds a data sink for an upload by searching a list of factory interfaces that subclasses
 * register in their constructors through add and addDefault. For each interface, the context's
 * content introspector is asked for a service handler, and the first service found becomes the
 * factory. The inner Factory reads the list through the enclosing instance, so the list must be
 * filled before sinks are requested. Checked failures from the lookup reach callers as
 * IOExceptions.
 */
package com.ibm.wps.resolver.servlet.upload;

import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactory;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceHandlerNotFoundException;
import com.ibm.portal.resolver.exceptions.ServiceNotAvailableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.upload.exceptions.DataSinkNotFoundException;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Represents a configuration for upload
 * 
 */
public abstract class AbstractUploadConfig implements UploadConfig, Constants,
		Serializable {

	/**
	 * Delegate returned by getDataSinkFactory(); it keeps no state of its own and reads the
	 * enclosing config's interface list on every call.
	 */
	private final class Factory implements DataSinkFactoryEx {

		/**
		 * Returns the first service found, following the order of iterator(). If a config lists
		 * CreateDataSinkFactory, CreateDataSinkFactoryEx and then the two defaults, and only
		 * CreateDataSinkFactoryEx has a handler, that handler's service is returned and the
		 * defaults are never queried. If no interface has a handler, the exception names
		 * DataSinkFactory.class rather than the interfaces that were tried.
		 */
		private final Object getDataSinkFactory(final URI pURI,
				final Context pContext) throws ModelException, CoreException,
				ServiceHandlerNotFoundException {
			assert (pURI != null);
			assert (pContext != null);
			// Read once, so the log arguments below are only built when this level is enabled.
			boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging)
				LOGGER.entry(LOG_LEVEL, "getDataSinkFactory",
						new Object[] { pURI });
			Object result = null;
			ContentIntrospector contentIntrospector = pContext
					.getContentIntrospector();
			Iterator<Class<?>> it = AbstractUploadConfig.this.iterator();
			// A null result means no handler has been found yet, so the search continues with the
			// next interface.
			while (result == null && it.hasNext()) {
				Class<?> serviceClass = it.next();
				assert (DataSinkFactory.class.isAssignableFrom(serviceClass) || DataSinkFactoryEx.class
						.isAssignableFrom(serviceClass));
				if (logging)
					LOGGER.text(LOG_LEVEL, "getDataSinkFactory",
							"looking for service = {0} for URI = {1}.",
							new Object[] { serviceClass, pURI });
				String serviceName = serviceClass.getName();
				ServiceHandler serviceHandler = contentIntrospector
						.getServiceHandler(pURI, serviceName, null, pContext);
				// A missing handler just moves the search on to the next interface.
				if (serviceHandler != null) {
					if (logging)
						LOGGER.text(LOG_LEVEL, "getDataSinkFactory",
								"Service handler for uri = {0} and service = {1} is {2}.",
								new Object[] { pURI, serviceName, serviceHandler });
					Object service = serviceHandler.getService(pURI, pContext);
					// A handler that yields no service ends the whole search with an exception
					// rather than falling through to later interfaces.
					if (service != null) {
						assert (serviceClass.isAssignableFrom(service
								.getClass()));
						result = service;
					} else {
						throw new ServiceNotAvailableException(serviceClass,
								serviceHandler, pURI);
					}
				}
			}
			if (result == null)
				throw new ServiceHandlerNotFoundException(
						DataSinkFactory.class, pURI);
			if (logging)
				LOGGER.exit(LOG_LEVEL, "getDataSinkFactory", result);
			return result;
		}

		/**
		 * The Ex variant is tested first, so an object implementing both interfaces receives the
		 * remote address. The plain variant has no parameter for it, so the address is dropped.
		 */
		private final DataSink newDataSink(final Object pDataSinkFactory,
				final URI pURI, final String pContentType,
				final Map<String, String[]> pParameterMap,
				final String pRemoteAddress, final Context pContext)
				throws IOException {
			if (pDataSinkFactory instanceof DataSinkFactoryEx) {
				return ((DataSinkFactoryEx) pDataSinkFactory).newSink(pURI,
						pContentType, pParameterMap, pRemoteAddress, pContext);
			} else {
				return ((DataSinkFactory) pDataSinkFactory).newSink(pURI,
						pContentType, pParameterMap, pContext);
			}
		}

		@Override
		public DataSink newSink(URI pURI, String pContentType,
				Map<String, String[]> pParameterMap, String pRemoteAddress,
				Context pContext) throws IOException {
			// IOException and RuntimeException are caught first and rethrown unchanged so the
			// final catch does not wrap them. The remaining checked exceptions are converted into
			// exceptions this IOException-only signature can carry.
			try {
				Object dataSinkFactory = getDataSinkFactory(pURI, pContext);
				return newDataSink(dataSinkFactory, pURI, pContentType,
						pParameterMap, pRemoteAddress, pContext);
			} catch (IOException e) {
				throw e;
			} catch (ServiceHandlerNotFoundException e) {
				throw new DataSinkNotFoundException(AbstractUploadConfig.this,
						e);
			} catch (RuntimeException e) {
				throw e;
			} catch (ModelException e) {
				throw new ModelIOException(e);
			} catch (Exception e) {
				throw new LocalizedIOException(e);
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Still used by addDefault, which registers it.
	 */
	@Deprecated
	public static final Class<?> BASE_CLASS = DataSinkFactory.class;
	public static final Class<?> BASE_CLASS_EX = DataSinkFactoryEx.class;

	/**
	 * The copyright notice.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(AbstractUploadConfig.class);

	/**
	 * Created once per config in the constructor and handed out unchanged by getDataSinkFactory().
	 */
	private final DataSinkFactoryEx delegate;

	/**
	 * Its traversal order is the order in which factory interfaces are searched.
	 */
	private final Collection<Class<?>> interfaces = Collections.newList();

	public AbstractUploadConfig() {
		super();
		this.delegate = new Factory();
	}

	/**
	 * The type check is an assertion only, so it does nothing when assertions are off. A duplicate
	 * is stored again and queried again during the search.
	 */
	protected final void add(Class<?> pInterface) {
		assert (BASE_CLASS.isAssignableFrom(pInterface) || BASE_CLASS_EX
				.isAssignableFrom(pInterface));
		this.interfaces.add(pInterface);
	}

	/**
	 * Called by subclasses after their specific interfaces, so the generic factories are tried
	 * last.
	 */
	protected final void addDefault() {
		add(BASE_CLASS);
		add(BASE_CLASS_EX);
	}

	@Override
	public DataSinkFactoryEx getDataSinkFactory() {
		return this.delegate;
	}

	@Override
	public Iterator<Class<?>> iterator() {
		return this.interfaces.iterator();
	}

	/**
	 * Counts every add call, duplicates included.
	 */
	public int size() {
		return this.interfaces.size();
	}

}
