/*
 * Describes per-session cookie state: an opaque serializable session context, plus one flag saying
 * an initial cookie is needed and another saying that setup has been done.
 */
package com.ibm.wps.wsrp.consumer;

import java.io.Serializable;

public interface CookieInfo
{
	String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    void setSessionContext(Serializable sessionContext);

	Serializable getSessionContext();

	void setInitCookieRequired(boolean initCookieRequired);

    boolean isInitCookieRequired();

    void setInitCookieDone(boolean initCookieDone);

	boolean isInitCookieDone();
}
