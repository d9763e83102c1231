package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
 * Thrown when an action ID is missing.
 * 
 * 
 * @see Exception
 * @see ActionManager
 */
public abstract class MissingActionIDException extends CannotExecuteActionException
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
		MissingActionIDException.class);

	/**
	 * Constructor for MissingActionIDException.
	 * @param command		The action which encountered the missing action ID.
	 * @param manager		The ActionManager that detected the problem.
	 */
	public MissingActionIDException(    EngineCommand	command,
                                        ActionManager	manager )
	{

		// Unlike InvalidActionIdException, no ID is stored; only the command and manager are
		// recorded.
		super( command, manager );

	}

	/**
	 * Constructor for MissingActionIDException.
	 * @param command		The action which encountered the missing action ID.
	 * @param manager		The ActionManager that detected the problem.
	 * @param e				The original exception that caused the failure.
	 */
	public MissingActionIDException(
        	                            EngineCommand	command,
                                    	ActionManager	manager,
                                    	Exception e )
    {

	    // This class also sits under CannotExecuteActionException, so a catch for that type covers
	    // both missing and invalid IDs.
	    super( command, manager, e );

    }

}
