package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;

/**
  * This class is the parent for all exceptions thrown by instances
  * of the <code>ActionIdHandler</code> interface, when a failure arises
  * while building the identifier of a EngineCommand.  
  * 
  * This exception should never be thrown directly; it is the responsibility
  * of the actual <code>ActionIdHandler</code> to create 
  * and throw subclasses of this exception that make sense in the context 
  * surrounding the exception.
  * 
  * 
  * @see Exception
  * @see ActionIdHandler
  */
public abstract class CannotGenerateActionIdException extends ActionIdHandlerException
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

	/**
	 * Creates the new <code>CannotGenerateActionIdException</code>.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 */
	public CannotGenerateActionIdException( ActionIdHandler handler )
	{

		// Only the handler is recorded; unlike CannotValidateActionIDException, no action ID is
		// kept.
		super( handler );

	}

	/**
	 * Creates the new <code>CannotGenerateActionIdException</code>, allowing a caller
	 * to specify a linked exception which has the details of any problem that
	 * may have occurred.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 * @param e			The exception that caused this problem
	 */
	public CannotGenerateActionIdException( ActionIdHandler handler, Exception e )
	{

		// The cause is typed Exception, narrower than the parent's Throwable, so errors cannot be
		// chained through this class.
		super( handler, e );

	}

}
