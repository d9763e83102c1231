/*
 * Lets an object expose its internal om.entity PortletEntity.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.pe.om.entity.PortletEntity;

public interface InternalPortletEntityProvider
{

    public PortletEntity getInternalPortletEntity();

}
