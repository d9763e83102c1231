package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * Principal keyed by the session ID. equals, hashCode and toString all use that value, so two
 * instances with the same ID count as one element in a principal set.
 */
public class SiteMinderSessionIdPrincipal implements Serializable, Principal {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " +
    "5724-E76 and 5724-E77,"  +
    " (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * A null ID is stored as given, and then equals and hashCode throw NullPointerException.
	 * login() only lets a non-blank ID reach this point.
	 */
	public SiteMinderSessionIdPrincipal(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Compares the specified object with this <code>SiteMinderSessionIdPrincipal</code>
	 * object for equality.  Returns <tt>true</tt> if the given object is
	 * also a <code>SiteMinderSessionIdPrincipal</code> and the two principals
	 * have the same name.	More formally, two SiteMinderSessionIdPrincipals
	 * <code>p1</code> and <code>p2</code> are equal if
	 * <code>p1.getName().equals(p2.getName())</code> returns
	 * <tt>true</tt>.
	 *
	 * @param obj Object to be compared for equality with this <code>SiteMinderSessionIdPrincipal</code>.
	 * @return <tt>true</tt> if the specified object is equal to this <code>SiteMinderSessionIdPrincipal</code>.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (this == obj)
			return true;

		if (obj instanceof SiteMinderSessionIdPrincipal) {
			SiteMinderSessionIdPrincipal other = (SiteMinderSessionIdPrincipal)obj;

			return getName().equals(other.getName());
		}

		return false;
	}

	/**
	 * Return the session id
	 */
	public String getName() {
		return sessionId;
	}
	/**
	 * Return a hash code value
	 */
	public int hashCode() {
		return sessionId.hashCode();
	}
	/**
	 * Output the string version of this principal
	 */
	public String toString() {
		return getName();
	}
	private String sessionId;
}
