/*
 * Suspend sink that discards every write, so a suspend stores nothing. DefaultSuspendResumeFactory
 * returns it when the resume type is 0.
 */
package com.ibm.wps.state.services;

public class EmptySink
implements SuspendMediator.Sink
{

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Empty on purpose: it never throws and keeps no state, so suspend always appears to succeed.
	 */
	public void write(String uri, String value) { }

} // ----------------------------------------------------------------------- EmptySink
