/*
 * Checked exception for a failed resource add, declared by every add method of the ResourceManager
 * interfaces. It has no state of its own and both constructors forward to ResourceException.
 */
package com.ibm.websphere.personalization.resources;

public class AddResourceException extends ResourceException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	public AddResourceException() {
		super();
	}

	/**
	 * The message travels through ResourceException up to Throwable, so getMessage returns it.
	 */
	public AddResourceException(String msg) {
		super(msg);
	}
	private final static String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002"; //$NON-NLS-1$

}
