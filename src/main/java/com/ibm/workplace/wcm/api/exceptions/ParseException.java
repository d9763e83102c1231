/*
 * Operation failure that wraps a cause and keeps the list of Localized parse errors that came with
 * it.
 */
package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;

import java.util.Collections;
import java.util.List;

public class ParseException extends OperationFailedException {

	private static final long serialVersionUID = 1L;
	@SuppressWarnings("unused")
	private static final String LOG_CLASS = ParseException.class
			.getName();

	private List<? extends Localized> errors;

	public ParseException(List<? extends Localized> errors, Exception cause) {
		super(cause);
		this.errors = errors;
	}

	/**
	 * Returns a read-only view, so callers cannot change the stored list.
	 */
	public List<? extends Localized> getErrors() {
		return Collections.unmodifiableList(errors);
	}
}
