package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.entity.PortletApplicationEntity;

import org.apache.pluto.factory.Factory;

/**
 * This factory is responsible for creating a <code>PortletApplicationEntity</code>
 */
public interface  PortletApplicationEntityFactory extends Factory {
    
    /**
     * FactoryAccess fetches one implementation when it is initialized and forwards the accid
     * unchanged on every call.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Create a <code>PortletApplicationEntity</code>. 
     *
     * @param accid accid of this portlet application
     * @return a <code>PortletApplicationEntity</code>
     */
    PortletApplicationEntity getPortletApplicationEntity( String accid );
}
