/*
 * Picks one of two output mediator factories for each request and caches the mediator it returns
 * on that request. The constructor reads the boolean parameter "com.ibm.portal.dpr" once; init
 * then builds a default factory and a DPR factory, passing this object to each as its context, and
 * may swap the default for a class named in the properties. getOutputMediator first checks the
 * per-request cache and on a miss calls internalGetOutputMediator, which dispatches on
 * isDPRRequest. init must run before any mediator is requested, because both factory fields stay
 * null until it does. The context getters forward to the injected Context, so the proxy can serve
 * as the context of the factories it creates.
 */
package com.ibm.wps.state.outputmediators;

import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.OutputMediator;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.CodecController;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.util.Properties;

import java.util.Map;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OutputMediatorFactoryProxy implements OutputMediatorFactory, Initializable, OutputMediatorFactoryImpl.Context,
		DPROutputMediatorFactory.Context, Constants {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(OutputMediatorFactoryProxy.class);

	protected static final int LOG_LEVEL = 111;

	/**
	 * Built from the canonical class name plus ".outputmediator", so this entry cannot collide
	 * with keys stored under other names in the same request cache map.
	 */
	private static final String CACHE_KEY = OutputMediatorFactoryProxy.class.getCanonicalName() + ".outputmediator";
	protected OutputMediatorFactory dprMediatorFactory;
	protected OutputMediatorFactory defaultMediatorFactory;
	protected final Context iContext;
	/**
	 * Fixed at construction, so every request handled by this instance takes the same branch.
	 */
	protected final boolean bDPREnabled;

	public OutputMediatorFactoryProxy(Context context) {
		iContext = context;
		// A missing parameter yields false, which routes every request to the default factory.
		bDPREnabled = iContext.getConfigService().getParameters().getBoolean("com.ibm.portal.dpr", false);
	}

	/**
	 * Neither factory is null-checked here, so calling this before init fails with a
	 * NullPointerException.
	 */
	private OutputMediator internalGetOutputMediator(RuntimeContext runtimeContext, boolean bSessionDependency) {
		if (isDPRRequest(runtimeContext)) {
			if (LOGGER.isLogging(LOG_LEVEL)) {
				LOGGER.text(LOG_LEVEL, "internalGetOutputMediator()", "Dispatching to " + this.dprMediatorFactory);
			}
			return dprMediatorFactory.getOutputMediator(runtimeContext, bSessionDependency);
		}
		if(LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.text(LOG_LEVEL, "internalGetOutputMediator()", "Dispatching to " + this.defaultMediatorFactory);
		}
		return defaultMediatorFactory.getOutputMediator(runtimeContext, bSessionDependency);
	}

    @Override
	public OutputMediator getOutputMediator(OutputMediatorFactory.RuntimeContext runtimeContext, boolean bSessionDependency)
    {
    	OutputMediator outputMediator = null;

    	final boolean logging = LOGGER.isLogging(LOG_LEVEL);

    	if (logging) {
    		LOGGER.entry(LOG_LEVEL, "getOutputMediator(runtimeContext, sessionDependencyAllowed)");
    	}

    	// the mediator is cached per request when both request and response are available
    	if (runtimeContext != null) {
    		HttpServletRequest request = runtimeContext.getRequest();
    		HttpServletResponse response = runtimeContext.getResponse();

    		if (request != null && response != null) {
    			Map cache = CacheOnRequest.get(request, response);

    			// The cache key does not include bSessionDependency. A later call on the same
    			// request gets the first mediator, whatever flag it passes.
    			outputMediator = (OutputMediator) cache.get(CACHE_KEY);

    			if (outputMediator == null) {
    				outputMediator = internalGetOutputMediator(runtimeContext, bSessionDependency);
    				// If the factory returns null, null is stored, and the next call on this
    				// request sees a miss and asks the factory again.
    				cache.put(CACHE_KEY, outputMediator);
    			} else {
    				if (logging) {
    					LOGGER.text(LOG_LEVEL, "getOutputMediator(runtimeContext, sessionDependencyAllowed)", "Cache hit for mediator.");
    				}
    			}
    		}
    		else {
    			// With no request or response there is nothing to cache on, so the factory is
    			// asked on every call.
    			outputMediator = internalGetOutputMediator(runtimeContext, bSessionDependency);

    			if (logging) {
    				LOGGER.text(LOG_LEVEL, "getOutputMediator(runtimeContext, sessionDependencyAllowed)", "Runtime context does not contain request or response.");
    			}
    		}
    	}
    	else {
    		outputMediator = internalGetOutputMediator(runtimeContext, bSessionDependency);

    		if (logging) {
    			LOGGER.text(LOG_LEVEL, "getOutputMediator(runtimeContext, sessionDependencyAllowed)", "No runtime context available for caching."); 
    		}
    	}

    	if (logging) {
    		LOGGER.exit(LOG_LEVEL, "getOutputMediator(runtimeContext, sessionDependencyAllowed)", (outputMediator != null ? outputMediator.getClass() : null));
    	}

    	return outputMediator;
    }

    /**
     * The runtime context is ignored and only the configuration flag decides. The method is
     * protected so a subclass can choose per request.
     */
    protected boolean isDPRRequest(OutputMediatorFactory.RuntimeContext runtimeContext)
    {
    	return bDPREnabled;
    }

	public void init(Properties factoryProperties) throws InvalidPropertyException, MissingPropertyException, SelectorException {

		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.entry(LOG_LEVEL, "init()", factoryProperties);
		}

		// Both factories are rebuilt on each init, even when no properties are given, so the proxy
		// always has a usable factory of each kind after init.
		defaultMediatorFactory = new com.ibm.wps.state.outputmediators.OutputMediatorFactoryImpl(this);
		dprMediatorFactory = new DPROutputMediatorFactory(this);

		// For null or empty properties, neither factory gets its own init and the friendly factory
		// property is not read.
		if (factoryProperties != null && factoryProperties.size() > 0) {

			if(dprMediatorFactory instanceof Initializable) {
				// Only the properties selected by the "dpr." prefix reach the DPR factory, while
				// the default factory later receives the full set.
				Properties dprProperties = factoryProperties.getSubSet("dpr.");
				((Initializable)dprMediatorFactory).init(dprProperties);
			}

			try {
				String friendlyFactory = factoryProperties.getString("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory");
				if (friendlyFactory != null) {
					// The named class is created with this proxy as its only constructor argument
					// and replaces the OutputMediatorFactoryImpl created above.
					defaultMediatorFactory = (OutputMediatorFactory)iContext.getInstantiator().newInstance(
							factoryProperties.getString("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory"),
							new Object[] { this });
				}
			} catch (ExceptionInInitializerError e) {
				// Each of the five reflection or class-initialization failures is rethrown as an
				// invalid-property error naming this key, so a bad class name stops init.
				throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", factoryProperties, e);
			} catch (SecurityException e) {
				throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", factoryProperties, e);
			} catch (IllegalAccessException e) {
				throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", factoryProperties, e);
			} catch (InstantiationException e) {
				throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", factoryProperties, e);
			} catch (ClassNotFoundException e) {
				throw new NlsInvalidPropertyException("com.ibm.wps.resolver.friendly.outputmediators.FriendlyOutputMediatorFactory", factoryProperties, e);
			}

			// This runs after the possible replacement, so the factory actually in use is the one
			// that gets initialized.
			if (defaultMediatorFactory instanceof Initializable) {
				((Initializable) defaultMediatorFactory).init(factoryProperties);
			}
		}

		if (LOGGER.isLogging(LOG_LEVEL)) {
			LOGGER.exit(LOG_LEVEL, "init()");
		}
	}

    // context interfaces.
	public CodecController getCodecController() {
		return iContext.getCodecController();
	}

	public DocumentModelFactory getDocumentModelFactory() {
		return iContext.getDocumentModelFactory();
	}

	public KeyManagerFactory getKeyManagerFactory() {
		return iContext.getKeyManagerFactory();
	}

	public TemplatesProvider getNormalizationProvider() {
		return iContext.getNormalizationProvider();
	}

	public ProfileFactory getProfileFactory() {
		return iContext.getProfileFactory();
	}

	public ConfigService getConfigService() {
		return iContext.getConfigService();
	}

	/**
	 * Forwards the accessor factory lookup, and any UnknownAccessorTypeException or
	 * CannotInstantiateAccessorException it throws, from the injected context.
	 */
	public <T  extends AccessorFactory>T getAccessorFactory(Class<T> class1) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
		return iContext.getAccessorFactory(class1);
	}

	public NavigationModelProvider getNavModelProvider() {
		return iContext.getNavModelProvider();
	}

	public PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome() {
		return iContext.getPortalFriendlySelectionServiceHome();
	}
    
	/**
	 * Services the creator must supply. The proxy forwards all of them to its factories except
	 * getInstantiator, which only init uses to build the configured friendly factory.
	 */
	public interface Context {

		CodecController getCodecController();

		DocumentModelFactory getDocumentModelFactory();

		KeyManagerFactory getKeyManagerFactory();

		TemplatesProvider getNormalizationProvider();

		ProfileFactory getProfileFactory();

		ConfigService getConfigService();

		Instantiator getInstantiator();

		NavigationModelProvider getNavModelProvider();

		PortalFriendlySelectionServiceHome getPortalFriendlySelectionServiceHome();

		<T extends AccessorFactory> T getAccessorFactory(Class<T> class1) throws UnknownAccessorTypeException, CannotInstantiateAccessorException;
	}
}
