/*
 * Wraps the SiteMinder session value as a Principal named by that value. commit() adds it to a
 * subject and abort() removes it by type. Two instances are equal when their values are equal, and
 * the hash code comes from the same value, so equal principals hash alike in the subject's set.
 */
package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

public class SiteMinderSessionPrincipal  implements Serializable, Principal  {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Acme, " +
	"5724-E76 and 5724-E77,"  +
	" (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
	" US Government Users Restricted Rights - Use, duplication or disclosure" +
	" restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static final String SM_SESSION_NAME = "SMSESSION";

	public SiteMinderSessionPrincipal(String value) {
		session = value;
	}
	
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (this == obj)
			return true;

		if (obj instanceof SiteMinderSessionPrincipal) {
			SiteMinderSessionPrincipal other = (SiteMinderSessionPrincipal)obj;

			return this.getName().equals(other.getName());
		}

		return false;
	}

	public String getName() {
		return session;
	}

	public int hashCode() {
		// Throws NullPointerException when built with null, as equals does through getName().
		// commit() adds this principal only when the session is non-null.
		return session.hashCode();
	}

	public String toString() {
		return getName();
	}
	
	private String session;
}
