package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.security.auth.callback.Callback;

/**
 * This is an helper class that SingleSignOnModule implementations should extend
 * for support purposes.  It simply implements javax.security.auth.callback.Callback
 * so that the Portal callbacks share a common base type.
 */
public abstract class AbstractPortalCallback implements Callback
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private final static Logger logger = LogManager.getLogManager().getLogger(AbstractPortalCallback.class);
}
