package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;

/**
  * This class is the parent for all exceptions thrown by instances
  * of the <code>ActionIdHandler</code> interface.  Because the possible problems
  * surrounding the handling of action IDs are numerous, it is reasonable
  * to throw different types of <code>ActionIdHandlerException</code> in different
  * circumstances and handle these varieties of exceptions in different ways.  
  * 
  * This exception should never be thrown directly; it is the responsibility
  * of the actual <code>ActionIdHandler</code> to create and throw subclasses 
  * of this exception that make sense in the context surrounding the exception.
  * 
  * 
  * @see Exception
  * @see ActionIdHandler
  */
public abstract class ActionIdHandlerException extends StateManagerException
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";
                        
	/**
	 * The accessor that threw this exception.
	 */
	protected final ActionIdHandler iHandler;

	/**
	 * Creates the new <code>ActionIdHandlerException</code>.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 */
	public ActionIdHandlerException( ActionIdHandler handler )
	{

		// No cause is chained here; use the two-argument constructor when an underlying failure
		// should stay attached.
		iHandler = handler;

	}

	/**
	 * Creates the new <code>ActionIdHandlerException</code>, allowing a caller
	 * to specify a linked exception which has the details of any problem that
	 * may have occurred.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 * @param e			The exception that caused this problem
	 */
	public ActionIdHandlerException( ActionIdHandler handler, Throwable e )
	{

		// The cause goes to the superclass so the root failure stays reachable from this
		// exception.
		super( e );

		iHandler = handler;

	}

	/**
	 * Returns the ActionIdHandler that is linked to this exception.
	 */
	public ActionIdHandler getActionIdHandler()
	{
		// Returns the handler exactly as passed, null included, since neither constructor checks
		// it.
		return iHandler;
	}

}
