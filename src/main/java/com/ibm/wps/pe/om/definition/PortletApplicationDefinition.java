package com.ibm.wps.pe.om.definition;

import com.ibm.wps.pe.om.common.ParameterSet;

/**
 * Definition of a portlet application.
 * @see org.apache.pluto.om.portlet.PortletApplicationDefinition
 */
public interface PortletApplicationDefinition extends org.apache.pluto.om.portlet.PortletApplicationDefinition, com.ibm.portal.Identifiable {

    /** Copyright */
    public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, "
        + "5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /** @return the portal's object ID of this portlet application */
    public com.ibm.portal.ObjectID getId();

    /**
     * Gets the guid (globally unique id) of the portlet application.
     * @return the globally unique id
     */
    public String getGuid();

    /**
     * true if the entity is active, false otherwise
     * @return true if the entity is active, false otherwise
     */
    public boolean isActive();

    /**
     * Returns the list of parameter definitions.
     * @return the list of parameter definitions
     */
    public ParameterSet getParameterSet();

}
