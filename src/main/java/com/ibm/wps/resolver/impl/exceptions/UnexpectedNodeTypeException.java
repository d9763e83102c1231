/*
 * Invalid-parameter exception recording the class that was expected and the object actually met.
 * Its localized title is built from both.
 */
package com.ibm.wps.resolver.impl.exceptions;

import com.ibm.portal.resolver.exceptions.InvalidParameterException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class UnexpectedNodeTypeException extends InvalidParameterException {


	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final long serialVersionUID = 1L;

	 protected final Class expectedType;
	    
	    protected final Object object;

		private static final MessageCode MSG_CODE =
			WpResolverImplMessages.WP_RESOLVER_IMPL_UNT_2;

		public Class getExpectedType() {
			return expectedType;
		}

		public UnexpectedNodeTypeException(Class expectedType, Object object) {
			// The base no-argument constructor is used, so no cause is chained.
			super();
			this.expectedType = expectedType;

			this.object=object;
		}

	
		public String getTitle(final Locale locale) {

			// The argument order is expected type first, then the unexpected object, matching the
			// message code's placeholders.
			return Messages.getTitle(MSG_CODE,
					new Object[] {getExpectedType(), getObject()}, locale);
		}

		public Object getObject() {
			return object;
		}

		/**
		 * Reports the unexpected object as the offending parameter.
		 */
		protected Object getParameter() {
			return getObject();
		}

}
