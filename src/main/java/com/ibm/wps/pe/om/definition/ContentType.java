package com.ibm.wps.pe.om.definition;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Definition of a single Content type entry in portlet.xml based on JSR168
 */
public interface ContentType extends org.apache.pluto.om.portlet.ContentType {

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
     * Return whether this portlet supports the given legacy Portlet.Mode.
     * @param mode the mode to check
     * @return true if the Mode is supported else false
     */
    public boolean supportsPortletMode(Portlet.Mode mode);
    
    /**
     * Return whether this portlet supports the given PortletMode.
     * @param mode the PortletMode to check
     * @return true if the PortletMode is supported else false
     */
    public boolean supportsPortletMode(PortletMode mode);

}
