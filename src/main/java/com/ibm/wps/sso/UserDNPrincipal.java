/*
 * Holds a distinguished-name string as a Principal whose getName() and toString() both return it.
 * It does not override equals or hashCode, so two instances with the same name are still unequal
 * unless they are the same object.
 */
package com.ibm.wps.sso;

import java.io.Serializable;
import java.security.Principal;

public class UserDNPrincipal implements Principal, Serializable {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " +
    "5724-E76 and 5724-E77,"  +
    " (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Acme Corp.";

    private String distinguishedName = null;
    public UserDNPrincipal(String value) {
        this.distinguishedName = value;
    }
    public String getName() {
        return distinguishedName;
    }
    public String toString() {
        return getName();
    }
}
