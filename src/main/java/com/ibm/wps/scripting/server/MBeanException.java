/*
 * Reports MBean start-up failures through portal message codes, with an optional cause and
 * optional message arguments.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * An exception that can occur when bringing up an MBean.
 */

public class MBeanException extends WpsException {

	// public
	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// construction
	public MBeanException(MessageCode msgCode, Object[] arguments) {

		super(msgCode, arguments);
	}

	public MBeanException(MessageCode msgCode, Object[] arguments, Throwable cause) {

		super(msgCode, arguments, cause);
	}
	public MBeanException(MessageCode msgCode, Throwable cause) {

		// This form passes null message arguments, for messages that need none.
		super(msgCode, null, cause);
	}

}
