package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
 * An exception thrown when the {@code ActionManager} can not execute an action
 */
public abstract class CannotExecuteEngineActionException extends ActionManagerException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotExecuteEngineActionException.class);

	/**
	 * Both fields are final and stored without null checks. Every constructor must assign them
	 * after the superclass call.
	 */
	protected final EngineCommand iCommand;

	protected final String iActionId;

	/**
	 * Creates a new instance given the actionId, the command, and the {@code ActionManager} that caused the exception.
	 * 
	 * @param aActionId the actionId that generated the exception
	 * @param aCommand the command associated with the exception
	 * @param aManager the {@code ActionManager} that caused the exception
	 */
	public CannotExecuteEngineActionException(String aActionId, EngineCommand aCommand, ActionManager aManager) {
		// Uses the single-argument superclass constructor, so no cause is recorded.
		super(aManager);
		iCommand = aCommand;
		iActionId = aActionId;
	}

	/**
	 * Creates a new instance given the actionId, the command, the {@code ActionManager} that caused the exception, and a reason for the exception.
	 * 
	 * @param aActionId the actionId of the action generating the exception
	 * @param aCommand the command associated with the exception
	 * @param aManager the ActionManager that caused the exception
	 * @param aReason the reason for the exception
	 */
	public CannotExecuteEngineActionException(String aActionId, EngineCommand aCommand, ActionManager aManager, Throwable aReason) {
		super(aManager, aReason);
		iCommand = aCommand;
		iActionId = aActionId;
	}

	/**
	 * @return the actionId associated with this exception 
	 */
	public String getActionId() {
		return iActionId;
	}

	/**
	 * @return the command associated with this exception 
	 */
	public EngineCommand getCommand() {
		return iCommand;
	}

}
