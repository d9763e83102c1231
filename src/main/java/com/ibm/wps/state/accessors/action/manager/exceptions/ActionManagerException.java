package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionManager;

/**
  * This class is the parent for all exceptions thrown by instances
  * of the <code>ActionManager</code> interface.  Because the possible problems
  * surrounding the execution of EngineCommands are numerous, it is reasonable
  * to throw different types of <code>ActionManagerException</code> in different
  * circumstances and handle these varieties of exceptions in different ways.  
  * 
  * This exception should never be thrown directly; it is the responsibility
  * of the actual <code>Action Manager</code> to create and throw subclasses 
  * of this exception that make sense in the context surrounding the exception.
  * 
  * 
  * @see Exception
  * @see ActionManager
  */
public abstract class ActionManagerException extends StateManagerException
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
		LogManager.getLogManager().getLogger( ActionManagerException.class );

	/**
	 * The accessor that threw this exception.
	 */
	protected final ActionManager iManager;

	/**
	 * Creates the new <code>ActionManagerException</code>.
	 * 
	 * @param manager	The ActionManager that is throwing this exception.
	 */
	public ActionManagerException( ActionManager manager )
	{

		// Only the manager is recorded; without the other constructor no underlying failure is
		// chained.
		iManager = manager;

	}

	/**
	 * Creates the new <code>ActionManagerException</code>, allowing a caller
	 * to specify a linked exception which has the details of any problem that
	 * may have occurred.
	 * 
	 * @param manager	The ActionManager that is throwing this exception.
	 * @param e			The exception that caused this problem
	 */
	public ActionManagerException( ActionManager manager, Throwable e )
	{

		// Passing the cause up keeps the root failure reachable from this exception.
		super( e );

		iManager = manager;

	}

	/**
	 * Returns the ActionManager that is linked to this exception.
	 */
	public ActionManager getManager()
	{
		// Returns the manager exactly as passed, null included, since no constructor checks it.
		return iManager;
	}

}
