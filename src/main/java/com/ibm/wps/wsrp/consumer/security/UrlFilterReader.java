package com.ibm.wps.wsrp.consumer.security;

import java.io.FilterReader;
import java.io.Reader;

/**
 * This can be subclassed to implement any special URL based security
 * mechanism for the reconstructable URL generated in <code>UrlFilterWriter</code>.
 */
public class UrlFilterReader extends FilterReader
{
	/**
	 * The copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Constructor.
	 * @param in <code>Reader</code> to which this <code>FilterReader</code>
	 * will delegate.
	 */
	public UrlFilterReader(Reader in)
	{
		// Every call passes straight to the wrapped Reader until a subclass overrides it.
		super(in);
	}
}
