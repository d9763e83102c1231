/*
 * A checked exception that carries only a message. checkResult throws it when the body lacks the
 * expected pattern, and callers catch it and pass the message to fail.
 */
package com.ibm.sdcommons.net.http.test;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestFailedException extends Exception {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	private static final Log Debug = LogFactory.getLog(TestFailedException.class);

	public TestFailedException(String message) {
		super(message);
	}

}
