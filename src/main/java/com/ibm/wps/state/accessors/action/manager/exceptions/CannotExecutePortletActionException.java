package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
 * An exception thrown when the {@code ActionManager} can not execute an action
 */
public abstract class CannotExecutePortletActionException extends ActionManagerException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotExecutePortletActionException.class);

	/**
	 * Typed EngineCommand, the same type the engine-action variant uses for its command. Both
	 * final fields are stored as given, with no null check.
	 */
	protected final EngineCommand iDispatcher;

	protected final String iActionId;

	/**
	 * Creates a new instance given the actionId, the dispatcher, and the {@code ActionManager} that caused the exception.
	 * 
	 * @param aActionId the actionId that generated the exception
	 * @param aDispatcher the dispatcher associated with the exception
	 * @param aManager the {@code ActionManager} that caused the exception
	 */
	public CannotExecutePortletActionException(String aActionId, EngineCommand aDispatcher, ActionManager aManager) {
		// Uses the single-argument superclass constructor, so no cause is recorded. The final
		// fields must be assigned after this call.
		super(aManager);
		iDispatcher = aDispatcher;
		iActionId = aActionId;
	}

	/**
	 * Creates a new instance given the actionId, the dispatcher, the {@code ActionManager} that caused the exception, and a reason for the exception.
	 * 
	 * @param aActionId the actionId of the action generating the exception
	 * @param aDispatcher the dispatcher associated with the exception
	 * @param aManager the ActionManager that caused the exception
	 * @param aReason the reason for the exception
	 */
	public CannotExecutePortletActionException(String aActionId, EngineCommand aDispatcher, ActionManager aManager, Throwable aReason) {
		super(aManager, aReason);
		iDispatcher = aDispatcher;
		iActionId = aActionId;
	}

	/**
	 * @return the actionId associated with this exception 
	 */
	public String getActionId() {
		return iActionId;
	}

	/**
	 * @return the dispatcher associated with this exception 
	 */
	public EngineCommand getDispatcher() {
		return iDispatcher;
	}

}
