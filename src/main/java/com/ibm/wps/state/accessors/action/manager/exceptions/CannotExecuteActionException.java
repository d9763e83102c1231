package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
  * This class acts as the parent for all exceptions that the 
  * <code>ActionManagerException</code> class throws, linking the failing
  * EngineCommand with the exception thrown.  This permits the 
  * <code>ActionManager</code> to wrap exceptions more meaningfully, stating
  * that it is specifically the failure of a EngineCommand that is causing the
  * exception that any sub-exceptions rise.
  * 
  * This exception should never be thrown directly; it is the responsibility
  * of the actual <code>ActionManager</code> to create and throw subclasses 
  * of this exception that make sense in the context surrounding the exception.
  * 
  * 
  * @see Exception
  * @see ActionManager
  */
public abstract class CannotExecuteActionException extends ActionManagerException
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
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger( CannotExecuteActionException.class );

	/**
	 * The EngineCommand whose failure is provoking the exception.
	 */
	protected final EngineCommand action;

	/**
	 *  Creates the new <code>CannotExecuteActionException</code>.
	 *  
	 *  @param action	The EngineCommand that that caused this failure.
	 *  @param manager	The ActionManager that is throwing this exception.
	 */
	public CannotExecuteActionException( EngineCommand action, ActionManager manager )
	{

		// The parent records the manager; this class adds only the failing command.
		super( manager );

		// The command field is final and set in both constructors, so each exception stays tied to
		// a single command.
		this.action = action;

	}

	/**
	 * Creates the new <code>CannotExecuteActionException</code>, allowing a caller
	 * to specify a linked exception which has the details of any problem that
	 * may have occurred.
	 * 
	 * @param action	The EngineCommand that that caused this failure.
	 * @param manager	The ActionManager that is throwing this exception.
	 * @param e			The root exception that caused this problem
	 */
	public CannotExecuteActionException( EngineCommand action, ActionManager manager, Throwable e )
	{

		// The cause travels up, so one object gives callers the command, the manager and the root
		// failure.
		super( manager, e );

		this.action = action;

	}

	/**
	 * Returns EngineCommand linked to this exception
	 * @return EngineCommand whose failure is provoking the exception.
	 */
	public EngineCommand getAction()
	{

		// May be null if the thrower passed none; code that logs it should allow for that.
		return action;

	}

}
