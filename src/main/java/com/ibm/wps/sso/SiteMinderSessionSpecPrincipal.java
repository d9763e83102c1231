package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

/**
 * Principal keyed by the session spec, compared and hashed by that value in the same way as the
 * session ID principal.
 */
public class SiteMinderSessionSpecPrincipal
    implements Serializable, Principal {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " +
    "5724-E76 and 5724-E77,"  +
    " (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Creates a principal without a session spec.
	 *
	 */
	public SiteMinderSessionSpecPrincipal() {
	}

	/**
	 * login() guarantees a non-blank spec before commit() builds this.
	 */
	public SiteMinderSessionSpecPrincipal(String sessionSpec) {
		this.sessionSpec = sessionSpec;
	}

	/**
	 * Compares the specified object with this <code>SiteMinderSessionSpecPrincipal</code>
	 * object for equality.  Returns <tt>true</tt> if the given object is
	 * also a <code>SiteMinderSessionSpecPrincipal</code> and the two SiteMinderSessionSpecPrincipals
	 * have the same principal name.	More formally, two SiteMinderSessionSpecPrincipals
	 * <code>p1</code> and <code>p2</code> are equal if
	 * <code>p1.getName().equals(p2.getName())</code> returns
	 * <tt>true</tt>.
	 *
	 * @param obj Object to be compared for equality with this
	 *			<code>SiteMinderSessionSpecPrincipal</code>.
	 * @return <tt>true</tt> if the specified object is equal
	 *		to this <code>SiteMinderSessionSpecPrincipal</code>.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (this == obj)
			return true;

		if (obj instanceof SiteMinderSessionSpecPrincipal) {
			SiteMinderSessionSpecPrincipal other = (SiteMinderSessionSpecPrincipal)obj;

			// Dereferences this instance's spec, so it must be non-null. The other instance's spec
			// may be null, and then the two compare unequal.
			return this.getName().equals(other.getName());
		}

		return false;
	}

	/**
	 * Return the name for this <code>SiteMinderSessionSpecPrincipal</code>.
	 *
	 * @return the SessionSpec for this <code>SiteMinderSessionSpecPrincipal</code>.
	 */
	public String getName() {
		return sessionSpec;
	}
	/**
	 * Return a hash code for this <code>SiteMinderSessionSpecPrincipal</code>.
	 *
	 * @return a hash code for this <code>SiteMinderSessionSpecPrincipal</code>.
	 */
	public int hashCode() {
		// Throws NullPointerException when the spec is null, as it is after the no-argument
		// constructor. Such an instance must not be put in a hash-based set.
		return sessionSpec.hashCode();
	}
	/**
	 * Return a string version of this <code>SiteMinderSessionSpecPrincipal</code>.
	 *
	 * @return a string version of this <code>SiteMinderSessionSpecPrincipal</code>.
	 */
	public String toString() {
		return getName();
	}
	private String sessionSpec;
}
