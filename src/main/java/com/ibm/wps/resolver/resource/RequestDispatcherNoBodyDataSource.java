package com.ibm.wps.resolver.resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A data source that does not get the body.
 */
public class RequestDispatcherNoBodyDataSource
extends RequestDispatcherDataSource
{

  protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * A data source that does not get the body.
	 */
	public RequestDispatcherNoBodyDataSource(long aDefaultExpiration, RequestDispatcherDataSource.Dependencies aDeps)
	{
		// Uses the default response buffer of 1024.
		super(aDefaultExpiration, aDeps);
	}

	/**
   * Does not write the body.
   * @param aOut a non-<code>null</code> output stream.
   * @return always <code>aOut</code>.
   */
	@Override
	public OutputStream write(OutputStream aOut)
		throws IOException
	{
		// Never dispatches, so the target runs only once, during reset, and aOut is left
		// untouched.
		return aOut;
	}

}
