/*
 * Carries the SiteMinder session spec, session ID and session from a callback handler to the login
 * module. login() passes a new instance to handle() and reads the getters afterward. Any value
 * left unset stays null, which fails the login for the ID and spec but is accepted for the
 * session.
 */
package com.ibm.wps.sso;

import javax.security.auth.callback.Callback;

public class SiteMinderCallback implements Callback {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " +
    "5724-E76 and 5724-E77,"  +
    " (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    public String getSession() {
		return session;
	}
    private String sessionId;
    private String sessionSpec;
    private String session;
	public String getSessionId() {
        return sessionId;
    }
    public String getSessionSpec() {
        return sessionSpec;
    }
    public void setSession(String session) {
		this.session = session;
	}
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setSessionSpec(String sessionSpec) {
        this.sessionSpec = sessionSpec;
    }
}
