package com.ibm.wps.state.accessors.action.manager.exceptions;

import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;

/**
  * This class is the parent for all exceptions thrown by instances
  * of the <code>ActionIdHandler</code> interface, when a failure arises
  * while validating an action ID.  
  * 
  * This exception should never be thrown directly; it is the responsibility
  * of the actual <code>ActionIdHandler</code> to create and throw subclasses 
  * of this exception that make sense in the context surrounding the exception.
  * 
  * 
  * @see Exception
  * @see ActionIdHandler
  */
public abstract class CannotValidateActionIDException extends ActionIdHandlerException
{
    /** Copyright message. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
                        "US Government Users Restricted Rights - " +
                        "Use, duplication or disclosure restricted by GSA ADP " +
                        "Schedule Contract with Example Corp.";

	/**
	 * The action ID that is being validated when this exception is thrown
	 */
	protected final String		actionID;

	/**
	 * Creates the new <code>CannotValidateActionIDException</code>, allowing a caller
	 * to specify the <code>ActionIdHandler</code> that failed to validate an action
	 * ID.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 * @param actionID	The action ID whose validation caused this exception
	 */
	public CannotValidateActionIDException( ActionIdHandler handler, String actionID )
	{

		// The action ID is kept as given, null included, so the ID that failed to validate can be
		// reported.
		super( handler );

		// The field is final, so the ID stays fixed once the exception is built.
		this.actionID = actionID;

	}

	/**
	 * Creates the new <code>CannotValidateActionIDException</code>, allowing a caller
	 * to specify a linked exception which has the details of any problem that
	 * may have occurred.  This constructor also allows the caller to
	 * specify the <code>ActionIdHandler</code> that failed to validate an action
	 * ID.
	 * 
	 * @param handler	The ActionIdHandler that is throwing this exception.
	 * @param actionID	The action ID whose validation caused this exception
	 * @param e			The exception that caused this problem
	 */
	public CannotValidateActionIDException( ActionIdHandler handler, String actionID, Exception e )
	{

		// The cause is limited to Exception; errors raised during validation cannot be chained
		// here.
		super( handler, e );

		this.actionID = actionID;

	}

}
