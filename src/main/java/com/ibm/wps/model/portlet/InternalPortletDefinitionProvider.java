/*
 * Lets an object expose its internal om.definition PortletDefinition.
 */
package com.ibm.wps.model.portlet;

import com.ibm.wps.pe.om.definition.PortletDefinition;

public interface InternalPortletDefinitionProvider
{

    public PortletDefinition getInternalPortletDefinition();
}
