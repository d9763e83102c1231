/*
 * Checked exception declared beside AddResourceException by every add method. Both are separate
 * subclasses of ResourceException, so a catch for ResourceException must come after catches for
 * either one.
 */
package com.ibm.websphere.personalization.resources;

public class DuplicateResourceException extends ResourceException {

	private final static String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n© Copyright Acme Corp.  2001, 2002";

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	public DuplicateResourceException() {
		super();
	}
	
	public DuplicateResourceException(String msg) {
		super(msg);
	}

}
