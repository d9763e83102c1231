package com.ibm.wps.pe.om.definition;

import org.apache.pluto.om.common.ObjectID;

/**
 * List of portlet definitions.
 * @see org.apache.pluto.om.portlet.PortletDefinitionList
 */
public interface PortletDefinitionList extends org.apache.pluto.om.portlet.PortletDefinitionList {
    /**
     * Copyright
     */
    public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, "
        + "5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * identifies and returns the portlet definition with the specified object id
     * @param id object id of the PortletDefinition
     * @return the PortletDefinition that matches the specified object id
     */
    public PortletDefinition findByID(ObjectID id);

}
