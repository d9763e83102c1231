/*
 * Accepts every header and document callback of HeaderContentHandler and discards it, for callers
 * that need a handler but no output.
 */
package com.ibm.wps.resolver.mashup.helper;

import com.ibm.wps.resolver.mashup.HeaderContentHandler;

import java.io.IOException;
import java.util.Date;

public class EmptyHeaderContentHandler implements HeaderContentHandler {
	private static final String COPYRIGHT	=
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
	  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	/**
	 * Each method has an empty body: it ignores its argument, keeps no state and throws nothing.
	 */
	public void endDocument() throws IOException {	}

	public void endHeader() throws IOException { }

	public void endHeaders() throws IOException { }

	/**
	 * The Date, int and String overloads all drop their value in the same way.
	 */
	public void header(Date aValue) throws IOException { }

	public void header(int aValue) throws IOException { }

	public void header(String aValue) throws IOException { }

	public void startDocument() throws IOException { }

	public void startHeader(String aName) throws IOException { }

	public void startHeaders() throws IOException { }

}
