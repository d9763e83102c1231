package com.ibm.portal.resolver.exceptions.uri;

import com.ibm.portal.resolver.exceptions.InvalidParameterException;

import java.net.URISyntaxException;

/**
 * A URI to resolve is malformed: the request names no valid URI (400).
 */
public class ResolutionURIException extends InvalidParameterException {

	private static final long serialVersionUID = 1L;

	private final String input;

	public ResolutionURIException(final URISyntaxException cause) {
		super(cause);
		this.input = cause.getInput();
	}

	@Override
	protected Object getParameter() {
		return input;
	}
}
