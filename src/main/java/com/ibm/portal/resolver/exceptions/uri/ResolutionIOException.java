package com.ibm.portal.resolver.exceptions.uri;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;

/**
 * Carries a failed resolution through a signature that only allows I/O errors; its status and
 * title are those found along the cause.
 */
public class ResolutionIOException extends LocalizedIOException {

	private static final long serialVersionUID = 1L;

	public ResolutionIOException(final Throwable cause) {
		super(cause);
	}
}
