/*
 * Hands out an ActionProtectionService for each request and prepares the per-request environment
 * that the service needs. initializeActionProtection must run first in a request. It stores an
 * ActionProtectionEnvironmentBean as a request attribute, holding the home's single ID generator,
 * a security handler initialized for that request, and the session's result manager.
 * getActionProtectionService then gives a logged-in user a pooled ProtectedActionProtectionService
 * reset with that environment. Anonymous users, and calls without a request, share one lazily
 * created PublicActionProtectionService.
 */
package com.ibm.wps.engine.action;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.engine.action.exceptions.ActionProtectionInitializationFailedException;
import com.ibm.portal.engine.action.exceptions.ActionProtectionServiceNotAvailableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.security.ActionIDSecurityHandler;
import com.ibm.wps.security.ActionIDSecurityHandlerDefaultImpl;
import com.ibm.wps.security.exceptions.CannotInitializeHandlerException;
import com.ibm.wps.util.SessionUtil;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The portal implementation of the internal home service, responsible for initializing
 * the protected and public action protection services.
 */
public class ActionProtectionServiceHomeImpl implements ActionProtectionServiceHome, Constants {

    /**
     * Dependencies for the {@link ActionProtectionServiceHomeImpl}.
     */
    public static interface Dependencies
	    extends PublicActionProtectionService.Dependencies, ProtectedActionProtectionService.Dependencies,
	    ActionResultManagerImpl.Dependencies, ActionIDSecurityHandlerDefaultImpl.Dependencies {

	/**
	 * This is read once by the constructor and decides which kind of service a request receives.
	 */
	ExtendedAuthenticationService getAuthenticationService();

	/**
	 * This is used only in the constructor, to build the pool of protected services.
	 */
	ObjectPoolFactory getObjectPoolFactory();

    }

    /**
     * The pool calls this to create new protected services when it needs them.
     */
    private final class ProtectedServiceInstantiator extends
	    InstantiatorAdapter<ProtectedActionProtectionService> {

	@Override
	public ProtectedActionProtectionService newObject() throws IllegalAccessException, InstantiationException,
		ExceptionInInitializerError, SecurityException {
	    // Every pooled instance is bound to this home's pool and dependency set.
	    return new ProtectedActionProtectionService(ActionProtectionServiceHomeImpl.this.servicePool,
		    ActionProtectionServiceHomeImpl.this.dependencies);
	}
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = ActionProtectionServiceHomeImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This message is thrown when a logged-in request reaches getActionProtectionService without
     * an environment attribute.
     */
    private static final String NOT_INITIALIZED_MESSAGE = "Action protection environment has not been initialized. Make sure that ActionProtectionServiceHome#initializeActionProtection() is called at the beginning of the request processing.";

    private final ExtendedAuthenticationService authService;

    private final Dependencies dependencies;

    /**
     * One generator is shared by all environments this home creates, so the action IDs of all
     * requests come from one counter sequence.
     */
    private final Functional.Generator<String> idGenerator = new ActionIDGeneratorImpl();

    /**
     * Created on first anonymous use and reused after that, which is why the field is not final.
     */
    private ActionProtectionService publicService;

    private final ObjectPool<ProtectedActionProtectionService> servicePool;

    /**
     * Creates a new instance of this class.
     * 
     * @param dependencies an instance of {@link Dependencies}
     */
    public ActionProtectionServiceHomeImpl(Dependencies dependencies) {
	assert dependencies != null;
	this.dependencies = dependencies;

	ObjectPoolFactory factory = dependencies.getObjectPoolFactory();
	this.servicePool = factory.newPool(new ProtectedServiceInstantiator());
	this.authService = dependencies.getAuthenticationService();
    }

    /**
     * A new handler is returned on each call, and the caller must call init(request) on it before
     * use.
     */
    private final ActionIDSecurityHandler getActionIDSecurityHandler() {
	return new ActionIDSecurityHandlerDefaultImpl(this.dependencies);
    }

    /** {@inheritDoc} */
    public ActionProtectionService getActionProtectionService(HttpServletRequest request, HttpServletResponse response)
	    throws ActionProtectionServiceNotAvailableException {
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    // Class names are traced only when both arguments are present.
	    if (request != null && response != null) {
		LOGGER.entering(LOG_CLASS, "getActionProtectionService", new Object[] {
			request.getClass().getName(), response.getClass().getName() });
	    } else {
		LOGGER.entering(LOG_CLASS, "getActionProtectionService");
	    }
	}

	try {
	    // A missing response is taken from the request's RunData. If both are null, the public
	    // service is chosen below.
	    if (request != null && response == null) {
		response = getResponseForRequest(request);
	    }

	    final ActionProtectionService protectedService;

	    // The login check can throw SecurityContextNotRetrievableException, which is wrapped
	    // below.
	    if (request != null && authService.isUserLoggedIn(request)) {
		ActionProtectionEnvironment environment = (ActionProtectionEnvironment) request
			.getAttribute(KEY_ACTION_PROTECTION_ENVIRONMENT);
		if (environment != null) {
		    // The pooled instance is reset with this request, response and environment before it
		    // is returned.
		    final ProtectedActionProtectionService service = servicePool.get();
		    service.reset(request, response, environment);
		    protectedService = service;
		} else {
		    throw new ActionProtectionServiceNotAvailableException(NOT_INITIALIZED_MESSAGE);
		}
	    } else {
		if (publicService == null) {
		    publicService = new PublicActionProtectionService(this.dependencies);
		}
		protectedService = publicService;
	    }

	    if (loggable) {
		LOGGER.exiting(LOG_CLASS, "getActionProtectionService", protectedService);
	    }
	    return protectedService;
	} catch (ObjectInstantiationException e) {
	    throw new ActionProtectionServiceNotAvailableException(e);
	} catch (SecurityContextNotRetrievableException e) {
	    throw new ActionProtectionServiceNotAvailableException(e);
	} catch (StateException e) {
	    throw new ActionProtectionServiceNotAvailableException(e);
	}
    }

    private final ActionResultManager getActionResultManager(HttpSession session) {
	assert session != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "getActionResultManager", session);
	}

	ActionResultManager result;
	// Locking the home makes the check and creation happen as one step. Concurrent first requests
	// of one session therefore get the same manager. The lock is shared by all sessions.
	synchronized (this) {
	result = (ActionResultManager) session.getAttribute(KEY_ACTION_RESULT_MANAGER);
	if (result == null) {
	    if (loggable) {
		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getActionResultManager",
			"Action result manager not found in session. Creating a new one.");
	    }
	    result = new ActionResultManagerImpl(this.dependencies);
	    // The manager lives in the session, so action results persist across that session's
	    // requests.
	    session.setAttribute(KEY_ACTION_RESULT_MANAGER, result);
	}
	}

	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "getActionResultManager", result);
	}
	return result;
    }

    private final HttpServletResponse getResponseForRequest(HttpServletRequest request) {
	RunData rundata = RunData.from(request);
	return rundata.getResponse();
    }

    /** {@inheritDoc} */
    public void initializeActionProtection(HttpServletRequest request)
	    throws ActionProtectionInitializationFailedException {
	assert request != null;
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "initializeActionProtection", request);
	}

	try {
	    // An existing attribute is reused only if it is an ActionProtectionEnvironmentBean. Any
	    // other value is replaced by a new bean.
	    Object obj = request.getAttribute(KEY_ACTION_PROTECTION_ENVIRONMENT);
	    final ActionProtectionEnvironmentBean environment;

	    // if the object is already present, make sure that it is usable.
	    if (obj == null || !(obj instanceof ActionProtectionEnvironmentBean)) {
		environment = new ActionProtectionEnvironmentBean();
		environment.setActionIDGenerator(this.idGenerator);

		final ActionIDSecurityHandler handler = getActionIDSecurityHandler();
		assert handler != null;
		// The handler is initialized before the bean is stored. If init throws, no new environment
		// attribute is set for this request.
		handler.init(request);
		environment.setActionIDHandler(handler);

		request.setAttribute(KEY_ACTION_PROTECTION_ENVIRONMENT, environment);
	    } else {
		// A reused bean keeps its generator, but its handler is initialized again with the current
		// request.
		environment = (ActionProtectionEnvironmentBean) obj;
		environment.getActionIDHandler().init(request);
	    }
	    // The result manager is looked up on every call. Without a session, a reused bean keeps
	    // its previous manager and a new bean keeps null.
	    HttpSession session = SessionUtil.getSession(request);
	    if (session != null) {
		environment.setActionResultManager(getActionResultManager(session));
	    } else {
		if (loggable) {
		    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initializeActionProtection", "Session not found.");
		}
	    }

	    if (loggable) {
		LOGGER.exiting(LOG_CLASS, "initializeActionProtection");
	    }
	} catch (CannotInitializeHandlerException e) {
	    throw new ActionProtectionInitializationFailedException(e);
	}
    }
}
