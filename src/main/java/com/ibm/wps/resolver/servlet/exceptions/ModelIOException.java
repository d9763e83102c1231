/*
 * Wraps a ModelException as a LocalizedIOException so that model failures can be thrown from
 * IO-typed code, optionally with an explicit status.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

public class ModelIOException extends LocalizedIOException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 700L;

	/**
	 * Returned by both getModelException and getCause, so the two accessors always agree.
	 */
	private final ModelException modelException;

	public ModelIOException(final ModelException modelException) {
		super(modelException);
		this.modelException = modelException;
	}

	public ModelIOException(final ModelException modelException, final int status) {
		// Only this overload passes a status to the superclass; the one-argument form passes just
		// the exception.
		super(status, modelException);
		this.modelException = modelException;
	}

	public ModelException getModelException() {
		return this.modelException;
	}

	@Override
	public ModelException getCause() {
		return this.modelException;
	}

}
