/*
 * Resolver exception for a SerializationException, which supplies both the localized texts and the
 * underlying cause.
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.portal.serialize.SerializationException;

public class SerializationResolverException extends LocalizedResolverException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	public SerializationResolverException(final SerializationException cause) {

		// The cause is passed as both Localized delegate and chained exception.
		super(cause, cause);
	}
}
