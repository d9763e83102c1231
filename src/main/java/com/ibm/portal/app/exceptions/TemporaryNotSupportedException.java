/*
 * ComponentException subtype marking a temporary condition; each constructor only forwards its
 * arguments to the matching parent constructor.
 */
package com.ibm.portal.app.exceptions;

import com.ibm.portal.Localized;

public class TemporaryNotSupportedException extends ComponentException
{

	public TemporaryNotSupportedException() 
	{
		super();
	}
	
	public TemporaryNotSupportedException(Throwable throwable)
	{
		super(throwable);
	}
	
	public TemporaryNotSupportedException(Throwable throwable, Localized localized)
	{
		super(throwable, localized);
	}
}
