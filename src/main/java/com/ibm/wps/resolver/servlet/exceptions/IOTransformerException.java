/*
 * Carries an IOException through code that may only throw TransformerException types. The class is
 * final, and getCause returns the wrapped IOException with its narrowed type.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedTransformerException;

import java.io.IOException;

public final class IOTransformerException extends LocalizedTransformerException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	private static final long serialVersionUID = 1L;

	/**
	 * Stored apart from the superclass cause so that getCause can return it as an IOException
	 * without a cast.
	 */
	private final IOException cause;

	public IOTransformerException(final IOException e) {
		super(e);
		this.cause = e;
	}

	@Override
	public IOException getCause() {
		return this.cause;
	}

}
