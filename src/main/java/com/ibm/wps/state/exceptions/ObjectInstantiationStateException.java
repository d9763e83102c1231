package com.ibm.wps.state.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.exceptions.StateException;

import java.util.Locale;

/**
 * Wraps an {@link ObjectInstantiationException} as a state exception and
 * delegates title, description and locales to it.
 */
public class ObjectInstantiationStateException extends StateException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final long serialVersionUID = 6103L;

	/**
	 * A typed reference kept so getCause can return the narrower type.
	 */
	private final ObjectInstantiationException cause;
	
	/**
	 * @param ex the {@link ObjectInstantiationException}
	 * which caused this exception
	 */
	public ObjectInstantiationStateException( ObjectInstantiationException ex) {
		super(ex);
		this.cause=ex;
	}

	/**
	 * return the exception which caused this exception
	 * @return the exception
	 */
	public ObjectInstantiationException getCause( ) {
		// Narrows the return type of Throwable.getCause to the wrapped exception.
		return cause;
	}

	/**
	 * return exception title
	 * @param locale Locale for which the title should be returned
	 * @return the exception title in the specified locale
	 */
	public String getTitle( Locale locale ) {
		// Title, description and locales all come from the wrapped exception, so each of these
		// accessors needs it to be non-null.
		return cause.getTitle( locale );
	}

	/**
	 * return exception description
	 * @param locale Locale for which the description should be returned
	 * @return the exception description in the specified locale
	 */
	public String getDescription( Locale locale ) {
		return cause.getDescription( locale );
	}

	/**
	 * return list of locales supported by this exception
	 * @return list of supported locales
	 */
	public ListModel<Locale> getLocales( ) {
		return cause.getLocales();
	}

}
