package com.ibm.wps.state.preprocessors.action;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.engine.SafeEngineAction;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;
import com.ibm.wps.state.accessors.action.engine.EngineActionListAccessor;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A PreProcessor implementation for detecting and executing actions found
 * within the portal state. If the action has the characteristics of a
 * potentially duplicated url submission, only the first occasion of the action
 * is executed. No matter how often an action with the same characteristics is
 * sent within an action session, only the first occasion of the action is
 * executed, all inputs requesting for a re-execution are dismissed. If actions
 * are submitted with different characteristics, than each of these different
 * actions is executed. If a duplicated submission of an action execution is
 * detected, the pre-processor goes through the entire conversation and ensures
 * that the state has the same values at the end of the conversation as it had
 * at the end at the first occurrence of the action, which actually led to the
 * execution of the action.
 */
public class EngineActionPreProcessor extends AbstractActionPreProcessor {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private final static java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINE;

	private final static String CLASS_NAME = EngineActionPreProcessor.class.getName();
	
	private final static Logger LOGGER = Logger.getLogger(CLASS_NAME);

	/**
	 * Create a new action pre-processor.
	 * 
	 * @param processingPhaseContext
	 *            processing phase context for access to the required service
	 *            objects.
	 */
	public EngineActionPreProcessor(final ProcessingPhaseContext processingPhaseContext) {
		super(processingPhaseContext);
	}

	@Override
	public void process(final HttpServletRequest request, final HttpServletResponse response,
			final StateHolderController state) throws PreProcessorException {
		// This wraps the inherited processing with trace. The exit trace serialises the whole
		// state with StateHelper.writeState, which happens only when FINE is enabled.
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "process(request, response, state)", new Object[] { request.getClass().getName(), //$NON-NLS-1$
							response.getClass().getName(), state.getClass().getName() });
		}

		super.process(request, response, state);

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "process(request, response, state)", StateHelper.writeState(state)); //$NON-NLS-1$
		}
	}

	/**
	 * Get the action accessor for information contained inside the portal
	 * state.
	 * 
	 * @param request
	 *            the request.
	 * @param state
	 *            the portal state.
	 * @param service
	 *            the portal state manager service.
	 * @returns an accessor or <code>null</code> if there is nothing to access.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @see #disposeActionAccessor(Accessor)
	 */
	protected Accessor getActionAccessor(final HttpServletRequest request, final StateHolderController state,
			final StateManagerService service) throws StateException {
		// The list accessor is returned only when it reports at least one engine action id. A null
		// or empty list yields null, and the base class then does nothing.
		final EngineActionAccessorFactory accessorFactory = service
				.getAccessorFactory(EngineActionAccessorFactory.class);
		final EngineActionListAccessor actionListAccessor = accessorFactory.getActionListAccessor(state);

		final List actionIds = actionListAccessor.getActions(Collections.<String> newList());
		if (actionIds != null && !actionIds.isEmpty()) {
			return actionListAccessor;
		}

		actionListAccessor.dispose();
		return null;
	}

	/**
	 * Dispose an action accessor.
	 * 
	 * @param actionAccessor
	 *            the action accessor.
	 * @see #getActionAccessor(HttpServletRequest, StateHolderController,
	 *      StateManagerService)
	 */
	protected void disposeActionAccessor(final Accessor actionAccessor) {
		// The base class calls this only for a non-null accessor returned by getActionAccessor.
		actionAccessor.dispose();
	}

	/**
	 * Get the action identifier.
	 * 
	 * @param accessor
	 *            the action accessor.
	 */
	protected String getActionID(final Accessor accessor) throws StateException {
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		assert accessor != null;

		// The accessor is the list accessor from getActionAccessor, so the action id comes from
		// the list accessor rather than from any single action accessor.
		final EngineActionListAccessor actionListAccessor = (EngineActionListAccessor) accessor;
		final String actionID = actionListAccessor.getId();

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "getActionID", actionID); //$NON-NLS-1$
		}

		return actionID;
	}

	/**
	 * Returns whether the given addressed action is a safe action. A safe
	 * action is an action that can be executed without any restrictions. This
	 * includes repeated execution of the same action as often as desired and
	 * there is no need to produce or repeat a conversation for such a kind of
	 * an action. A safe action is an action, that implements
	 * {@link SafeEngineAction}.
	 * 
	 * @param request
	 *            HTTP servlet request
	 * @param state
	 *            runtime state including model state
	 * @param actionAccessor
	 *            the action accessor
	 * @param service
	 *            the portal state manager service.
	 * @return <code>true</code> if the addressed action is a safe action or
	 *         <code>false</code> if not
	 * @throws StateException
	 *             thrown to indicate a state exception
	 */
	protected boolean isSafeAction(final HttpServletRequest request, final Accessor actionAccessor,
			final StateHolderController state, final StateManagerService service) throws StateException {
		// The list counts as safe only if every resolvable action is a SafeEngineAction. The loop
		// stops at the first unsafe one, and ids without an accessor are skipped. Example: ids a,
		// b, c with a safe and b unsafe gives false, and c is never looked up. If no id resolves,
		// the result is false.
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		Boolean isSafeAction = null;

		final EngineActionListAccessor actionListAccessor = (EngineActionListAccessor) actionAccessor;

		final List actionIds = actionListAccessor.getActions(Collections.<String> newList());
		final EngineActionAccessorFactory accessorFactory = service
				.getAccessorFactory(EngineActionAccessorFactory.class);

		for (final Iterator it = actionIds.iterator(); it.hasNext();) {
			final String currentId = (String) it.next();

			final EngineActionAccessor currentAccessor = accessorFactory
					.getActionAccessor(currentId, state);
			if (currentAccessor != null) {
				try {
					// The accessor is disposed even if getAction throws.
					isSafeAction = currentAccessor.getAction(request) instanceof SafeEngineAction;
				} finally {
					currentAccessor.dispose();
				}
			}
			if (isSafeAction != null && !isSafeAction.booleanValue()) {
				break;
			}
		} // for

		if (isSafeAction == null) {
			isSafeAction = Boolean.FALSE;
		}

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "isSafeAction", isSafeAction); //$NON-NLS-1$
		}

		return isSafeAction.booleanValue();
	}
}
