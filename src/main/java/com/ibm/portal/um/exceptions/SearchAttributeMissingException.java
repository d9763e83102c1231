/*
 * Exception in the attribute-exception family that carries only a wrapped cause; its protected
 * constructor limits creation to subclasses and code in the same package.
 */
package com.ibm.portal.um.exceptions;

public class SearchAttributeMissingException extends com.ibm.portal.um.exceptions.PumaAttributeException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Systems Inc., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Systems Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Inc.";
	/**
	 * Fixed serialization version for this exception's serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Hands the cause to the superclass unchanged and adds no message or fields of its own.
	 */
	protected SearchAttributeMissingException(Throwable exception) {
		super(exception);
	}
}
