package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * This Exception defines a wrapper exception to use when encountering any kind
 * of problem specific to Searchables for the Common Admin Portlet.
 */
public class SearchableException extends WpsException {

	private static final String COPYRIGHT = "Licensed Materials - "
													+ "Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government "
													+ "Users Restricted Rights - Use, duplication or disclosure restricted "
													+ "by GSA ADP Schedule Contract with Northwind Software.";


	/**
	 * Carries only a message code. Callers attach the underlying exception afterwards with
	 * initCause, as QueryServiceSearchable does.
	 */
	public SearchableException(MessageCode msg)
	{
		super(msg);
	}

}
