package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

/**
 * Exception wrapper for {@link ObjectNotFoundException}.
 */
public class ObjectNotFoundIOException
    extends LocalizedIOException
{
	static private final long serialVersionUID = 700L;

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, "
					+ "(C) Copyright Example Vendor. " + "2001, 2009 - " + "All Rights reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use, duplication or disclosure restricted by "
					+ "GSA ADP Schedule Contract with Example Vendor.";

	// ---- instance data ------------------------------------

	/** The actual exception. */
	private final com.ibm.portal.ObjectNotFoundException modelException;

	// ---- methods ------------------------------------------

	/**
	 * Constructor for wrapper exception.
	 *
	 * @param aOcne
	 *            The exception that is to be wrapped. Must not be <code>null</code>.
	 */
	public ObjectNotFoundIOException(com.ibm.portal.ObjectNotFoundException aOcne)
	{
		super(aOcne);
		// The wrapped exception is also kept in a typed field, so getModelException and getCause
		// can return it without a cast.
		modelException = aOcne;
	}

	/**
	 * Detailed constructor for wrapper exception.
	 *
	 * @param aOcne
	 *            The exception that is to be wrapped. Must not be <code>null</code>.
	 * @param aMessageCode
	 *            The message code passed to the parent exception.
	 */
	public ObjectNotFoundIOException(com.ibm.portal.ObjectNotFoundException aOcne, int aMessageCode)
	{
		// The parent takes the message code before the cause, the reverse of this constructor's
		// parameter order.
		super(aMessageCode, aOcne);
		modelException = aOcne;
	}

	/**
	 * Return the wrapped exception.
	 *
	 * @return The wrapped exception.
	 */
	public com.ibm.portal.ObjectNotFoundException getModelException()
	{
		return modelException;
	}

	/**
	 * Return the wrapped exception.
	 *
	 * @return The wrapped exception.
	 */
	@Override
	public com.ibm.portal.ObjectNotFoundException getCause()
	{
		// The covariant return narrows the type. It always returns the field set in the
		// constructor, whatever the parent records as the cause.
		return modelException;
	}
}
