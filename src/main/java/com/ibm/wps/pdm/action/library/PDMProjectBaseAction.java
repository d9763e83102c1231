/*
 * Adds no behavior between PDMPortletBaseAction and library actions such as
 * PDMChangeLibraryAction, so those actions get all shared logic straight from
 * PDMPortletBaseAction.
 */
package com.ibm.wps.pdm.action.library;

import com.ibm.wps.pdm.action.PDMPortletBaseAction;

/**
 *  Abstract base class for the library/project portlet actions.
 */

public abstract class PDMProjectBaseAction extends PDMPortletBaseAction {
	/**
	 * Private, so subclasses do not inherit it; PDMChangeLibraryAction declares its own copy.
	 */
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";
}
