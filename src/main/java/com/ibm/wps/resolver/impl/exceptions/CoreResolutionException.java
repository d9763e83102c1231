/*
 * Resolver exception wrapping an Eclipse CoreException. It takes its message from the exception's
 * IStatus when one is present, and falls back to the inherited localized message otherwise.
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.portal.resolver.exceptions.Helper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class CoreResolutionException extends UntranslatedResolverException {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights -" +
            " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	private final CoreException cause;
	private final IStatus status;

	public CoreResolutionException(final CoreException cause) {

		super(cause);

		this.cause = cause;
		// The cause must not be null, since getStatus is called on it before the helper check
		// below.
		this.status = this.cause.getStatus();

		Helper.assertCause(cause);
	}

	@Override public CoreException getCause() {

		return this.cause;
	}

	@Override public String getLocalizedMessage() {

		return internalGetMessage();
	}

	@Override public String getMessage() {

		return internalGetMessage();
	}

	private String internalGetMessage() {

		// getMessage and getLocalizedMessage both land here, so they always return the same text.
		return status != null ? status.getMessage() : super.getLocalizedMessage();
	}
}
