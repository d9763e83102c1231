package com.ibm.portal.extensions.render;

/**
 * This class extends the Exception class and is used when there is a problem rendering or aggregating the page.
 */
public abstract class RenderException extends Exception
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The class is abstract and this constructor is protected, so only subclasses can be created,
	 * and each must pass the underlying cause.
	 */
	protected RenderException(Throwable cause)
	{
	    super(cause);
	}
}
