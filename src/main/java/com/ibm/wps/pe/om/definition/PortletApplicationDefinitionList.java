package com.ibm.wps.pe.om.definition;

import org.apache.pluto.om.common.ObjectID;

/**
 * List of the definition of portlet applications
 * @see org.apache.pluto.om.portlet.PortletApplicationDefinitionList
 */
public interface PortletApplicationDefinitionList
		extends org.apache.pluto.om.portlet.PortletApplicationDefinitionList {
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
	 * returns the PortletApplicationDefinition with the specified object id
	 * @param id object id of the PortletApplicationDefinition
	 * @return the PortletApplicationDefinition that matches the specified object id
	 */
	public PortletApplicationDefinition findByID(ObjectID id);
}
