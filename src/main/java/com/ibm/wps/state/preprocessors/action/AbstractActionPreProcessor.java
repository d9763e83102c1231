package com.ibm.wps.state.preprocessors.action;

import com.ibm.portal.ModelException;
import com.ibm.portal.engine.action.ActionProtectionService;
import com.ibm.portal.engine.action.ActionProtectionService.ProtectionMode;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.engine.action.exceptions.ActionProtectionInitializationFailedException;
import com.ibm.portal.engine.action.exceptions.ActionProtectionServiceNotAvailableException;
import com.ibm.portal.engine.action.exceptions.ProtectionModeViolationException;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.action.StateActionResultManager;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.accessors.statepartition.Constants;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A PreProcessor implementation for detecting and executing actions found
 * within the portal state. If the action has the characteristics of a
 * potentially duplicated url submission, only the first occasion of the action
 * is executed. No matter how often an action with the same characteristics is
 * sent within an action session, only the first occasion of the action is
 * executed, all inputs requesting for a re-execution are dismissed. If
 * actions are submitted with different characteristics, than each of these
 * different actions is executed. If a duplicated submission of an action
 * execution is detected, the pre-processor goes through the entire conversation
 * and ensures that the state has the same values at the end of the conversation
 * as it had at the end at the first occurrence of the action, which actually
 * led to the execution of the action.
 */
public abstract class AbstractActionPreProcessor implements PreProcessor, Constants {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private final static java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINE;

	private final static String CLASS_NAME = AbstractActionPreProcessor.class.getName();
	
	private final static Logger LOGGER = Logger.getLogger(CLASS_NAME);

	/** State Service Home */
	protected final PortalStateManagerServiceHome stateServiceHome;

	/** Action Protection Service Home */
	protected final ActionProtectionServiceHome actionServiceHome;

	/**
	 * Create a new action pre-processor.
	 * 
	 * @param processingPhaseContext
	 *            processing phase context for access to the required service
	 *            objects.
	 */
	public AbstractActionPreProcessor(final ProcessingPhaseContext processingPhaseContext) {
		// Both service homes are read once here and shared by every request this pre-processor
		// handles.
		assert processingPhaseContext != null;

		stateServiceHome = processingPhaseContext.getPortalStateManagerServiceHome();
		actionServiceHome = processingPhaseContext.getActionProtectionServiceHome();
	}

	/**
	 * Actually process the request.
	 * 
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 * @param modelController
	 *            state object
	 * @throws PreProcessorException
	 *             thrown to indicate an error
	 */
	public void process(final HttpServletRequest request, final HttpServletResponse response,
			final StateHolderController modelController) throws PreProcessorException {
		assert request != null;
		assert response != null;
		assert modelController != null;

		StateManagerService service = null;

		try {
			service = stateServiceHome.getPortalStateManagerService(request, response);

			ActionProtectionService actionProtectionService = null;

			// Both services are disposed whether processing returns or throws; each is skipped
			// only when it is null.
			try {
				// Action protection is initialised for every request that reaches this pre-processor,
				// even one that carries no action.
				actionServiceHome.initializeActionProtection(request);

				actionProtectionService = actionServiceHome.getActionProtectionService(
						request, response);

				process(request, response, modelController, service, actionProtectionService);
			} finally {
				if (service != null) {
					service.dispose();
				}
				if (actionProtectionService != null) {
					actionProtectionService.dispose();
				}
			}
		} catch (final IOException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (final ActionProtectionServiceNotAvailableException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (final ActionProtectionInitializationFailedException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (final ModelException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (final StateException e) {
			// A PreProcessorException is itself a StateException; it is rethrown as is so it is
			// not wrapped a second time.
			if (e instanceof PreProcessorException) {
				throw (PreProcessorException) e;
			}
			throw new NlsPreProcessorException(this, e);
		}
	}

	/**
	 * Internal default implementation.
	 * 
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 * @param modelController
	 *            state object
	 * @param service
	 *            the state manager service.
	 * @param actionProtectionService
	 *            the action protection service.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @throws ModelException
	 *             thrown to indicate a markup model error.
	 * @throws IOException
	 *             thrown to indicate an i/o error, e.g. redirecting failed.
	 */
	protected void process(final HttpServletRequest request, final HttpServletResponse response,
			final StateHolderController modelController, final StateManagerService service,
			final ActionProtectionService actionProtectionService) throws StateException, ModelException, IOException {
		// The subclass hooks decide where actions live and how they are identified; this method
		// only chooses the outcome. No accessor means nothing happens. An accessor without an id
		// gets the action removed. A safe action is left untouched. Otherwise the protection
		// service decides between executing, replaying and removing.
		assert service != null;
		assert actionProtectionService != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "process"); //$NON-NLS-1$
		}

		// A null accessor means the state holds no action for this pre-processor.
		final Accessor actionAccessor = getActionAccessor(request, modelController, service);
		if (actionAccessor != null) {
			try {
				// get action id
				final String actionID = getActionID(actionAccessor);

				// An action without an id is never executed; handleMissingActionID removes it from
				// the state.
				if (actionID != null) {
					// is safe action
					if (!isSafeAction(request, actionAccessor, modelController, service)) {
						// The protection mode is fetched only for actions that are not safe.
						final ProtectionMode protectionMode = getProtectionMode(request, actionProtectionService);

						try {
							// A refused execution either returns false, which replays the earlier
							// outcome, or throws ProtectionModeViolationException, which removes
							// the action without any replay.
							if (actionProtectionService.isActionExecutionAllowed(actionID, protectionMode)) {
								processExecutableAction(request, response, actionID, modelController, actionAccessor,
										service);
							} else {
								processReplayedAction(request, response, actionID, modelController, actionAccessor,
										service, actionProtectionService);
							}
						} catch (final ProtectionModeViolationException e) {
							handleProtectionModeViolation(e, modelController, actionAccessor, service);
						}
					} else {
						if (logging) {
							LOGGER
									.logp(LOG_LEVEL, CLASS_NAME, "process",//$NON-NLS-1$ 
											"The addressed action is a safe action. No action protection required."); //$NON-NLS-1$
						}
					}
				} else {
					handleMissingActionID(modelController, actionAccessor, service);
				}
			} finally {
				// The accessor is disposed on every path once obtained, including when a handler
				// throws.
				disposeActionAccessor(actionAccessor);
			}
		} else {
			if (logging) {
				LOGGER.logp(LOG_LEVEL, CLASS_NAME, "process", "No action information found."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "process"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns whether the given addressed action is a safe action. A safe
	 * action is an action that can be executed without any restrictions. This
	 * includes repeated execution of the same action as often as desired and
	 * there is no need to produce or repeat a conversation for such a kind of
	 * an action.<br>
	 * <br>
	 * By default no actions are marked as safe. By overriding this method safe
	 * actions can be defined.
	 * 
	 * @param request
	 *            HTTP servlet request
	 * @param modelController
	 *            runtime state including model state
	 * 
	 * @return <code>true</code> if the addressed action is
	 *         a safe action or <code>false</code> if not
	 * @throws StateException 
	 * 				thrown to indicate a state exception
	 */
	protected boolean isSafeAction(final HttpServletRequest request, final Accessor actionAccessor,
			final StateHolderController modelController, final StateManagerService service) throws StateException {
		// By default no action is safe, so every action with an id passes through action
		// protection.
		return false;
	}

	/**
	 * Process and execute an executable action.
	 * 
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 * @param actionID
	 *            the action identifier.
	 * @param modelController
	 *            state object
	 * @param actionAccessor
	 *            the action accessor.
	 * @param service
	 *            the portal state manager service.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @see #processReplayedAction(HttpServletRequest, HttpServletResponse,
	 *      String, StateHolderController, Accessor, StateManagerService, ActionProtectionService)
	 */
	protected void processExecutableAction(final HttpServletRequest request, final HttpServletResponse response,
			final String actionID, final StateHolderController modelController, final Accessor actionAccessor,
			final StateManagerService service) throws StateException {
		// The default leaves the state unchanged, so the action stays in place; subclasses can
		// override this to act on it.
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.entering(CLASS_NAME, "processExecutableAction()"); //$NON-NLS-1$
			LOGGER.exiting(CLASS_NAME, "processExecutableAction()"); //$NON-NLS-1$
		}

		// nothing to do
	}

	/**
	 * Given a repeated action id, there may be various reasons for this
	 * repeated action id: a) a user button was pressed repeatedly b) some
	 * automatic repetitive operation (link checker) c) The portal has suffered
	 * a crash, login was success and a request is frozen in a
	 * proxy/browser/firewall d) duplicate request It can't be determined which
	 * one of these cases occurred.
	 * 
	 * @param request
	 *            the request.
	 * @param response
	 *            the response.
	 * @param actionID
	 *            the action identifier.
	 * @param modelController
	 *            state object
	 * @param actionAccessor
	 *            the action accessor.
	 * @param service
	 *            the portal state manager service.
	 * @param actionProtectionService
	 *            the action protection service.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @throws IOException
	 * 				thrown to to indicate an I/O error
	 * @see #processExecutableAction(HttpServletRequest, HttpServletResponse,
	 *      String, StateHolderController, Accessor, StateManagerService)
	 */
	protected void processReplayedAction(final HttpServletRequest request, final HttpServletResponse response,
			final String actionID, final StateHolderController modelController, final Accessor actionAccessor,
			final StateManagerService service, final ActionProtectionService actionProtectionService)
			throws StateException, IOException {
		assert request != null;
		assert response != null;
		assert actionID != null;
		assert modelController != null;
		assert actionAccessor != null;
		assert service != null;
		assert actionProtectionService != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "processReplayedAction()"); //$NON-NLS-1$
		}

		// The action protection service must also be a StateActionResultManager, or this cast
		// fails with a ClassCastException. The return value tells whether the state recorded for
		// this action id was restored into modelController.
		final boolean isSimulated = ((StateActionResultManager) actionProtectionService).restoreState(actionID,
				modelController);

		// When the state was restored, the action is left in the state.
		if (!isSimulated) {
			// state could not be restored, stop replaying.
			removeAction(modelController, actionAccessor, service);
		}

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "processReplayedAction()", Boolean.valueOf(isSimulated)); //$NON-NLS-1$
		}
	}

	/**
	 * Handle action protection mode violations. There may be multiple ways to
	 * handle a protection mode violation. However, in any case the action
	 * should never be executed.
	 * 
	 * @param e
	 *            the protection mode violation exception.
	 * @param modelController
	 *            state object
	 * @param actionAccessor
	 *            the action accessor.
	 * @param service
	 *            the portal state manager service.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @see ActionProtectionService.ProtectionMode
	 */
	protected void handleProtectionModeViolation(final ProtectionModeViolationException e,
			final StateHolderController modelController, final Accessor actionAccessor,
			final StateManagerService service) throws StateException {
		assert e != null;
		assert modelController != null;
		assert actionAccessor != null;
		assert service != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "handleProtectionModeViolation()"); //$NON-NLS-1$
		}

		// The id and violated mode are used only for the warning; the action is removed the same
		// way for every mode.
		final String actionID = e.getActionID();
		final ProtectionMode violatedMode = e.getViolatedMode();

		// This is logged at WARNING regardless of the FINE trace level, so refused actions are
		// visible under default logging.
		if (LOGGER.isLoggable(java.util.logging.Level.WARNING)) {
			LOGGER
					.logp(
							java.util.logging.Level.WARNING,
							CLASS_NAME,
							"handleProtectionModeViolation()", "Action execution refused due to a security violation. Action ID " + actionID + " violates protection mode " + violatedMode, e); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// throw away all actions, that will never be able to be executed
		removeAction(modelController, actionAccessor, service);

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "handleProtectionModeViolation()"); //$NON-NLS-1$
		}
	}

	/**
	 * Handle a missing action id. Missing action ids are not permitted during
	 * action protection, so remove the entire action context from the state.
	 * 
	 * @param modelController
	 *            state object
	 * @param actionAccessor
	 *            the action accessor.
	 * @param service
	 *            the portal state manager service.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 */
	protected void handleMissingActionID(final StateHolderController modelController, final Accessor actionAccessor,
			final StateManagerService service) throws StateException {
		assert modelController != null;
		assert actionAccessor != null;
		assert service != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "handleMissingActionID()"); //$NON-NLS-1$
		}

		if (LOGGER.isLoggable(java.util.logging.Level.WARNING)) {
			LOGGER.warning("Action execution refused due to a security violation. Action ID missing."); //$NON-NLS-1$
		}

		// throw away all actions, that will never be able to be executed
		removeAction(modelController, actionAccessor, service);

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "handleMissingActionID()"); //$NON-NLS-1$
		}
	}

	/**
	 * Get the action accessor for information contained inside the portal
	 * state.
	 * 
	 * @param request
	 *            the request.
	 * @param modelController
	 *            state object
	 * @param service
	 *            the portal state manager service.
	 * @returns an accessor
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 * @see #disposeActionAccessor(Accessor)
	 */
	protected abstract Accessor getActionAccessor(final HttpServletRequest request,
			final StateHolderController modelController, final StateManagerService service) throws StateException;

	/**
	 * Dispose an action accessor.
	 * 
	 * @param actionAccessor
	 *            the action accessor.
	 * @see #getActionAccessor(HttpServletRequest, StateHolderController,
	 *      StateManagerService)
	 */
	protected abstract void disposeActionAccessor(final Accessor actionAccessor);

	/**
	 * Get the action identifier.
	 * 
	 * @param accessor
	 *            the action accessor.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 */
	protected abstract String getActionID(final Accessor accessor) throws StateException;

	/**
	 * Ask the action protection service for the protection mode to use.
	 * 
	 * @param request
	 *            the request.
	 * @param actionProtectionService
	 *            the action protection service.
	 * @returns the protection mode.
	 * @throws StateException
	 *             thrown to indicate a state related error.
	 */
	protected ProtectionMode getProtectionMode(final HttpServletRequest request,
			final ActionProtectionService actionProtectionService) throws StateException {
		assert request != null;
		assert actionProtectionService != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		// The default asks the service alone; overrides can use the request to pick a mode per
		// request.
		final ProtectionMode protectionMode = actionProtectionService.getProtectionMode();

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "getProtectionMode()", protectionMode); //$NON-NLS-1$
		}

		return protectionMode;
	}

	/**
	 * Remove all action container elements in the portal state.
	 * 
	 * @param modelController
	 *            state object
	 * @param actionAccessor
	 *            the action accessor.
	 * @param service
	 *            the portal state manager service.
	 * @throws StateException
	 */
	protected void removeAction(final StateHolderController modelController, final Accessor actionAccessor,
			final StateManagerService service) throws StateException {
		assert modelController != null;
		assert actionAccessor != null;
		assert service != null;

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(CLASS_NAME, "removeAction()"); //$NON-NLS-1$
		}

		final DocumentController modelService = modelController.getModelController();

		// Only an accessor that is a DocumentNodeProvider can be removed. For any other accessor
		// nothing changes and no error is raised; the exit trace records which case applied.
		if (actionAccessor instanceof DocumentNodeProvider) {
			modelService.remove(((DocumentNodeProvider) actionAccessor).getNode());
		}

		if (logging) {
			LOGGER.exiting(CLASS_NAME, "removeAction()", Boolean.valueOf(actionAccessor instanceof DocumentNodeProvider)); //$NON-NLS-1$
		}
	}
}
