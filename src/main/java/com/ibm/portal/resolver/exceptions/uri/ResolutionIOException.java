package com.ibm.portal.resolver.exceptions.uri;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ResolutionProxyException;

/**
 * A resolution that failed on an I/O error: its status and title are those that the cause
 * carries (400 where it carries none).
 */
public class ResolutionIOException extends ResolutionProxyException {

	private static final long serialVersionUID = 1L;

	public ResolutionIOException(final Exception cause) {
		this(ResolutionException.findLocalizedStatus(SC_BAD_REQUEST, cause), cause);
	}

	private ResolutionIOException(final LocalizedStatus status, final Exception cause) {
		super(status, status.getStatus(), cause);
	}
}
