/*
 * Gives container code the portlet entity and the portlet definition that stand behind a portlet's
 * preferences.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;

public interface InternalPortletPreferences {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The entity is a type separate from the definition returned below.
     */
    public PortletEntity getPortletEntity();

    public PortletDefinition getPortletDefinition();

}
