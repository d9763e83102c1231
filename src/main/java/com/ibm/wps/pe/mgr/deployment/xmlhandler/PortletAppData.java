package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import java.util.Vector;

/**
 * PortletAppData
 *
 * This is the data transfer object (DTO) for a portlet application descriptor.
 *
 */
public interface PortletAppData extends IVerifiableData
{

    static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    String   getName();

    /**
     * The raw Vector fixes no element type; callers must cast each element to what the
     * implementation stores.
     */
    Vector   getPortlets();

}
