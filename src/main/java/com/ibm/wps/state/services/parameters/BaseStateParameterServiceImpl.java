/*
 * A base for parameter services bound to one StateHolder. Each get, remove and set call is handed
 * to a BaseParameterController together with the state, the subclass's public render parameter
 * resolver and the state manager service. A StateException from the controller, and for removal
 * also a ModelException, is rethrown as an NlsStateParameterException. Overloads without a state
 * argument use the state given at construction, read through getStateHolder. Calls are traced at
 * FINER: some methods use the flag cached at construction, and others check the logger level again
 * on each call.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.BaseStateParameterService;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.services.exceptions.NlsStateParameterException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

/**
 * Base class for {@link BaseStateParameterService} implementations. This one will help {@link ContentNodeStateParameterService}: and for
 * {@link PortletEntityStateParameterService}: implementations.
 */
public abstract class BaseStateParameterServiceImpl implements BaseStateParameterService {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

	private static final String LOG_CLASS = BaseStateParameterServiceImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached once; used by the constructor, dispose and getPublicParameters(state), while the
	 * other methods check the logger level on each call.
	 */
	private final boolean bIsLogging;

	/**
	 * Does all the parameter work; this class only supplies the arguments and converts the
	 * exceptions.
	 */
	private final BaseParameterController controller;
	/**
	 * Default state for the overloads without a state argument.
	 */
	private final StateHolder state;
	private final StateManagerService stateManagerService;

	/**
	 * Creates a new {@link BaseStateParameterService}: instance.
	 * 
	 * @param aStateManagerService
	 * @param aState
	 * 				Not <code>null</code>
	 * @param aController
	 */
	protected BaseStateParameterServiceImpl(final StateManagerService aStateManagerService, final StateHolder aState, final BaseParameterController aController) {
		// These checks run only with assertions enabled; otherwise null arguments are stored
		// without a check.
		assert aStateManagerService != null;
		assert aState != null;
		assert aController != null;

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "BaseStateParameterServiceImpl(aStateManagerService, aState, aController)");
		}

		this.state = aState;
		this.controller = aController;
		this.stateManagerService = aStateManagerService;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "BaseStateParameterServiceImpl(aStateManagerService, aState, aController)");
		}
	}

	/**
	 * @see com.ibm.portal.state.service.parameters.BaseStateParameterService#dispose()
	 */
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			// DisposableLogger is called only while tracing is on, so with tracing off dispose
			// does nothing.
			DisposableLogger.logDispose();
		}

		// NOTE are there resources to dispose?

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	@Override
	public Map<QName, String[]> getPublicParameters() throws StateParameterException {
		// Goes through getStateHolder, so a subclass that overrides it changes which state both
		// convenience overloads read.
		return getPublicParameters(getStateHolder());
	}

	@Override
	public Map<QName, String[]> getPublicParameters(final Collection<QName> aKeys) throws StateParameterException {
		return getPublicParameters(aKeys, getStateHolder());
	}

	@Override
	public Map<QName, String[]> getPublicParameters(final Collection<QName> aKeys, final StateHolder aState) throws StateParameterException {
		// Checks the logger level again instead of using the cached flag, so level changes made
		// after construction show up here.
		final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
		if (bLog) {
			LOGGER.entering(LOG_CLASS, "getPublicParameters(keys, state)", new Object[]{aKeys, toString(aState)});
		}

		Map<QName, String[]> res;
		try {
			// The resolver is asked for anew on each call and is not cached.
			res = controller.getPublicParameters(aKeys, aState, getPublicRenderParameterResolver(), stateManagerService);
		} catch (final StateException e) {
			// The message gets the result of getObjectID() as its only argument, unlike the remove
			// and set failures, which pass none.
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_OBTAIN_PARAMETERS_1, e, new Object[]{getObjectID()});
		}

		if (bLog) {
			LOGGER.exiting(LOG_CLASS, "getPublicParameters(keys, state)", toString(res));
		}

		return res;
	}

	@Override
	public Map<QName, String[]> getPublicParameters(final StateHolder aState) throws StateParameterException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getPublicParameters(state)", new Object[]{toString(aState)});
		}

		Map<QName, String[]> res;
		try {
			// The controller variant without a key collection is used, so no key filter is passed.
			res = controller.getPublicParameters(aState, getPublicRenderParameterResolver(), stateManagerService);
		} catch (final StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_OBTAIN_PARAMETERS_1, e, new Object[]{getObjectID()});
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getPublicParameters(state)", toString(res));
		}

		return res;
	}

	/**
	 * Return the public render parameter resolver for this object ID.
	 * 
	 * @return
	 */
	public abstract PublicRenderParameterResolver getPublicRenderParameterResolver();

	/**
	 * Internal method to obtain the state holder.
	 * 
	 * @return
	 */
	public StateHolder getStateHolder() {
		return state;
	}

	/**
	 * @see com.ibm.portal.state.service.parameters.BaseStateParameterService#removePublicParameters(com.ibm.portal.state.StateHolderController, java.util.Collection)
	 */
	@SuppressWarnings("unused")
	public boolean removePublicParameters(final StateHolderController aState, final Collection<QName> aKeys)
		throws StateParameterException
	{
		final boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
		if (bLog) {
			LOGGER.entering(LOG_CLASS, "removePublicParameters(state, keys)", new Object[]{toString(aState), aKeys});
		}

		boolean res;
		try {
			// The controller takes the keys before the state, the reverse of this method's
			// parameter order.
			res = controller.removePublicParameters(aKeys, aState, getPublicRenderParameterResolver(), stateManagerService);
		} catch (final ModelException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_REMOVE_PARAMETERS_0, e);
		} catch (StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_REMOVE_PARAMETERS_0, e);
		}
		
		if (bLog) {
			LOGGER.exiting(LOG_CLASS, "removePublicParameters(state, keys)", Boolean.valueOf(res));
		}

		return res;
	}

	/**
	 * @see com.ibm.portal.state.service.parameters.BaseStateParameterService#setPublicParameters(com.ibm.portal.state.StateHolderController, java.util.Map)
	 */
	public void setPublicParameters(StateHolderController aState, Map<QName, String[]> aParameters) throws StateParameterException {
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.entering(LOG_CLASS, "setPublicParameters(state, parameters)", new Object[]{toString(aState), toString(aParameters)});
		}

		try {
			// No exit trace is written; a failure leaves as NlsStateParameterException with the
			// controller's exception as its cause.
			controller.setPublicParameters(aParameters, aState, getPublicRenderParameterResolver(), stateManagerService);
		} catch (final StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, e);
		}

		return;
	}

	/**
	 * Internal utility method
	 * 
	 * @param aMap
	 * 
	 * @return State information serialized as a string.
	 */
	protected String toString(final Map<?, ?> aMap) {
		// Called only inside logging guards, so maps are serialized only while tracing is on.
		return StringUtils.printMap(aMap);
	}

	/**
	 * Internal utility method
	 * 
	 * @param aState
	 * 
	 * @return State information serialized as a string.
	 */
	protected String toString(final StateHolder aState) {
		// Writes out the whole state; like the map variant, it runs only inside logging guards.
		return StateHelper.writeState(aState);
	}
}
