package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
 * Thrown when the validation of a action ID fails.
 * 
 * 
 * @see Exception
 * @see ActionManager
 */
public abstract class InvalidActionIdException extends CannotExecuteActionException
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

	/**
	 * The logger for this class.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
		InvalidActionIdException.class);

	/**
	 * The action ID that was involved in this exception.
	 */
	protected final String iActionID;

	/**
	 * Constructor for InvalidActionIdException.
	 * @param actionID		The action ID that failed validation.
	 * @param command		The action which encountered the invalid action ID.
	 * @param manager		The ActionManager that detected the problem.
	 */
	public InvalidActionIdException(
                                    String			actionID,
							        EngineCommand	command,
                                    ActionManager	manager )
		{

		// This class sits under the ActionManager hierarchy, not ActionIdHandlerException, so
		// catch blocks for handler exceptions do not catch it.
		super( command, manager );
		// The parent keeps the command and manager; only the rejected ID is stored here.
		iActionID = actionID;

		}

	/**
	 * Constructor for InvalidActionIdException.
	 * @param actionID		The action ID that failed validation.
	 * @param command		The action which encountered the invalid action ID.
	 * @param manager		The ActionManager that detected the problem.
	 * @param e				The original exception that caused the failure.
	 */
	public InvalidActionIdException(
        String			actionID,
    	EngineCommand	command,
        ActionManager	manager,
        Exception		e )
    {
	
	    // The original failure stays attached through the parent chain.
	    super( command, manager, e );
	    iActionID = actionID;
	
    }

	/**
	 * Returns the action ID that failed validation.
	 * @return String
	 */
	public String getActionID()
	{
		// Returns the ID exactly as passed, which may be null.
		return iActionID;
	}

}
