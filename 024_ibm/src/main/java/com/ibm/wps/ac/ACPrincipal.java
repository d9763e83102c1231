/*
 * Abstract base for user and group principals that joins java.security.Principal, Identifiable and
 * Serializable but adds no members, so subclasses supply every inherited abstract method;
 * instances travel in role mapping listener collections.
 */
package com.ibm.wps.ac;

import com.ibm.portal.Identifiable;

import java.io.Serializable;
import java.security.Principal;

/**
 * Represents a user or group principal for access control.
 */

public abstract class ACPrincipal implements Principal, Identifiable, Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
