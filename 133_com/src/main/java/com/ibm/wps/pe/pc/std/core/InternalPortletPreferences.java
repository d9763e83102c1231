package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;

/**
 * Interface of the internal implementation of portlet preferences.
 */
public interface InternalPortletPreferences
{
    /**
     * PortletUtils.getInternalPreferences only casts, so the PortletPreferences object given to
     * portlets must implement this interface directly or a ClassCastException follows.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @return The portlet entity associated with the preferences.
     */
    public PortletEntity getPortletEntity();

    /**
     * @return The portlet definition associated with the preferences.
     */
    public PortletDefinition getPortletDefinition();
}
