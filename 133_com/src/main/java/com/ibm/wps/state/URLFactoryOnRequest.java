/*
 * Generates engine URLs and resource URLs for one request and response pair by delegating to a
 * URLAccessorFactory, and is reused through an ObjectPool. An instance must be bound with reset
 * before use, because every method except the URI-based newResourceURL passes the stored request,
 * response and accessor factory to urlFactory; before reset or after dispose, urlFactory is null
 * and those calls throw NullPointerException. Each resource URL method borrows a
 * ResourceURLAccessor, disposes it before returning, and hands back a DisposableURL. dispose
 * clears the bindings and puts the instance back in the pool.
 */
package com.ibm.wps.state;

import com.ibm.portal.URL;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.exceptions.ResourceUrlException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.DisposableURLWrapper;

import java.io.StringWriter;
import java.net.URI;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory for generating URLs.
 * The implementation of this Factory is based on {@link URLAccessorFactory}.
 *
 */
public class URLFactoryOnRequest implements URLFactory {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Object pool for reuse of instances of this class.
	 */
	protected final ObjectPool iPool;

	/**
	 * Factory of implementations of URLAccessor and ResourceURLAccessor objects.
	 */
	protected URLAccessorFactory urlFactory;

	/**
	 * In scope request object.
	 */
	protected HttpServletRequest request;

	/**
	 * In scope response object.
	 */
	protected HttpServletResponse response;

	/**
	 * Constructs factory and stores reference to {@link ObjectPool} for 
	 * future reuse of instances of this class on dispose method.
	 * @param pool - reference to {@link ObjectPool} that manages instances of this class
	 */
	public URLFactoryOnRequest(ObjectPool pool) {
		// The pool is the only field that survives dispose; a null pool means dispose just clears
		// the instance without returning it anywhere.
		this.iPool = pool;
	}

	public EngineURL newURL(Constants.Clone pClone) throws CannotCloneDocumentModelException, CannotCreateDocumentException, InvalidConstantException,
			StateNotInRequestException {
		// Entry and the generated URL are logged at level 112, and every call to logURL sits under
		// such a check, since it serializes the whole URL.
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newURL()", new Object[] {pClone});
		}
		// Request and response from the last reset are supplied here so callers never pass them;
		// the clone constant is forwarded unchanged to urlFactory.
		EngineURL url = urlFactory.newURL(request, response, pClone);
		if (LOGGER.isLogging(112)) {
			logURL(url, "newURL()", 112);
		}
		return url;
	}

	/**
	 * Same delegation with an explicit state holder; unlike the overloads without one, it does not
	 * declare StateNotInRequestException.
	 */
	public EngineURL newURL(StateHolder pDocumentModel, Constants.Clone pClone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newURL()", new Object[] {pDocumentModel, pClone});
		}
		EngineURL url = urlFactory.newURL(request, response, pDocumentModel, pClone);
		if (LOGGER.isLogging(112)) {
			logURL(url, "newURL()", 112);
		}
		return url;
	}

	public EngineURL newURL(StateHolder pDocumentModel, URLContext pUrlContext, Constants.Clone pClone) throws CannotCloneDocumentModelException,
			CannotCreateDocumentException, InvalidConstantException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newURL()", new Object[] {pDocumentModel, pUrlContext, pClone});
		}
		EngineURL url = urlFactory.newURL(request, response, pDocumentModel, pUrlContext, pClone);
		if (LOGGER.isLogging(112)) {
			logURL(url, "newURL()", 112);
		}
		return url;
	}

	public EngineURL newURL(URLContext pUrlContext, Constants.Clone pClone) throws CannotCloneDocumentModelException, CannotCreateDocumentException,
			InvalidConstantException, StateNotInRequestException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newURL()", new Object[] {pUrlContext, pClone});
		}
		EngineURL url = urlFactory.newURL(request, response, pUrlContext, pClone);
		if (LOGGER.isLogging(112)) {
			logURL(url, "newURL()", 112);
		}
		return url;
	}

	public DisposableURL newResourceURL(String pResourceId, PortalResources.Type pResourceType) throws ResourceNotFoundException, InvalidResourceTypeException,
			ResourceUrlException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newResourceURL()", new Object[] {pResourceId, pResourceType});
		}
		DisposableURL url = null;
		// A fresh accessor is obtained per call and released in the finally block, so it is
		// disposed even when getResourceURL throws.
		ResourceURLAccessor accessor = urlFactory.newResourceURL(request, response);
		try {
			URL myUrl = accessor.getResourceURL(pResourceId, pResourceType);
			if (LOGGER.isLogging(112)) {
				logURL(myUrl, "newResourceURL()", 112);
			}
			// A plain URL is wrapped in DisposableURLWrapper so callers can call dispose on any
			// result. Logging happens before wrapping, so the log shows the accessor's own URL.
			if (myUrl instanceof DisposableURL) {
				url = (DisposableURL)myUrl;
			} else {
				url = makeURLDisposable(myUrl);
			}
		} finally {
			accessor.dispose();
		}
		return url;
	}

	/**
	 * Identical to the two-argument form except that the resource state is also passed to the
	 * accessor.
	 */
	public DisposableURL newResourceURL(String pResourceId, PortalResources.Type pResourceType, PortalResources.State pState) throws ResourceNotFoundException,
			InvalidResourceTypeException, ResourceUrlException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newResourceURL()", new Object[] {pResourceId, pResourceType, pState});
		}
		DisposableURL url = null;
		ResourceURLAccessor accessor = urlFactory.newResourceURL(request, response);
		try {
			URL myUrl = accessor.getResourceURL(pResourceId, pResourceType, pState);
			if (LOGGER.isLogging(112)) {
				logURL(myUrl, "newResourceURL()", 112);
			}
			if (myUrl instanceof DisposableURL) {
				url = (DisposableURL)myUrl;
			} else {
				url = makeURLDisposable(myUrl);
			}
		} finally {
			accessor.dispose();
		}
		return url;
	}

	/**
	 * Logs the entry and always throws UnsupportedOperationException; urlFactory is not touched,
	 * so this behaves the same before reset.
	 */
	public DisposableURL newResourceURL(URI pUri, Map pProperties) throws ResourceNotFoundException, ResourceUrlException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "newResourceURL()", new Object[] {pUri, pProperties});
		}
		throw new UnsupportedOperationException("Method is not supported in WebSphere Portal Version 6.0");
	}

	/**
	 * Call to reset the factory for use within a new scope.
	 * @param pRequest
	 * @param pResponse
	 * @param pUrlFactory
	 */
	public void reset(HttpServletRequest pRequest, HttpServletResponse pResponse, URLAccessorFactory pUrlFactory) {
		// No null checks are made; a null accessor factory stored here only shows up later as a
		// NullPointerException in newURL or newResourceURL.
		this.urlFactory = pUrlFactory;
		this.request = pRequest;
		this.response = pResponse;
	}

	/**
	 * Returns this instance to the pool and releases the resources.
	 */
	public void dispose() {
		// The fields are cleared before the instance goes back to the pool, so a new owner's reset
		// is never undone. Afterwards it holds no request, response or accessor factory, and the
		// caller must not use it again until reset.
		urlFactory = null;
		request = null;
		response = null;
		// Without a pool the cleared instance is simply dropped.
		if (iPool != null) {
			iPool.put(this);
		}
	}

	private void logURL(URL pURL, String pCallerMethodName, int pLogLevel) {
		StringWriter status = new StringWriter();
		// URL.write serializes into the StringWriter, whose text becomes the {0} argument of the
		// log message.
		pURL.write(status);
		LOGGER.text(pLogLevel, pCallerMethodName, "Generated URL: {0}", new Object[] {status.toString()});
	}

	private DisposableURL makeURLDisposable(URL wrappedUrl) {
		return new DisposableURLWrapper(wrappedUrl);
	}

	static Class urlFactoryOnRequestClass;

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError with the original as cause, so the
	 * LOGGER initializer below can call it.
	 */
	static Class
		loadClass(String fqcn)
	{
		try {
			return Class.forName(fqcn);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
			noClassDefFoundError.initCause(e);
			throw noClassDefFoundError;
		}
	}
	/**
	 * Although declared last, it is set during class initialization, before any instance exists,
	 * so every method can log; the class object is cached in urlFactoryOnRequestClass on first
	 * use.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(urlFactoryOnRequestClass == null?(urlFactoryOnRequestClass = loadClass("com.ibm.wps.state.URLFactoryOnRequest")):urlFactoryOnRequestClass);
}
