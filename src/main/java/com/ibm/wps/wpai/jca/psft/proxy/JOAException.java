/*
 * Checked exception that carries a backend exception and routes the message, localized message,
 * string form and stack trace printing to it, so its output matches the backend's own. Because
 * super() leaves this object's own message null, every override reads originalException instead.
 */
package com.ibm.wps.wpai.jca.psft.proxy;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wraps a PeopleSoft JOAException and delegates message and stack trace
 * output to it.
 */   
public class JOAException extends Exception {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
            "5724-E76 and 5724-E77, " + 
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved.";
    
	/**
	 * handleRethrowException passes an instance of the backend JOAException class here.
	 */
	private Exception originalException = null;
	
	public JOAException(Exception e) {
		super();
		originalException = e;
	}

	/**
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	public String getLocalizedMessage() {
		return originalException.getLocalizedMessage();
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		return originalException.getMessage();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace()
	 */
	public void printStackTrace() {
		originalException.printStackTrace();
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(PrintStream)
	 */
	public void printStackTrace(PrintStream s) {
		originalException.printStackTrace(s);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(PrintWriter)
	 */
	public void printStackTrace(PrintWriter s) {
		originalException.printStackTrace(s);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return originalException.toString();
	}

}
