package com.ibm.wps.pe.pc.legacy.cs.information;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;

/**
 * <ul>
 * <li>Interface to static information provider</li>
 * </ul>
 */
public interface StaticInformationProvider {

    /**
     * Only getPortletDefinition declares IOException, so callers looking up a definition by
     * ObjectID must handle or propagate it.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the context root of the portal
     * 
     * @return Context root of the portal
     */
    String getPortalContextRoot();

    /**
     * Returns the portal home from where unprotected portal resources can be accessed.
     * 
     * @return Resources root.
     */
    String getPortalUnprotectedHome();

    /**
     * Returns the portal home from where protected portal resources can be accessed.
     * 
     * @return Resources root.
     */
    String getPortalProtectedHome();

    /**
     * Returns the portlet definition for the given object id.
     */
    PortletDefinition getPortletDefinition(ObjectID objectID) throws IOException;

}
